/*
 * Binds the item_article_detail_image layout: a LinearLayout root holding an ImageView and a
 * caption TextView. inflate builds the layout, and bind finds the image first, then the caption,
 * constructing the binding only when both exist.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;

public final class ItemArticleDetailImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDetailImage;

  @NonNull
  public final TextView tvDetailImageCaption;

  /**
   * Private, so a binding exists only after bind found both child views.
   */
  private ItemArticleDetailImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDetailImage, @NonNull TextView tvDetailImageCaption) {
    this.rootView = rootView;
    this.ivDetailImage = ivDetailImage;
    this.tvDetailImageCaption = tvDetailImageCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleDetailImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, on a break, it names the view that was not found. If
    // the image is missing, the caption is never searched and the error names iv_detail_image.
    missingId: {
      id = R.id.iv_detail_image;
      ImageView ivDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailImage == null) {
        break missingId;
      }

      id = R.id.tv_detail_image_caption;
      TextView tvDetailImageCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailImageCaption == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root type throws
      // ClassCastException even though both children were found.
      return new ItemArticleDetailImageBinding((LinearLayout) rootView, ivDetailImage,
          tvDetailImageCaption);
    }
    // Turns the numeric id into its full resource name for the message. The failure is thrown as a
    // NullPointerException, so no binding with a null field is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
