/*
 * Binds the about screen's layout to typed references in one immutable holder. inflate inflates
 * the layout without attaching it, adds it to a parent when asked, then hands the view to bind.
 * bind looks up each required child by id and builds the holder. Every child is mandatory, so bind
 * either returns a fully populated instance or throws an error naming the first id it could not
 * find. Callers read the public final fields and use getRoot as the screen's view.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;

/**
 * Holds one reference per required child view plus the root; all fields are final and set once in
 * the private constructor, so an instance exists only after bind has found every view.
 */
public final class ActivityAboutBinding implements ViewBinding {
   public final LinearLayout blockCompany;

   public final LinearLayout blockIcp;

   public final TextView btnBack;

   public final View dividerBeforeEmail;

   public final View dividerBeforeIcp;

   public final LinearLayout layoutAboutFeatures;

   public final LinearLayout rowContactEmail;

   private final LinearLayout rootView;

   public final TextView tvAboutVersion;

   public final TextView tvCompanyName;

   public final TextView tvContactEmail;

   public final TextView tvFooterIcp;

   public final TextView tvIcp;

   /**
    * Private, so the only way to obtain an instance is through bind, which has already checked
    * that none of these arguments is null.
    */
   private ActivityAboutBinding(LinearLayout rootView, LinearLayout blockCompany, LinearLayout blockIcp, TextView btnBack, View dividerBeforeEmail, View dividerBeforeIcp, LinearLayout layoutAboutFeatures, LinearLayout rowContactEmail, TextView tvAboutVersion, TextView tvCompanyName, TextView tvContactEmail, TextView tvFooterIcp, TextView tvIcp) {
      this.rootView = rootView;
      this.blockCompany = blockCompany;
      this.blockIcp = blockIcp;
      this.btnBack = btnBack;
      this.dividerBeforeEmail = dividerBeforeEmail;
      this.dividerBeforeIcp = dividerBeforeIcp;
      this.layoutAboutFeatures = layoutAboutFeatures;
      this.rowContactEmail = rowContactEmail;
      this.tvAboutVersion = tvAboutVersion;
      this.tvCompanyName = tvCompanyName;
      this.tvContactEmail = tvContactEmail;
      this.tvFooterIcp = tvFooterIcp;
      this.tvIcp = tvIcp;
   }

   /**
    * Looks up the twelve children in a fixed order, each lookup nested inside the null check of
    * the one before, so the first missing view stops the search; rootView must be the layout's
    * LinearLayout root, or the cast before construction throws ClassCastException.
    */
   public static ActivityAboutBinding bind(View rootView) {
      // id holds the last looked-up view id so the error can name the missing one
      int id = R.id.block_company;
      // If a view exists under this id but is not a LinearLayout, this cast throws
      // ClassCastException rather than the missing-view error below.
      LinearLayout blockCompany = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (blockCompany != null) {
         id = R.id.block_icp;
         LinearLayout blockIcp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
         if (blockIcp != null) {
            id = R.id.btn_back;
            TextView btnBack = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack != null) {
               id = R.id.divider_before_email;
               View dividerBeforeEmail = ViewBindings.findChildViewById(rootView, id);
               if (dividerBeforeEmail != null) {
                  id = R.id.divider_before_icp;
                  View dividerBeforeIcp = ViewBindings.findChildViewById(rootView, id);
                  if (dividerBeforeIcp != null) {
                     id = R.id.layout_about_features;
                     LinearLayout layoutAboutFeatures = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                     if (layoutAboutFeatures != null) {
                        id = R.id.row_contact_email;
                        LinearLayout rowContactEmail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (rowContactEmail != null) {
                           id = R.id.tv_about_version;
                           TextView tvAboutVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
                           if (tvAboutVersion != null) {
                              id = R.id.tv_company_name;
                              TextView tvCompanyName = (TextView) ViewBindings.findChildViewById(rootView, id);
                              if (tvCompanyName != null) {
                                 id = R.id.tv_contact_email;
                                 TextView tvContactEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
                                 if (tvContactEmail != null) {
                                    id = R.id.tv_footer_icp;
                                    TextView tvFooterIcp = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvFooterIcp != null) {
                                       id = R.id.tv_icp;
                                       TextView tvIcp = (TextView) ViewBindings.findChildViewById(rootView, id);
                                       if (tvIcp != null) {
                                          return new ActivityAboutBinding((LinearLayout) rootView, blockCompany, blockIcp, btnBack, dividerBeforeEmail, dividerBeforeIcp, layoutAboutFeatures, rowContactEmail, tvAboutVersion, tvCompanyName, tvContactEmail, tvFooterIcp, tvIcp);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null, and id still holds that lookup's id; for
      // example, a layout lacking btn_back fails with a message naming btn_back's full resource
      // name, and the later ids are never checked.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Convenience form for a detached view: with a null parent the attach flag is false, so no
    * parent is touched.
    */
   public static ActivityAboutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * Inflates with attachToRoot false so the inflater returns the layout's own root instead of the
    * parent, while the parent is still used to build layout params; attaching is then done by
    * addView, so attachToParent true requires a non-null parent or addView throws
    * NullPointerException.
    */
   public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.activity_about, parent, false);
      if (attachToParent)
         parent.addView(view); 
      return bind(view);
   }

   /**
    * Returns the same root view that was passed to bind, typed as the layout's LinearLayout root.
    */
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
