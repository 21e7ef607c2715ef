/*
 * Inflates the main layout and binds its bottom navigation view and fragment container frame into
 * one holder; bind requires both children and a LinearLayout root, otherwise it throws.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixlalio.travelaid.R;

public final class ActivityMainBinding implements ViewBinding {
   public final BottomNavigationView bottomNav;

   public final FrameLayout fragmentContainer;

   private final LinearLayout rootView;

   private ActivityMainBinding(LinearLayout rootView, BottomNavigationView bottomNav, FrameLayout fragmentContainer) {
      this.rootView = rootView;
      this.bottomNav = bottomNav;
      this.fragmentContainer = fragmentContainer;
   }

   /**
    * Looks up bottom_nav first, then fragment_container only if bottom_nav was found; each lookup
    * returns null when no child has that id.
    */
   public static ActivityMainBinding bind(View rootView) {
      // id holds the last looked-up view id so the error can name the missing one
      int id = R.id.bottom_nav;
      BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNav != null) {
         id = R.id.fragment_container;
         FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
         if (fragmentContainer != null) {
            return new ActivityMainBinding((LinearLayout) rootView, bottomNav, fragmentContainer);
         }
      }
      // id names whichever lookup failed; for example, it names bottom_nav when the navigation
      // view is absent, since fragment_container is then never searched.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ActivityMainBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * attachToRoot false keeps the returned view as the layout root; addView then attaches it only
    * when asked, which needs a non-null parent.
    */
   public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.activity_main, parent, false);
      if (attachToParent)
         parent.addView(view); 
      return bind(view);
   }

   public LinearLayout getRoot() {
      return this.rootView;
   }
}
