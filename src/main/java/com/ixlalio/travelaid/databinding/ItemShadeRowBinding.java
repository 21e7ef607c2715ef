/*
 * Binds item_shade_row, whose LinearLayout root holds btn_remove_shade, tv_shade_factor and
 * tv_shade_label, all typed as TextView. The single-argument inflate delegates to the
 * three-argument one with no parent, and both end in bind. bind is also the entry point for an
 * already inflated row view, and it returns a binding only when all three children are present.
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

public final class ItemShadeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRemoveShade;

  @NonNull
  public final TextView tvShadeFactor;

  @NonNull
  public final TextView tvShadeLabel;

  private ItemShadeRowBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRemoveShade,
      @NonNull TextView tvShadeFactor, @NonNull TextView tvShadeLabel) {
    this.rootView = rootView;
    this.btnRemoveShade = btnRemoveShade;
    this.tvShadeFactor = tvShadeFactor;
    this.tvShadeLabel = tvShadeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShadeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShadeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false for attaching lets parent shape the root's layout params, while
    // leaving the attach decision to the explicit addView below.
    View root = inflater.inflate(R.layout.item_shade_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShadeRowBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with that view's id left in id.
    int id;
    missingId: {
      id = R.id.btn_remove_shade;
      TextView btnRemoveShade = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveShade == null) {
        break missingId;
      }

      id = R.id.tv_shade_factor;
      TextView tvShadeFactor = ViewBindings.findChildViewById(rootView, id);
      if (tvShadeFactor == null) {
        break missingId;
      }

      id = R.id.tv_shade_label;
      TextView tvShadeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShadeLabel == null) {
        break missingId;
      }

      // The cast is applied only after the child lookups. A root of another type that still
      // contains all three ids therefore fails with ClassCastException rather than with the
      // missing-view message.
      return new ItemShadeRowBinding((LinearLayout) rootView, btnRemoveShade, tvShadeFactor,
          tvShadeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
