/*
 * Wraps the item_article_detail_bullet layout, whose root is itself the only bound view: one
 * LinearLayout exposed both through getRoot and as layoutBullets. inflate builds the layout and
 * bind checks and casts the root with no child lookups, so there is no missing-id path.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlalio.travelaid.R;

public final class ItemArticleDetailBulletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutBullets;

  private ItemArticleDetailBulletBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBullets) {
    this.rootView = rootView;
    this.layoutBullets = layoutBullets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleDetailBulletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleDetailBulletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_detail_bullet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleDetailBulletBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null root is rejected here with a
    // NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as rootView; a root that is not a LinearLayout throws ClassCastException at
    // this cast.
    LinearLayout layoutBullets = (LinearLayout) rootView;

    return new ItemArticleDetailBulletBinding((LinearLayout) rootView, layoutBullets);
  }
}
