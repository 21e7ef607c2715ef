/*
 * Inflates the knowledge screen layout and binds its back button, quiz entry button, category chip
 * container and article RecyclerView; inflate always routes through bind, which fails fast on the
 * first missing child.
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

/**
 * All four child fields are non-null once constructed, because the private constructor is reached
 * only from bind after every lookup has succeeded.
 */
public final class ActivityKnowledgeBinding implements ViewBinding {
   public final TextView btnBack;

   public final TextView btnQuizEntry;

   public final LinearLayout layoutCategoryChips;

   public final RecyclerView rvArticles;

   private final LinearLayout rootView;

   private ActivityKnowledgeBinding(LinearLayout rootView, TextView btnBack, TextView btnQuizEntry, LinearLayout layoutCategoryChips, RecyclerView rvArticles) {
      this.rootView = rootView;
      this.btnBack = btnBack;
      this.btnQuizEntry = btnQuizEntry;
      this.layoutCategoryChips = layoutCategoryChips;
      this.rvArticles = rvArticles;
   }

   /**
    * Lookups run in the order btn_back, btn_quiz_entry, layout_category_chips, rv_articles, each
    * nested in the previous null check; a view present under an id but of another type fails its
    * cast with ClassCastException instead of the missing-view error.
    */
   public static ActivityKnowledgeBinding bind(View rootView) {
      // id holds the last looked-up view id so the error can name the missing one
      int id = R.id.btn_back;
      TextView btnBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack != null) {
         id = R.id.btn_quiz_entry;
         TextView btnQuizEntry = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (btnQuizEntry != null) {
            id = R.id.layout_category_chips;
            LinearLayout layoutCategoryChips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutCategoryChips != null) {
               id = R.id.rv_articles;
               RecyclerView rvArticles = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
               if (rvArticles != null) {
                  return new ActivityKnowledgeBinding((LinearLayout) rootView, btnBack, btnQuizEntry, layoutCategoryChips, rvArticles);
               }
            }
         }
      }
      // A layout without layout_category_chips, for example, reaches here with id set to that
      // resource, so the message names it and rv_articles is skipped.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ActivityKnowledgeBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * Passing false to the inflater keeps the returned view as the layout root; attaching happens
    * afterwards via addView, so attachToParent true needs a non-null parent.
    */
   public static ActivityKnowledgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.activity_knowledge, parent, false);
      if (attachToParent)
         parent.addView(view); 
      return bind(view);
   }

   public LinearLayout getRoot() {
      return this.rootView;
   }
}
