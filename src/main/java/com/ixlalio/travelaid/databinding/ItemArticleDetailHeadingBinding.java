/*
 * Binds the item_article_detail_heading layout, which consists of one TextView that serves both as
 * the root and as tvDetailHeading. bind only checks the root for null and casts it, so the binding
 * holds two references to one view.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlalio.travelaid.R;

public final class ItemArticleDetailHeadingBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDetailHeading;

  private ItemArticleDetailHeadingBinding(@NonNull TextView rootView,
      @NonNull TextView tvDetailHeading) {
    this.rootView = rootView;
    this.tvDetailHeading = tvDetailHeading;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleDetailHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleDetailHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_detail_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleDetailHeadingBinding bind(@NonNull View rootView) {
    // The NonNull annotation does not stop a null at run time; this check turns one into a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The heading is the root itself, so no lookup by id runs; a root that is not a TextView
    // throws ClassCastException here.
    TextView tvDetailHeading = (TextView) rootView;

    return new ItemArticleDetailHeadingBinding((TextView) rootView, tvDetailHeading);
  }
}
