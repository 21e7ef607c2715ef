/*
 * Gives typed access to the fragment_plan_detail layout, a LinearLayout root holding two
 * TextViews, a RecyclerView, a custom timeline view and two more TextViews. inflate creates the
 * tree and passes it to bind. bind checks that every view exists, then builds the binding through
 * the private constructor. If a view is missing, bind throws and names it.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;
import com.ixlalio.travelaid.ui.widget.SegmentTimelineView;

public final class FragmentPlanDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnPack;

  @NonNull
  public final RecyclerView rvSegments;

  @NonNull
  public final SegmentTimelineView timeline;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind with non-null views.
   */
  private FragmentPlanDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnPack, @NonNull RecyclerView rvSegments,
      @NonNull SegmentTimelineView timeline, @NonNull TextView tvMeta, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPack = btnPack;
    this.rvSegments = rvSegments;
    this.timeline = timeline;
    this.tvMeta = tvMeta;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached but with parent-based layout params; a true attachToParent
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // Lookups go btn_back, btn_pack, rv_segments, timeline, tv_meta, tv_title. The first miss
    // breaks out with id naming that view, and the views after it are not searched.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_pack;
      TextView btnPack = ViewBindings.findChildViewById(rootView, id);
      if (btnPack == null) {
        break missingId;
      }

      id = R.id.rv_segments;
      RecyclerView rvSegments = ViewBindings.findChildViewById(rootView, id);
      if (rvSegments == null) {
        break missingId;
      }

      id = R.id.timeline;
      SegmentTimelineView timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.tv_meta;
      TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException after all lookups pass.
      return new FragmentPlanDetailBinding((LinearLayout) rootView, btnBack, btnPack, rvSegments,
          timeline, tvMeta, tvTitle);
    }
    // The numeric ID is turned into its resource name, so a missing view shows up by name in the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
