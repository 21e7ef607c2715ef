/*
 * Turns the fragment_gear layout into an object that holds its coverage ring and gear grid. The
 * inflate overloads build the view tree and pass it to bind, and bind looks up both children by id
 * in order. When either child is missing, bind throws, naming the first id that failed, so it
 * never returns a partly filled binding.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;
import com.ixlalio.travelaid.ui.widget.CoverageRingView;

public final class FragmentGearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoverageRingView coverageRing;

  @NonNull
  public final GridLayout gearGrid;

  private FragmentGearBinding(@NonNull LinearLayout rootView,
      @NonNull CoverageRingView coverageRing, @NonNull GridLayout gearGrid) {
    this.rootView = rootView;
    this.coverageRing = coverageRing;
    this.gearGrid = gearGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static FragmentGearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGearBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // coverage_ring is checked before gear_grid, so when both are absent the message names
    // coverage_ring.
    missingId: {
      id = R.id.coverage_ring;
      CoverageRingView coverageRing = ViewBindings.findChildViewById(rootView, id);
      if (coverageRing == null) {
        break missingId;
      }

      id = R.id.gear_grid;
      GridLayout gearGrid = ViewBindings.findChildViewById(rootView, id);
      if (gearGrid == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, after both lookups
      // have succeeded.
      return new FragmentGearBinding((LinearLayout) rootView, coverageRing, gearGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
