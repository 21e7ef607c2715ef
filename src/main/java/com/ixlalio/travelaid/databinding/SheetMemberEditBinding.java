/*
 * Binds sheet_member_edit, a LinearLayout holding two TextViews, an EditText, a SegmentedToggle
 * and a NumberStepper. bind walks the five ids in turn and yields a binding only when all are
 * found. Otherwise it throws a NullPointerException whose message is the resource name of the
 * first id not found. The inflate overloads put layout inflation in front of bind and optionally
 * attach the root to a parent.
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

public final class SheetMemberEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSaveMember;

  @NonNull
  public final EditText etMemberName;

  @NonNull
  public final SegmentedToggle roleToggle;

  @NonNull
  public final NumberStepper stepMemberMl;

  /**
   * Like every field here it is required: a layout without tv_sheet_member_title cannot be bound
   * at all, even if the other four children are present.
   */
  @NonNull
  public final TextView tvSheetMemberTitle;

  private SheetMemberEditBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSaveMember,
      @NonNull EditText etMemberName, @NonNull SegmentedToggle roleToggle,
      @NonNull NumberStepper stepMemberMl, @NonNull TextView tvSheetMemberTitle) {
    this.rootView = rootView;
    this.btnSaveMember = btnSaveMember;
    this.etMemberName = etMemberName;
    this.roleToggle = roleToggle;
    this.stepMemberMl = stepMemberMl;
    this.tvSheetMemberTitle = tvSheetMemberTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetMemberEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetMemberEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.sheet_member_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetMemberEditBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with that view's id left in id.
    int id;
    missingId: {
      id = R.id.btn_save_member;
      TextView btnSaveMember = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveMember == null) {
        break missingId;
      }

      id = R.id.et_member_name;
      EditText etMemberName = ViewBindings.findChildViewById(rootView, id);
      if (etMemberName == null) {
        break missingId;
      }

      id = R.id.role_toggle;
      SegmentedToggle roleToggle = ViewBindings.findChildViewById(rootView, id);
      if (roleToggle == null) {
        break missingId;
      }

      id = R.id.step_member_ml;
      NumberStepper stepMemberMl = ViewBindings.findChildViewById(rootView, id);
      if (stepMemberMl == null) {
        break missingId;
      }

      id = R.id.tv_sheet_member_title;
      TextView tvSheetMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetMemberTitle == null) {
        break missingId;
      }

      // Reached only after the fifth lookup succeeds; any earlier break skips this line and goes
      // to the throw below.
      return new SheetMemberEditBinding((LinearLayout) rootView, btnSaveMember, etMemberName,
          roleToggle, stepMemberMl, tvSheetMemberTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
