/*
 * Binds the item_member_share layout: a LinearLayout root holding six TextViews, two of them named
 * as edit and delete buttons. Both inflate overloads hand the new tree to bind, which looks up the
 * six ids in a fixed order and returns a holder only if every one is found. A missing view aborts
 * binding with a NullPointerException naming the first absent id, so no partly filled holder is
 * returned.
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

public final class ItemMemberShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the layout's view with this id must be a TextView or a subclass for
   * binding to succeed.
   */
  @NonNull
  public final TextView btnDeleteMember;

  @NonNull
  public final TextView btnEditMember;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMl;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvSampleMember;

  private ItemMemberShareBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDeleteMember, @NonNull TextView btnEditMember,
      @NonNull TextView tvMember, @NonNull TextView tvMl, @NonNull TextView tvRole,
      @NonNull TextView tvSampleMember) {
    this.rootView = rootView;
    this.btnDeleteMember = btnDeleteMember;
    this.btnEditMember = btnEditMember;
    this.tvMember = tvMember;
    this.tvMl = tvMl;
    this.tvRole = tvRole;
    this.tvSampleMember = tvSampleMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the item root itself. The parent contributes layout
    // params, and attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_member_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberShareBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Lookups run btn_delete_member, btn_edit_member, tv_member, tv_ml, tv_role, tv_sample_member.
    // A lookup that finds a view of another type fails with ClassCastException at its assignment,
    // before the null check.
    missingId: {
      id = R.id.btn_delete_member;
      TextView btnDeleteMember = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteMember == null) {
        break missingId;
      }

      id = R.id.btn_edit_member;
      TextView btnEditMember = ViewBindings.findChildViewById(rootView, id);
      if (btnEditMember == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_ml;
      TextView tvMl = ViewBindings.findChildViewById(rootView, id);
      if (tvMl == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_sample_member;
      TextView tvSampleMember = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleMember == null) {
        break missingId;
      }

      // The root itself is cast rather than searched, so it must be a LinearLayout.
      return new ItemMemberShareBinding((LinearLayout) rootView, btnDeleteMember, btnEditMember,
          tvMember, tvMl, tvRole, tvSampleMember);
    }
    // For example, the message ends in "com.ixlalio.travelaid:id/btn_edit_member" when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
