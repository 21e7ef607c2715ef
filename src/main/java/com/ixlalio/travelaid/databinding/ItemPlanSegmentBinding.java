/*
 * Wraps the item_plan_segment layout, a LinearLayout root with two TextViews, in a binding whose
 * fields are fixed at construction. Both inflate overloads end in bind. bind resolves the children
 * in order, tv_action then tv_time, and either returns the filled binding or throws naming the
 * first id it could not find.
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

public final class ItemPlanSegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTime;

  private ItemPlanSegmentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAction,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_plan_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanSegmentBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with that view's id left in id.
    int id;
    missingId: {
      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemPlanSegmentBinding((LinearLayout) rootView, tvAction, tvTime);
    }
    // Example: if tv_action is found but tv_time is not, id still holds R.id.tv_time here, so the
    // message ends with that id's resource name, of the form package:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
