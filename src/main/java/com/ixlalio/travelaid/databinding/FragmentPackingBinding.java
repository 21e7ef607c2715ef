/*
 * Gives typed access to the fragment_packing layout: two TextViews, a RecyclerView and a progress
 * TextView under a LinearLayout root. inflate creates the tree and passes it to bind, which finds
 * every view or throws, naming the first missing one.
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

public final class FragmentPackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final RecyclerView rvPack;

  @NonNull
  public final TextView tvPackProgress;

  private FragmentPackingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnStart, @NonNull RecyclerView rvPack,
      @NonNull TextView tvPackProgress) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnStart = btnStart;
    this.rvPack = rvPack;
    this.tvPackProgress = tvPackProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attaching manually gives the root parent-based layout params;
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_packing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackingBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // Lookups run btn_back, btn_start, rv_pack, tv_pack_progress; the first one not found stops
    // the block and leaves its ID in id for the message.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_start;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.rv_pack;
      RecyclerView rvPack = ViewBindings.findChildViewById(rootView, id);
      if (rvPack == null) {
        break missingId;
      }

      id = R.id.tv_pack_progress;
      TextView tvPackProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPackProgress == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a LinearLayout for the cast
      // to hold.
      return new FragmentPackingBinding((LinearLayout) rootView, btnBack, btnStart, rvPack,
          tvPackProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
