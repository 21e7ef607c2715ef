/*
 * Gives typed access to the five required views of the fragment_outing_timer layout, whose root is
 * a LinearLayout. inflate inflates the layout and passes its root to bind. bind looks up each view
 * by ID and either builds the binding or throws, naming the first view it could not find.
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
import com.ixlalio.travelaid.ui.widget.CountdownRingView;

public final class FragmentOutingTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnEnd;

  @NonNull
  public final CountdownRingView timerRing;

  @NonNull
  public final TextView tvNodeHint;

  @NonNull
  public final TextView tvPlanName;

  /**
   * The constructor is private, so every instance comes from bind with all five views already
   * checked for null.
   */
  private FragmentOutingTimerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnEnd, @NonNull CountdownRingView timerRing,
      @NonNull TextView tvNodeHint, @NonNull TextView tvPlanName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEnd = btnEnd;
    this.timerRing = timerRing;
    this.tvNodeHint = tvNodeHint;
    this.tvPlanName = tvPlanName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutingTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutingTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the root still gets layout params from parent;
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_outing_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutingTimerBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of the block with id set to the failing ID. Because lookups stop
    // at the first miss, views later in the order are not checked in that call.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_end;
      TextView btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.timer_ring;
      CountdownRingView timerRing = ViewBindings.findChildViewById(rootView, id);
      if (timerRing == null) {
        break missingId;
      }

      id = R.id.tv_node_hint;
      TextView tvNodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeHint == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new FragmentOutingTimerBinding((LinearLayout) rootView, btnBack, btnEnd, timerRing,
          tvNodeHint, tvPlanName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
