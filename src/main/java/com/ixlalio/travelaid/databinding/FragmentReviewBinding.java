/*
 * Gives typed, non-null access to the six child views of the review layout, whose root is a
 * NestedScrollView. The inflate overloads build the tree from R.layout.fragment_review and pass
 * its root to bind, the only caller of the private constructor. bind looks each child up by ID and
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;
import com.ixlalio.travelaid.ui.widget.SegmentedToggle;

public final class FragmentReviewBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView to match the cast in bind, so getRoot returns the scroll container
   * itself.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final SeekBar seekMinutes;

  @NonNull
  public final SegmentedToggle toggleReapply;

  @NonNull
  public final SegmentedToggle toggleRedness;

  @NonNull
  public final TextView tvMinutes;

  private FragmentReviewBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnBack,
      @NonNull TextView btnSubmit, @NonNull SeekBar seekMinutes,
      @NonNull SegmentedToggle toggleReapply, @NonNull SegmentedToggle toggleRedness,
      @NonNull TextView tvMinutes) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.seekMinutes = seekMinutes;
    this.toggleReapply = toggleReapply;
    this.toggleRedness = toggleRedness;
    this.tvMinutes = tvMinutes;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies LayoutParams. When attachToParent is
    // true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after any break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.seek_minutes;
      // As with every lookup here, the result is cast at the assignment, so a view with this ID
      // that is not a SeekBar throws ClassCastException instead of being reported as missing.
      SeekBar seekMinutes = ViewBindings.findChildViewById(rootView, id);
      if (seekMinutes == null) {
        break missingId;
      }

      id = R.id.toggle_reapply;
      SegmentedToggle toggleReapply = ViewBindings.findChildViewById(rootView, id);
      if (toggleReapply == null) {
        break missingId;
      }

      id = R.id.toggle_redness;
      SegmentedToggle toggleRedness = ViewBindings.findChildViewById(rootView, id);
      if (toggleRedness == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a NestedScrollView fails
      // this cast with ClassCastException.
      return new FragmentReviewBinding((NestedScrollView) rootView, btnBack, btnSubmit, seekMinutes,
          toggleReapply, toggleRedness, tvMinutes);
    }
    // Lookups stop at the first miss, so a layout lacking both seek_minutes and tv_minutes reports
    // only seek_minutes, in the package:id/entry form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
