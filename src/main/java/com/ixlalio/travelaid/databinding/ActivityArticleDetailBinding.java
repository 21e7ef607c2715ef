/*
 * Inflates the article detail layout and binds its back button, title text and RecyclerView into
 * one holder; inflate delegates to bind, which succeeds only if all three children exist.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;

public final class ActivityArticleDetailBinding implements ViewBinding {
   public final TextView btnBack;

   public final RecyclerView rvDetail;

   private final LinearLayout rootView;

   public final TextView tvDetailTitle;

   private ActivityArticleDetailBinding(LinearLayout rootView, TextView btnBack, RecyclerView rvDetail, TextView tvDetailTitle) {
      this.rootView = rootView;
      this.btnBack = btnBack;
      this.rvDetail = rvDetail;
      this.tvDetailTitle = tvDetailTitle;
   }

   /**
    * Checks btn_back, rv_detail and tv_detail_title in that order and stops at the first absent
    * one; the final cast requires the root to be a LinearLayout.
    */
   public static ActivityArticleDetailBinding bind(View rootView) {
      // id holds the last looked-up view id so the error can name the missing one
      int id = R.id.btn_back;
      TextView btnBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack != null) {
         id = R.id.rv_detail;
         RecyclerView rvDetail = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
         if (rvDetail != null) {
            id = R.id.tv_detail_title;
            TextView tvDetailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailTitle != null) {
               return new ActivityArticleDetailBinding((LinearLayout) rootView, btnBack, rvDetail, tvDetailTitle);
            }
         }
      }
      // id still points at the failed lookup: if rv_detail is missing, the message names
      // rv_detail, and tv_detail_title is never looked up.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ActivityArticleDetailBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * The parent is passed only for layout params; the view is added by hand when attachToParent is
    * true, which then needs a non-null parent.
    */
   public static ActivityArticleDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.activity_article_detail, parent, false);
      if (attachToParent)
         parent.addView(view); 
      return bind(view);
   }

   public LinearLayout getRoot() {
      return this.rootView;
   }
}
