/*
 * Binds the item_protection_option layout: the root LinearLayout, a FrameLayout and an ImageView
 * for the icon, and two TextViews. inflate always goes through bind, which finds each child by id
 * and throws on the first one that is absent. The same root view is exposed twice, through getRoot
 * and through the public optionRoot field, so code can reach the row container either way.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;

public final class ItemProtectionOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout iconBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout optionRoot;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLabel;

  private ItemProtectionOptionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout iconBg, @NonNull ImageView ivIcon, @NonNull LinearLayout optionRoot,
      @NonNull TextView tvDesc, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.iconBg = iconBg;
    this.ivIcon = ivIcon;
    this.optionRoot = optionRoot;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProtectionOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProtectionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_protection_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProtectionOptionBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with that view's id left in id.
    int id;
    missingId: {
      id = R.id.icon_bg;
      FrameLayout iconBg = ViewBindings.findChildViewById(rootView, id);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // optionRoot is not looked up among the children; it is the bound root itself cast to
      // LinearLayout. It is therefore the same object getRoot returns and can never be reported
      // missing.
      LinearLayout optionRoot = (LinearLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ItemProtectionOptionBinding((LinearLayout) rootView, iconBg, ivIcon, optionRoot,
          tvDesc, tvLabel);
    }
    // The lookup order is icon_bg, iv_icon, tv_desc, tv_label, so when several are absent the
    // message names only the earliest of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
