/*
 * Exposes the promo card's views so callers can set its image and texts directly. Both inflate
 * overloads end in bind. bind casts the root to MaterialCardView, then finds the image, subtitle
 * and title by id, throwing with the name of the first one missing. Because cardPromoRoot is the
 * root itself, getRoot and cardPromoRoot return the same object.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixlalio.travelaid.R;

/**
 * Binds the view_tab_promo_card layout: a MaterialCardView root (cardPromoRoot is the root itself)
 * holding the promo image and the title and subtitle text views.
 */
public final class ViewTabPromoCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, taken from the single cast in bind.
   */
  @NonNull
  public final MaterialCardView cardPromoRoot;

  @NonNull
  public final ImageView ivPromoImage;

  @NonNull
  public final TextView tvPromoSubtitle;

  @NonNull
  public final TextView tvPromoTitle;

  private ViewTabPromoCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardPromoRoot, @NonNull ImageView ivPromoImage,
      @NonNull TextView tvPromoSubtitle, @NonNull TextView tvPromoTitle) {
    this.rootView = rootView;
    this.cardPromoRoot = cardPromoRoot;
    this.ivPromoImage = ivPromoImage;
    this.tvPromoSubtitle = tvPromoSubtitle;
    this.tvPromoTitle = tvPromoTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabPromoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // For a card that will be placed later; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabPromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflating, so the binding is built the same way whether or
    // not the card joins parent.
    View root = inflater.inflate(R.layout.view_tab_promo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabPromoCardBinding bind(@NonNull View rootView) {
    int id;
    // The root cast runs before any lookup. A root that is not a MaterialCardView therefore fails
    // with ClassCastException rather than the missing-view message.
    missingId: {
      // The root keeps no id of its own when included with android:id, so it is not looked up.
      MaterialCardView cardPromoRoot = (MaterialCardView) rootView;

      // From here on, each lookup records its id first so the throw below can name the view that
      // was not found.
      id = R.id.iv_promo_image;
      ImageView ivPromoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoImage == null) {
        break missingId;
      }

      id = R.id.tv_promo_subtitle;
      TextView tvPromoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_promo_title;
      TextView tvPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoTitle == null) {
        break missingId;
      }

      return new ViewTabPromoCardBinding((MaterialCardView) rootView, cardPromoRoot, ivPromoImage,
          tvPromoSubtitle, tvPromoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
