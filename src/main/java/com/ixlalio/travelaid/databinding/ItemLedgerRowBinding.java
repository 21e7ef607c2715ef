/*
 * Binds the item_ledger_row layout, a LinearLayout root with three TextViews: tvMeta, tvMl and
 * tvScene. The inflate overloads create the row and pass it to bind, which looks them up in that
 * order. It either builds the holder or throws, naming the first id it could not find.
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

public final class ItemLedgerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvMl;

  @NonNull
  public final TextView tvScene;

  private ItemLedgerRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMeta,
      @NonNull TextView tvMl, @NonNull TextView tvScene) {
    this.rootView = rootView;
    this.tvMeta = tvMeta;
    this.tvMl = tvMl;
    this.tvScene = tvScene;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLedgerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLedgerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent. The parent only informs layout params,
    // and the addView below needs it to be non-null.
    View root = inflater.inflate(R.layout.item_ledger_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLedgerRowBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // For a row holding tv_meta and tv_scene but no tv_ml, the second lookup breaks out with id
    // set to tv_ml.
    missingId: {
      id = R.id.tv_meta;
      TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tv_ml;
      TextView tvMl = ViewBindings.findChildViewById(rootView, id);
      if (tvMl == null) {
        break missingId;
      }

      id = R.id.tv_scene;
      TextView tvScene = ViewBindings.findChildViewById(rootView, id);
      if (tvScene == null) {
        break missingId;
      }

      return new ItemLedgerRowBinding((LinearLayout) rootView, tvMeta, tvMl, tvScene);
    }
    // Resolving the name is left to this path, so a successful bind never touches resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
