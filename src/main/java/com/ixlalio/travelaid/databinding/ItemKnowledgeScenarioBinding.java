/*
 * Binds the item_knowledge_scenario layout, a LinearLayout root holding tvScenarioSteps and
 * tvScenarioTitle. Both inflate overloads end in bind, which finds steps first and title second.
 * It constructs the holder only if both are found and otherwise throws with the missing id's name.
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

public final class ItemKnowledgeScenarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvScenarioSteps;

  @NonNull
  public final TextView tvScenarioTitle;

  private ItemKnowledgeScenarioBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvScenarioSteps, @NonNull TextView tvScenarioTitle) {
    this.rootView = rootView;
    this.tvScenarioSteps = tvScenarioSteps;
    this.tvScenarioTitle = tvScenarioTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowledgeScenarioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowledgeScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, not by the inflater, so the returned view is the item root
    // rather than the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_knowledge_scenario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnowledgeScenarioBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_scenario_steps;
      TextView tvScenarioSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvScenarioSteps == null) {
        break missingId;
      }

      id = R.id.tv_scenario_title;
      TextView tvScenarioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScenarioTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so only a LinearLayout root is accepted.
      return new ItemKnowledgeScenarioBinding((LinearLayout) rootView, tvScenarioSteps,
          tvScenarioTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
