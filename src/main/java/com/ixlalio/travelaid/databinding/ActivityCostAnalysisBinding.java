/*
 * Inflates the cost analysis layout, whose root is a NestedScrollView, and binds its back button,
 * rank list container and idle text into one holder; bind either returns all three or throws.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;

public final class ActivityCostAnalysisBinding implements ViewBinding {
   public final TextView btnBack;

   public final LinearLayout rankList;

   private final NestedScrollView rootView;

   public final TextView tvIdle;

   private ActivityCostAnalysisBinding(NestedScrollView rootView, TextView btnBack, LinearLayout rankList, TextView tvIdle) {
      this.rootView = rootView;
      this.btnBack = btnBack;
      this.rankList = rankList;
      this.tvIdle = tvIdle;
   }

   /**
    * Searches btn_back, rank_list and tv_idle in that order; rootView must be the NestedScrollView
    * root, or the final cast throws ClassCastException.
    */
   public static ActivityCostAnalysisBinding bind(View rootView) {
      // id holds the last looked-up view id so the error can name the missing one
      int id = R.id.btn_back;
      TextView btnBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack != null) {
         id = R.id.rank_list;
         LinearLayout rankList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
         if (rankList != null) {
            id = R.id.tv_idle;
            TextView tvIdle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIdle != null) {
               return new ActivityCostAnalysisBinding((NestedScrollView) rootView, btnBack, rankList, tvIdle);
            }
         }
      }
      // Only a null lookup gets here; a missing rank_list, for example, makes the message name
      // rank_list, because id was updated just before that search.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ActivityCostAnalysisBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * attachToRoot is false so the returned view is the layout root, which bind needs; when
    * attachToParent is true, addView attaches it and the parent must not be null.
    */
   public static ActivityCostAnalysisBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.activity_cost_analysis, parent, false);
      if (attachToParent)
         parent.addView(view); 
      return bind(view);
   }

   public NestedScrollView getRoot() {
      return this.rootView;
   }
}
