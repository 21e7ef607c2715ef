/*
 * Binds item_stock_card, a LinearLayout card with six TextViews and one StockBarView, into a
 * single object whose final fields hold each child. inflate creates the tree from the layout and
 * passes its root to bind. bind checks the seven ids one after another and returns only when every
 * one resolves, so every field of a returned binding is non-null. The StockBarView is found the
 * same way as the TextViews, with its type coming from the variable it is assigned to.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;
import com.ixlalio.travelaid.ui.widget.StockBarView;

public final class ItemStockCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEditRemain;

  @NonNull
  public final TextView btnUseOnce;

  /**
   * Custom widget from the app's ui.widget package; the layout must declare this id with that
   * class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final StockBarView stockBar;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemain;

  @NonNull
  public final TextView tvSampleBadge;

  private ItemStockCardBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEditRemain,
      @NonNull TextView btnUseOnce, @NonNull StockBarView stockBar, @NonNull TextView tvExpire,
      @NonNull TextView tvName, @NonNull TextView tvRemain, @NonNull TextView tvSampleBadge) {
    this.rootView = rootView;
    this.btnEditRemain = btnEditRemain;
    this.btnUseOnce = btnUseOnce;
    this.stockBar = stockBar;
    this.tvExpire = tvExpire;
    this.tvName = tvName;
    this.tvRemain = tvRemain;
    this.tvSampleBadge = tvSampleBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStockCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stock_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockCardBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with that view's id left in id.
    int id;
    missingId: {
      id = R.id.btn_edit_remain;
      TextView btnEditRemain = ViewBindings.findChildViewById(rootView, id);
      if (btnEditRemain == null) {
        break missingId;
      }

      id = R.id.btn_use_once;
      TextView btnUseOnce = ViewBindings.findChildViewById(rootView, id);
      if (btnUseOnce == null) {
        break missingId;
      }

      id = R.id.stock_bar;
      // findChildViewById is generic in its return type, so the cast to StockBarView happens
      // implicitly here. A view of another class under stock_bar raises ClassCastException instead
      // of the missing-view error.
      StockBarView stockBar = ViewBindings.findChildViewById(rootView, id);
      if (stockBar == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remain;
      TextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      id = R.id.tv_sample_badge;
      TextView tvSampleBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleBadge == null) {
        break missingId;
      }

      return new ItemStockCardBinding((LinearLayout) rootView, btnEditRemain, btnUseOnce, stockBar,
          tvExpire, tvName, tvRemain, tvSampleBadge);
    }
    // Only the first missing id is reported, in the order btn_edit_remain, btn_use_once,
    // stock_bar, tv_expire, tv_name, tv_remain, tv_sample_badge. For example, a layout lacking
    // both tv_expire and tv_remain reports tv_expire.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
