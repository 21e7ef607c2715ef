/*
 * Turns the item_article_list_item layout into a holder for its LinearLayout root, one ImageView
 * and three TextViews. Both inflate overloads create the tree and pass it to bind, which finds
 * each child by id and builds the holder only once all four exist. Otherwise it throws, naming the
 * first id it did not find.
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

public final class ItemArticleListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArticleThumb;

  @NonNull
  public final TextView tvArticleMeta;

  @NonNull
  public final TextView tvArticleSummary;

  @NonNull
  public final TextView tvArticleTitle;

  private ItemArticleListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArticleThumb, @NonNull TextView tvArticleMeta,
      @NonNull TextView tvArticleSummary, @NonNull TextView tvArticleTitle) {
    this.rootView = rootView;
    this.ivArticleThumb = ivArticleThumb;
    this.tvArticleMeta = tvArticleMeta;
    this.tvArticleSummary = tvArticleSummary;
    this.tvArticleTitle = tvArticleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, not the parent, which bind needs.
    // The parent still shapes the root's layout params, and attaching below requires it to be
    // non-null.
    View root = inflater.inflate(R.layout.item_article_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleListItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out to the error path, so the return inside is reached only when
    // all four were found. The order is thumb, meta, summary, title: with meta and title both
    // absent, the error names tv_article_meta.
    missingId: {
      id = R.id.iv_article_thumb;
      ImageView ivArticleThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleThumb == null) {
        break missingId;
      }

      id = R.id.tv_article_meta;
      TextView tvArticleMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleMeta == null) {
        break missingId;
      }

      id = R.id.tv_article_summary;
      TextView tvArticleSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleSummary == null) {
        break missingId;
      }

      id = R.id.tv_article_title;
      TextView tvArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemArticleListItemBinding((LinearLayout) rootView, ivArticleThumb, tvArticleMeta,
          tvArticleSummary, tvArticleTitle);
    }
    // getResourceName gives "package:type/entry", e.g. "com.ixlalio.travelaid:id/tv_article_meta".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
