/*
 * Binds the item_article_detail_paragraph layout, a single TextView that is both the root and
 * tvDetailParagraph. bind performs no child search: it rejects a null root and casts it, so
 * getRoot and the field return the same view.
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

public final class ItemArticleDetailParagraphBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDetailParagraph;

  private ItemArticleDetailParagraphBinding(@NonNull TextView rootView,
      @NonNull TextView tvDetailParagraph) {
    this.rootView = rootView;
    this.tvDetailParagraph = tvDetailParagraph;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleDetailParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleDetailParagraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_detail_paragraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleDetailParagraphBinding bind(@NonNull View rootView) {
    // A null root would pass the annotation unchecked at run time, so it is caught here with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The paragraph view is the root, found without any id lookup; a root of another class throws
    // ClassCastException on this cast.
    TextView tvDetailParagraph = (TextView) rootView;

    return new ItemArticleDetailParagraphBinding((TextView) rootView, tvDetailParagraph);
  }
}
