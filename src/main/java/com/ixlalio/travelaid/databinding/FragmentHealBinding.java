/*
 * Binds the fragment_heal layout, a NestedScrollView root with two buttons, six LinearLayout
 * containers and six text views, to typed fields. Either inflate overload inflates the layout and
 * then calls bind. bind looks up the fourteen ids in a fixed order and hands them all to the
 * private constructor. The first id that cannot be found stops the process with an exception
 * naming it, so an instance exists only when every field holds a view.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;

public final class FragmentHealBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so every other field points at a view somewhere under this
   * scroll container.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The two risk buttons are typed Button, not TextView, so the views under those ids must be
   * Buttons or a subclass.
   */
  @NonNull
  public final Button btnRiskCare;

  @NonNull
  public final Button btnRiskDoctor;

  @NonNull
  public final LinearLayout cardCareList;

  @NonNull
  public final LinearLayout cardRisk;

  @NonNull
  public final LinearLayout layoutCareList;

  @NonNull
  public final LinearLayout layoutEventLog;

  @NonNull
  public final LinearLayout layoutStageTimeline;

  @NonNull
  public final LinearLayout layoutStateOptions;

  @NonNull
  public final TextView tvCareProgress;

  @NonNull
  public final TextView tvDailyCompare;

  @NonNull
  public final TextView tvDailyConclusion;

  @NonNull
  public final TextView tvHeroStage;

  @NonNull
  public final TextView tvHeroSubtitle;

  @NonNull
  public final TextView tvRiskText;

  /**
   * Reached only from bind, which passes values it has already checked for null.
   */
  private FragmentHealBinding(@NonNull NestedScrollView rootView, @NonNull Button btnRiskCare,
      @NonNull Button btnRiskDoctor, @NonNull LinearLayout cardCareList,
      @NonNull LinearLayout cardRisk, @NonNull LinearLayout layoutCareList,
      @NonNull LinearLayout layoutEventLog, @NonNull LinearLayout layoutStageTimeline,
      @NonNull LinearLayout layoutStateOptions, @NonNull TextView tvCareProgress,
      @NonNull TextView tvDailyCompare, @NonNull TextView tvDailyConclusion,
      @NonNull TextView tvHeroStage, @NonNull TextView tvHeroSubtitle, @NonNull TextView tvRiskText) {
    this.rootView = rootView;
    this.btnRiskCare = btnRiskCare;
    this.btnRiskDoctor = btnRiskDoctor;
    this.cardCareList = cardCareList;
    this.cardRisk = cardRisk;
    this.layoutCareList = layoutCareList;
    this.layoutEventLog = layoutEventLog;
    this.layoutStageTimeline = layoutStageTimeline;
    this.layoutStateOptions = layoutStateOptions;
    this.tvCareProgress = tvCareProgress;
    this.tvDailyCompare = tvDailyCompare;
    this.tvDailyConclusion = tvDailyConclusion;
    this.tvHeroStage = tvHeroStage;
    this.tvHeroSubtitle = tvHeroSubtitle;
    this.tvRiskText = tvRiskText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to turn them into layout params
   * yet.
   */
  @NonNull
  public static FragmentHealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent throws a NullPointerException from the
   * addView call.
   */
  @NonNull
  public static FragmentHealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding manually below means bind works on the same
    // detached-or-attached root either way.
    View root = inflater.inflate(R.layout.fragment_heal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a NestedScrollView, checked by the cast only after all fourteen lookups
   * succeed.
   */
  @NonNull
  public static FragmentHealBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup updates id first, so a break from this block leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.btn_risk_care;
      // findChildViewById returns a generic type, so a view of another class under this id fails
      // the assignment with a ClassCastException instead of breaking out.
      Button btnRiskCare = ViewBindings.findChildViewById(rootView, id);
      if (btnRiskCare == null) {
        break missingId;
      }

      id = R.id.btn_risk_doctor;
      Button btnRiskDoctor = ViewBindings.findChildViewById(rootView, id);
      if (btnRiskDoctor == null) {
        break missingId;
      }

      id = R.id.card_care_list;
      LinearLayout cardCareList = ViewBindings.findChildViewById(rootView, id);
      if (cardCareList == null) {
        break missingId;
      }

      id = R.id.card_risk;
      LinearLayout cardRisk = ViewBindings.findChildViewById(rootView, id);
      if (cardRisk == null) {
        break missingId;
      }

      id = R.id.layout_care_list;
      LinearLayout layoutCareList = ViewBindings.findChildViewById(rootView, id);
      if (layoutCareList == null) {
        break missingId;
      }

      id = R.id.layout_event_log;
      LinearLayout layoutEventLog = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventLog == null) {
        break missingId;
      }

      id = R.id.layout_stage_timeline;
      LinearLayout layoutStageTimeline = ViewBindings.findChildViewById(rootView, id);
      if (layoutStageTimeline == null) {
        break missingId;
      }

      id = R.id.layout_state_options;
      LinearLayout layoutStateOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateOptions == null) {
        break missingId;
      }

      id = R.id.tv_care_progress;
      TextView tvCareProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCareProgress == null) {
        break missingId;
      }

      id = R.id.tv_daily_compare;
      TextView tvDailyCompare = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyCompare == null) {
        break missingId;
      }

      id = R.id.tv_daily_conclusion;
      TextView tvDailyConclusion = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyConclusion == null) {
        break missingId;
      }

      // For example, if only tv_hero_stage is missing, the eleven earlier lookups pass, id holds
      // R.id.tv_hero_stage, and the next two ids are never checked.
      id = R.id.tv_hero_stage;
      TextView tvHeroStage = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroStage == null) {
        break missingId;
      }

      id = R.id.tv_hero_subtitle;
      TextView tvHeroSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_risk_text;
      TextView tvRiskText = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskText == null) {
        break missingId;
      }

      return new FragmentHealBinding((NestedScrollView) rootView, btnRiskCare, btnRiskDoctor,
          cardCareList, cardRisk, layoutCareList, layoutEventLog, layoutStageTimeline,
          layoutStateOptions, tvCareProgress, tvDailyCompare, tvDailyConclusion, tvHeroStage,
          tvHeroSubtitle, tvRiskText);
    }
    // Converts the failing id to its resource name so the exception message names the entry
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
