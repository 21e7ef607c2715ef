/*
 * Wraps a layout whose root is itself a TextView, so getRoot and tvDetailSubtitle hand back the
 * same object. Both inflate overloads end in bind, which does no child lookup and only checks and
 * casts the root.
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

public final class ItemArticleDetailSubtitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDetailSubtitle;

  private ItemArticleDetailSubtitleBinding(@NonNull TextView rootView,
      @NonNull TextView tvDetailSubtitle) {
    this.rootView = rootView;
    this.tvDetailSubtitle = tvDetailSubtitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleDetailSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleDetailSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new TextView rather than the parent.
    // The parent only supplies layout params, and attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_article_detail_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleDetailSubtitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    TextView tvDetailSubtitle = (TextView) rootView;

    return new ItemArticleDetailSubtitleBinding((TextView) rootView, tvDetailSubtitle);
  }
}
