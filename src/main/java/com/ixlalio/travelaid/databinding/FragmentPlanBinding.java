/*
 * Gives typed access to the views of the fragment_plan layout, whose root is a FrameLayout. It
 * covers custom ring and curve views, a scroll view, a container frame, a RecyclerView and an
 * included promo card. inflate creates the tree and hands it to bind. bind finds each required
 * child by ID, wraps the included card in its own binding, and passes the results to the private
 * constructor. The fields are final, so a binding stays tied to the one tree it was built from.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;
import com.ixlalio.travelaid.ui.widget.CountdownRingView;
import com.ixlalio.travelaid.ui.widget.UvMiniCurveView;

public final class FragmentPlanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CountdownRingView activeRing;

  @NonNull
  public final TextView btnNewPlan;

  @NonNull
  public final TextView btnResumeTimer;

  @NonNull
  public final LinearLayout cardActive;

  @NonNull
  public final TextView planEmpty;

  @NonNull
  public final NestedScrollView planHome;

  @NonNull
  public final FrameLayout planSubContainer;

  @NonNull
  public final RecyclerView rvRecent;

  /**
   * An included card, held as its nested binding; its children are reached through this field.
   */
  @NonNull
  public final ViewTabPromoCardBinding tabPromoCard;

  @NonNull
  public final TextView tvActiveSub;

  @NonNull
  public final TextView tvActiveTitle;

  @NonNull
  public final TextView tvEnvLine;

  @NonNull
  public final UvMiniCurveView uvMini;

  /**
   * The constructor is private so that only bind creates instances, after every argument has been
   * checked for null.
   */
  private FragmentPlanBinding(@NonNull FrameLayout rootView,
      @NonNull CountdownRingView activeRing, @NonNull TextView btnNewPlan,
      @NonNull TextView btnResumeTimer, @NonNull LinearLayout cardActive,
      @NonNull TextView planEmpty, @NonNull NestedScrollView planHome,
      @NonNull FrameLayout planSubContainer, @NonNull RecyclerView rvRecent,
      @NonNull ViewTabPromoCardBinding tabPromoCard, @NonNull TextView tvActiveSub,
      @NonNull TextView tvActiveTitle, @NonNull TextView tvEnvLine,
      @NonNull UvMiniCurveView uvMini) {
    this.rootView = rootView;
    this.activeRing = activeRing;
    this.btnNewPlan = btnNewPlan;
    this.btnResumeTimer = btnResumeTimer;
    this.cardActive = cardActive;
    this.planEmpty = planEmpty;
    this.planHome = planHome;
    this.planSubContainer = planSubContainer;
    this.rvRecent = rvRecent;
    this.tabPromoCard = tabPromoCard;
    this.tvActiveSub = tvActiveSub;
    this.tvActiveTitle = tvActiveTitle;
    this.tvEnvLine = tvEnvLine;
    this.uvMini = uvMini;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the inflater apply parent-based layout
    // params; attaching happens below only on request.
    View root = inflater.inflate(R.layout.fragment_plan, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, so a break leaves the failing ID for the error path.
    // Order matters for the message: if plan_empty and uv_mini are both missing, only plan_empty
    // is reported.
    missingId: {
      id = R.id.active_ring;
      CountdownRingView activeRing = ViewBindings.findChildViewById(rootView, id);
      if (activeRing == null) {
        break missingId;
      }

      id = R.id.btn_new_plan;
      TextView btnNewPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnNewPlan == null) {
        break missingId;
      }

      id = R.id.btn_resume_timer;
      TextView btnResumeTimer = ViewBindings.findChildViewById(rootView, id);
      if (btnResumeTimer == null) {
        break missingId;
      }

      id = R.id.card_active;
      LinearLayout cardActive = ViewBindings.findChildViewById(rootView, id);
      if (cardActive == null) {
        break missingId;
      }

      id = R.id.plan_empty;
      TextView planEmpty = ViewBindings.findChildViewById(rootView, id);
      if (planEmpty == null) {
        break missingId;
      }

      id = R.id.plan_home;
      NestedScrollView planHome = ViewBindings.findChildViewById(rootView, id);
      if (planHome == null) {
        break missingId;
      }

      id = R.id.plan_sub_container;
      FrameLayout planSubContainer = ViewBindings.findChildViewById(rootView, id);
      if (planSubContainer == null) {
        break missingId;
      }

      id = R.id.rv_recent;
      RecyclerView rvRecent = ViewBindings.findChildViewById(rootView, id);
      if (rvRecent == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      // The card's own bind validates the card's children and throws from there if one is missing.
      ViewTabPromoCardBinding binding_tabPromoCard = ViewTabPromoCardBinding.bind(tabPromoCard);

      id = R.id.tv_active_sub;
      TextView tvActiveSub = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveSub == null) {
        break missingId;
      }

      id = R.id.tv_active_title;
      TextView tvActiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_env_line;
      TextView tvEnvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvLine == null) {
        break missingId;
      }

      id = R.id.uv_mini;
      UvMiniCurveView uvMini = ViewBindings.findChildViewById(rootView, id);
      if (uvMini == null) {
        break missingId;
      }

      // Runs only after all thirteen child lookups succeed; a root that is not a FrameLayout
      // throws ClassCastException at the cast.
      return new FragmentPlanBinding((FrameLayout) rootView, activeRing, btnNewPlan, btnResumeTimer,
          cardActive, planEmpty, planHome, planSubContainer, rvRecent, binding_tabPromoCard,
          tvActiveSub, tvActiveTitle, tvEnvLine, uvMini);
    }
    // The ID is resolved to its package:type/entry name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
