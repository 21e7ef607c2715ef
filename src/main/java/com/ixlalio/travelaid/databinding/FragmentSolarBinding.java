/*
 * Gives typed, non-null access to the views of the solar screen layout, whose root is a
 * NestedScrollView. The inflate overloads build the tree from R.layout.fragment_solar and pass the
 * root to bind. bind looks up twenty-six child views by ID in a fixed order and hands them, with
 * the root, to the private constructor, so bind is the only path that builds an instance. The
 * fields are five block LinearLayouts, two Buttons, five more LinearLayouts, one SunCompassView
 * and thirteen TextViews, each set once and never reassigned. A layout missing any required ID
 * fails in bind with a NullPointerException naming the first such ID.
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
import com.ixlalio.travelaid.ui.widget.SunCompassView;

public final class FragmentSolarBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView to match the cast in bind; getRoot returns this rather than any of
   * the child fields.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The five block_solar_* LinearLayouts are looked up first in bind, so a missing one is reported
   * ahead of any other missing view.
   */
  @NonNull
  public final LinearLayout blockSolarChecklist;

  @NonNull
  public final LinearLayout blockSolarCompass;

  @NonNull
  public final LinearLayout blockSolarHero;

  @NonNull
  public final LinearLayout blockSolarManual;

  @NonNull
  public final LinearLayout blockSolarPunch;

  @NonNull
  public final Button btnOpenManual;

  @NonNull
  public final Button btnOpenQuiz;

  /**
   * These LinearLayouts are bound like the others: bind checks only that a LinearLayout with each
   * ID exists, not what children it holds.
   */
  @NonNull
  public final LinearLayout layoutPunchSlots;

  @NonNull
  public final LinearLayout layoutThreeThings;

  @NonNull
  public final LinearLayout layoutTimeline;

  @NonNull
  public final LinearLayout layoutTimelineLegend;

  @NonNull
  public final LinearLayout layoutWeekBars;

  /**
   * The only custom view type here. The view with ID sun_compass must be a SunCompassView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SunCompassView sunCompass;

  /**
   * The thirteen TextViews follow. Each is bound by ID only, and nothing in this class sets their
   * text or visibility.
   */
  @NonNull
  public final TextView tvActionBody;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final TextView tvCompassDetail;

  @NonNull
  public final TextView tvHeroMinutes;

  @NonNull
  public final TextView tvHeroSubtitle;

  @NonNull
  public final TextView tvHeroUv;

  @NonNull
  public final TextView tvManualDesc;

  @NonNull
  public final TextView tvPunchProgress;

  @NonNull
  public final TextView tvSafeWindow;

  @NonNull
  public final TextView tvSafeWindowNote;

  @NonNull
  public final TextView tvStreak;

  @NonNull
  public final TextView tvThreeThingsProgress;

  @NonNull
  public final TextView tvWeekFootprintTotal;

  /**
   * Private and called only from bind, after all twenty-six lookups have returned non-null views;
   * that is what makes each NonNull field hold.
   */
  private FragmentSolarBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout blockSolarChecklist, @NonNull LinearLayout blockSolarCompass,
      @NonNull LinearLayout blockSolarHero, @NonNull LinearLayout blockSolarManual,
      @NonNull LinearLayout blockSolarPunch, @NonNull Button btnOpenManual,
      @NonNull Button btnOpenQuiz, @NonNull LinearLayout layoutPunchSlots,
      @NonNull LinearLayout layoutThreeThings, @NonNull LinearLayout layoutTimeline,
      @NonNull LinearLayout layoutTimelineLegend, @NonNull LinearLayout layoutWeekBars,
      @NonNull SunCompassView sunCompass, @NonNull TextView tvActionBody,
      @NonNull TextView tvActionTitle, @NonNull TextView tvCompassDetail,
      @NonNull TextView tvHeroMinutes, @NonNull TextView tvHeroSubtitle, @NonNull TextView tvHeroUv,
      @NonNull TextView tvManualDesc, @NonNull TextView tvPunchProgress,
      @NonNull TextView tvSafeWindow, @NonNull TextView tvSafeWindowNote,
      @NonNull TextView tvStreak, @NonNull TextView tvThreeThingsProgress,
      @NonNull TextView tvWeekFootprintTotal) {
    this.rootView = rootView;
    this.blockSolarChecklist = blockSolarChecklist;
    this.blockSolarCompass = blockSolarCompass;
    this.blockSolarHero = blockSolarHero;
    this.blockSolarManual = blockSolarManual;
    this.blockSolarPunch = blockSolarPunch;
    this.btnOpenManual = btnOpenManual;
    this.btnOpenQuiz = btnOpenQuiz;
    this.layoutPunchSlots = layoutPunchSlots;
    this.layoutThreeThings = layoutThreeThings;
    this.layoutTimeline = layoutTimeline;
    this.layoutTimelineLegend = layoutTimelineLegend;
    this.layoutWeekBars = layoutWeekBars;
    this.sunCompass = sunCompass;
    this.tvActionBody = tvActionBody;
    this.tvActionTitle = tvActionTitle;
    this.tvCompassDetail = tvCompassDetail;
    this.tvHeroMinutes = tvHeroMinutes;
    this.tvHeroSubtitle = tvHeroSubtitle;
    this.tvHeroUv = tvHeroUv;
    this.tvManualDesc = tvManualDesc;
    this.tvPunchProgress = tvPunchProgress;
    this.tvSafeWindow = tvSafeWindow;
    this.tvSafeWindowNote = tvSafeWindowNote;
    this.tvStreak = tvStreak;
    this.tvThreeThingsProgress = tvThreeThingsProgress;
    this.tvWeekFootprintTotal = tvWeekFootprintTotal;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSolarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root receives no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSolarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies LayoutParams. Attaching happens
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_solar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSolarBinding bind(@NonNull View rootView) {
    // Set before each lookup and declared outside the labelled block, so after a break it holds
    // exactly the ID whose view was missing.
    int id;
    missingId: {
      id = R.id.block_solar_checklist;
      // findChildViewById searches the views below rootView, not rootView itself. Its generic
      // result is cast at each assignment, so a view of the wrong type throws ClassCastException
      // instead of breaking out.
      LinearLayout blockSolarChecklist = ViewBindings.findChildViewById(rootView, id);
      if (blockSolarChecklist == null) {
        break missingId;
      }

      id = R.id.block_solar_compass;
      LinearLayout blockSolarCompass = ViewBindings.findChildViewById(rootView, id);
      if (blockSolarCompass == null) {
        break missingId;
      }

      id = R.id.block_solar_hero;
      LinearLayout blockSolarHero = ViewBindings.findChildViewById(rootView, id);
      if (blockSolarHero == null) {
        break missingId;
      }

      id = R.id.block_solar_manual;
      LinearLayout blockSolarManual = ViewBindings.findChildViewById(rootView, id);
      if (blockSolarManual == null) {
        break missingId;
      }

      id = R.id.block_solar_punch;
      LinearLayout blockSolarPunch = ViewBindings.findChildViewById(rootView, id);
      if (blockSolarPunch == null) {
        break missingId;
      }

      id = R.id.btn_open_manual;
      // Button extends TextView, but this field is declared Button, so a plain TextView with this
      // ID fails the cast rather than binding.
      Button btnOpenManual = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenManual == null) {
        break missingId;
      }

      id = R.id.btn_open_quiz;
      Button btnOpenQuiz = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenQuiz == null) {
        break missingId;
      }

      id = R.id.layout_punch_slots;
      LinearLayout layoutPunchSlots = ViewBindings.findChildViewById(rootView, id);
      if (layoutPunchSlots == null) {
        break missingId;
      }

      id = R.id.layout_three_things;
      LinearLayout layoutThreeThings = ViewBindings.findChildViewById(rootView, id);
      if (layoutThreeThings == null) {
        break missingId;
      }

      id = R.id.layout_timeline;
      LinearLayout layoutTimeline = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeline == null) {
        break missingId;
      }

      id = R.id.layout_timeline_legend;
      LinearLayout layoutTimelineLegend = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimelineLegend == null) {
        break missingId;
      }

      id = R.id.layout_week_bars;
      LinearLayout layoutWeekBars = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeekBars == null) {
        break missingId;
      }

      id = R.id.sun_compass;
      SunCompassView sunCompass = ViewBindings.findChildViewById(rootView, id);
      if (sunCompass == null) {
        break missingId;
      }

      id = R.id.tv_action_body;
      TextView tvActionBody = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBody == null) {
        break missingId;
      }

      id = R.id.tv_action_title;
      TextView tvActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitle == null) {
        break missingId;
      }

      id = R.id.tv_compass_detail;
      TextView tvCompassDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCompassDetail == null) {
        break missingId;
      }

      id = R.id.tv_hero_minutes;
      TextView tvHeroMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroMinutes == null) {
        break missingId;
      }

      id = R.id.tv_hero_subtitle;
      TextView tvHeroSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_hero_uv;
      TextView tvHeroUv = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroUv == null) {
        break missingId;
      }

      id = R.id.tv_manual_desc;
      TextView tvManualDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvManualDesc == null) {
        break missingId;
      }

      id = R.id.tv_punch_progress;
      TextView tvPunchProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPunchProgress == null) {
        break missingId;
      }

      id = R.id.tv_safe_window;
      TextView tvSafeWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeWindow == null) {
        break missingId;
      }

      id = R.id.tv_safe_window_note;
      TextView tvSafeWindowNote = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeWindowNote == null) {
        break missingId;
      }

      // The order of these checks decides the report: if btn_open_quiz and tv_streak were both
      // missing, only btn_open_quiz is named, since it is checked earlier.
      id = R.id.tv_streak;
      TextView tvStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvStreak == null) {
        break missingId;
      }

      id = R.id.tv_three_things_progress;
      TextView tvThreeThingsProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeThingsProgress == null) {
        break missingId;
      }

      id = R.id.tv_week_footprint_total;
      TextView tvWeekFootprintTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekFootprintTotal == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast throws ClassCastException if the root
      // passed to bind is not a NestedScrollView.
      return new FragmentSolarBinding((NestedScrollView) rootView, blockSolarChecklist,
          blockSolarCompass, blockSolarHero, blockSolarManual, blockSolarPunch, btnOpenManual,
          btnOpenQuiz, layoutPunchSlots, layoutThreeThings, layoutTimeline, layoutTimelineLegend,
          layoutWeekBars, sunCompass, tvActionBody, tvActionTitle, tvCompassDetail, tvHeroMinutes,
          tvHeroSubtitle, tvHeroUv, tvManualDesc, tvPunchProgress, tvSafeWindow, tvSafeWindowNote,
          tvStreak, tvThreeThingsProgress, tvWeekFootprintTotal);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry form, so a
    // missing tv_streak is reported as com.ixlalio.travelaid:id/tv_streak.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers of inflate and bind see the same exception type
    // for any absent view, with only the first missing ID in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
