/*
 * Binds the item_plan_recent layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up tv_meta, tv_name and tv_status by id and stores them with the root
 * in an instance whose fields are final. Callers can also call bind directly on a view they
 * inflated themselves, as long as it is a LinearLayout that holds all three ids.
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

public final class ItemPlanRecentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private ItemPlanRecentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMeta,
      @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvMeta = tvMeta;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when parent is given, so the root gets
    // layout params generated from parent. Attaching is then done by addView only when asked,
    // which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_plan_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanRecentBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with that view's id left in id.
    int id;
    missingId: {
      id = R.id.tv_meta;
      TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the bound root itself to be a
      // LinearLayout.
      return new ItemPlanRecentBinding((LinearLayout) rootView, tvMeta, tvName, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
