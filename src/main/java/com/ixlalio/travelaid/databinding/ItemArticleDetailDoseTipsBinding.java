/*
 * Binds the item_article_detail_dose_tips layout, whose single bound view is the root LinearLayout
 * itself, so getRoot and layoutDoseTips return the same object. bind does no child lookups: it
 * checks the root for null and casts it.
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

public final class ItemArticleDetailDoseTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDoseTips;

  private ItemArticleDetailDoseTipsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDoseTips) {
    this.rootView = rootView;
    this.layoutDoseTips = layoutDoseTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleDetailDoseTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleDetailDoseTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_detail_dose_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleDetailDoseTipsBinding bind(@NonNull View rootView) {
    // Guards against a null root that reached here despite the annotation, failing with a
    // NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is needed because the root is the view; a root of any class other than
    // LinearLayout throws ClassCastException here.
    LinearLayout layoutDoseTips = (LinearLayout) rootView;

    return new ItemArticleDetailDoseTipsBinding((LinearLayout) rootView, layoutDoseTips);
  }
}
