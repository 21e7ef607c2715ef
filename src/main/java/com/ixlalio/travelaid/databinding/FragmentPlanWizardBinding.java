/*
 * Gives typed, non-null access to the views of the plan wizard layout. Both inflate overloads
 * build the tree from R.layout.fragment_plan_wizard and hand its root to bind. bind finds nine
 * child views by ID and passes them, with the root, to the private constructor, so every instance
 * comes from bind. A layout lacking any of those IDs fails in bind with a NullPointerException
 * naming the ID; it never yields a binding with null fields.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;
import com.ixlalio.travelaid.ui.widget.NumberStepper;
import com.ixlalio.travelaid.ui.widget.SegmentedToggle;

public final class FragmentPlanWizardBinding implements ViewBinding {
  /**
   * Held as a LinearLayout because bind casts the root to that type; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final SegmentedToggle sceneToggle;

  @NonNull
  public final NumberStepper stepEnd;

  @NonNull
  public final NumberStepper stepMembers;

  @NonNull
  public final NumberStepper stepStart;

  @NonNull
  public final TextView tvEstimate;

  @NonNull
  public final TextView tvTimeHint;

  private FragmentPlanWizardBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnCreate, @NonNull EditText inputName,
      @NonNull SegmentedToggle sceneToggle, @NonNull NumberStepper stepEnd,
      @NonNull NumberStepper stepMembers, @NonNull NumberStepper stepStart,
      @NonNull TextView tvEstimate, @NonNull TextView tvTimeHint) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCreate = btnCreate;
    this.inputName = inputName;
    this.sceneToggle = sceneToggle;
    this.stepEnd = stepEnd;
    this.stepMembers = stepMembers;
    this.stepStart = stepStart;
    this.tvEstimate = tvEstimate;
    this.tvTimeHint = tvTimeHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its LayoutParams, and attaching is left to the
    // addView below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_plan_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanWizardBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block and set before each lookup, so after a break it still
    // holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches below rootView, and its generic result is cast at this
      // assignment. A view with this ID but another type therefore throws ClassCastException
      // rather than taking the missing-ID path.
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_create;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.scene_toggle;
      SegmentedToggle sceneToggle = ViewBindings.findChildViewById(rootView, id);
      if (sceneToggle == null) {
        break missingId;
      }

      id = R.id.step_end;
      NumberStepper stepEnd = ViewBindings.findChildViewById(rootView, id);
      if (stepEnd == null) {
        break missingId;
      }

      id = R.id.step_members;
      NumberStepper stepMembers = ViewBindings.findChildViewById(rootView, id);
      if (stepMembers == null) {
        break missingId;
      }

      id = R.id.step_start;
      NumberStepper stepStart = ViewBindings.findChildViewById(rootView, id);
      if (stepStart == null) {
        break missingId;
      }

      id = R.id.tv_estimate;
      TextView tvEstimate = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimate == null) {
        break missingId;
      }

      id = R.id.tv_time_hint;
      TextView tvTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHint == null) {
        break missingId;
      }

      // Reached only once all nine lookups succeed; throws ClassCastException if the root is not a
      // LinearLayout.
      return new FragmentPlanWizardBinding((LinearLayout) rootView, btnBack, btnCreate, inputName,
          sceneToggle, stepEnd, stepMembers, stepStart, tvEstimate, tvTimeHint);
    }
    // The first miss in lookup order ends the block, so only one ID is reported even if several
    // are absent. A layout without input_name yields Missing required view with ID:
    // com.ixlalio.travelaid:id/input_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
