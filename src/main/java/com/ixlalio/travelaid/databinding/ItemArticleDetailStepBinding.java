/*
 * Binds the item_article_detail_step layout, a LinearLayout root with two TextViews for a step's
 * number and title. bind looks up the number view and then the title view and builds the binding
 * only when both are present. Otherwise it throws, naming the first id it could not find.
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

public final class ItemArticleDetailStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStepNum;

  @NonNull
  public final TextView tvStepTitle;

  private ItemArticleDetailStepBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStepNum, @NonNull TextView tvStepTitle) {
    this.rootView = rootView;
    this.tvStepNum = tvStepNum;
    this.tvStepTitle = tvStepTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleDetailStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleDetailStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_detail_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleDetailStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Both lookups share the id variable. With neither view present, the first break fires on
    // tv_step_num and the title lookup is skipped, so the error names tv_step_num.
    missingId: {
      id = R.id.tv_step_num;
      TextView tvStepNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNum == null) {
        break missingId;
      }

      id = R.id.tv_step_title;
      TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle == null) {
        break missingId;
      }

      // Reached only with both views found; the cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new ItemArticleDetailStepBinding((LinearLayout) rootView, tvStepNum, tvStepTitle);
    }
    // getResourceName turns the int id into a readable name, such as
    // com.ixlalio.travelaid:id/tv_step_title, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
