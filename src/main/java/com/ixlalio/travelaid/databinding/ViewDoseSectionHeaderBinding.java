/*
 * Binds the dose section header layout, a LinearLayout holding three text views for the section
 * title, the badge and the extra text. Callers either inflate through one of the two overloads or
 * hand an already inflated root to bind. Both paths end in bind, which checks badge, extra and
 * title in that order and throws if any is absent.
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

public final class ViewDoseSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSectionBadge;

  @NonNull
  public final TextView tvSectionExtra;

  @NonNull
  public final TextView tvSectionTitle;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ViewDoseSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSectionBadge, @NonNull TextView tvSectionExtra,
      @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.tvSectionBadge = tvSectionBadge;
    this.tvSectionExtra = tvSectionExtra;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDoseSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDoseSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the root. Attaching is done
    // separately below, so bind gets the same root either way.
    View root = inflater.inflate(R.layout.view_dose_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDoseSectionHeaderBinding bind(@NonNull View rootView) {
    // Holds the id being checked. break missingId exits with it still set to the view that failed.
    int id;
    missingId: {
      id = R.id.tv_section_badge;
      TextView tvSectionBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionBadge == null) {
        break missingId;
      }

      id = R.id.tv_section_extra;
      TextView tvSectionExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionExtra == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout, matching the type getRoot
      // declares.
      return new ViewDoseSectionHeaderBinding((LinearLayout) rootView, tvSectionBadge,
          tvSectionExtra, tvSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
