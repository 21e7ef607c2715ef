/*
 * Exposes the three TextViews of the item_replenish_row layout, btnReplenishBuy, tvReplenishLabel
 * and tvReplenishPrice, through final fields set once in the private constructor. Instances come
 * only from bind, called directly or through either inflate overload. bind fails fast with a
 * NullPointerException naming the first required id it cannot find under the root.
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

public final class ItemReplenishRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnReplenishBuy;

  @NonNull
  public final TextView tvReplenishLabel;

  @NonNull
  public final TextView tvReplenishPrice;

  private ItemReplenishRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnReplenishBuy, @NonNull TextView tvReplenishLabel,
      @NonNull TextView tvReplenishPrice) {
    this.rootView = rootView;
    this.btnReplenishBuy = btnReplenishBuy;
    this.tvReplenishLabel = tvReplenishLabel;
    this.tvReplenishPrice = tvReplenishPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplenishRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and gets no parent-derived layout params, so
    // the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplenishRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_replenish_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplenishRowBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with that view's id left in id.
    int id;
    missingId: {
      // btn_replenish_buy is bound as a TextView, so the layout must declare it as a TextView or a
      // subclass for the implicit cast of the generic lookup to hold.
      id = R.id.btn_replenish_buy;
      TextView btnReplenishBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnReplenishBuy == null) {
        break missingId;
      }

      id = R.id.tv_replenish_label;
      TextView tvReplenishLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReplenishLabel == null) {
        break missingId;
      }

      id = R.id.tv_replenish_price;
      TextView tvReplenishPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvReplenishPrice == null) {
        break missingId;
      }

      return new ItemReplenishRowBinding((LinearLayout) rootView, btnReplenishBuy, tvReplenishLabel,
          tvReplenishPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
