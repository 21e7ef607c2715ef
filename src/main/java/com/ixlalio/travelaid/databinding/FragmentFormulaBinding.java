/*
 * Turns the fragment_formula layout into an object whose fields point straight at its views, so
 * callers can use them without doing their own id lookups. Either inflate overload builds the view
 * tree and then calls bind, and bind finds every required child by id and passes all of them to
 * the private constructor in one call. The tab_promo_card include is held as its own nested
 * ViewTabPromoCardBinding instead of a bare View. When any required id is missing, bind throws
 * instead of returning a partly filled binding, so every field of a returned object is set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;
import com.ixlalio.travelaid.ui.widget.FormulaMatrixView;
import com.ixlalio.travelaid.ui.widget.NumberStepper;

public final class FragmentFormulaBinding implements ViewBinding {
  /**
   * Stored privately and exposed only through getRoot, with the FrameLayout type taken from the
   * cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAddReplenish;

  @NonNull
  public final TextView btnCheckTrip;

  @NonNull
  public final TextView btnCreatePlan;

  @NonNull
  public final TextView btnRecord;

  @NonNull
  public final TextView btnSaveFormula;

  @NonNull
  public final LinearLayout detailCard;

  @NonNull
  public final FormulaMatrixView formulaMatrix;

  @NonNull
  public final NumberStepper stepPeople;

  @NonNull
  public final NumberStepper stepTripDays;

  /**
   * Holds a binding rather than a view, so the card's own children are reached through this
   * object's fields.
   */
  @NonNull
  public final ViewTabPromoCardBinding tabPromoCard;

  @NonNull
  public final TextView tvBestWindow;

  @NonNull
  public final TextView tvEnvLine;

  @NonNull
  public final TextView tvReapplyGap;

  @NonNull
  public final TextView tvResultHint;

  @NonNull
  public final TextView tvResultMl;

  @NonNull
  public final TextView tvTodayMl;

  @NonNull
  public final TextView tvTripResult;

  @NonNull
  public final TextView tvWeekCount;

  @NonNull
  public final TextView tvWeekMl;

  /**
   * Private, so bind is the only path that creates an instance, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private FragmentFormulaBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAddReplenish,
      @NonNull TextView btnCheckTrip, @NonNull TextView btnCreatePlan, @NonNull TextView btnRecord,
      @NonNull TextView btnSaveFormula, @NonNull LinearLayout detailCard,
      @NonNull FormulaMatrixView formulaMatrix, @NonNull NumberStepper stepPeople,
      @NonNull NumberStepper stepTripDays, @NonNull ViewTabPromoCardBinding tabPromoCard,
      @NonNull TextView tvBestWindow, @NonNull TextView tvEnvLine, @NonNull TextView tvReapplyGap,
      @NonNull TextView tvResultHint, @NonNull TextView tvResultMl, @NonNull TextView tvTodayMl,
      @NonNull TextView tvTripResult, @NonNull TextView tvWeekCount, @NonNull TextView tvWeekMl) {
    this.rootView = rootView;
    this.btnAddReplenish = btnAddReplenish;
    this.btnCheckTrip = btnCheckTrip;
    this.btnCreatePlan = btnCreatePlan;
    this.btnRecord = btnRecord;
    this.btnSaveFormula = btnSaveFormula;
    this.detailCard = detailCard;
    this.formulaMatrix = formulaMatrix;
    this.stepPeople = stepPeople;
    this.stepTripDays = stepTripDays;
    this.tabPromoCard = tabPromoCard;
    this.tvBestWindow = tvBestWindow;
    this.tvEnvLine = tvEnvLine;
    this.tvReapplyGap = tvReapplyGap;
    this.tvResultHint = tvResultHint;
    this.tvResultMl = tvResultMl;
    this.tvTodayMl = tvTodayMl;
    this.tvTripResult = tvTripResult;
    this.tvWeekCount = tvWeekCount;
    this.tvWeekMl = tvWeekMl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root element's layout_ attributes are not turned into layout params
   * until some later code adds the view to a container.
   */
  @NonNull
  public static FragmentFormulaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentFormulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params from the parent but leaves the attaching to
    // the step below, so bind always sees a detached root.
    View root = inflater.inflate(R.layout.fragment_formula, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind reaches the caller after the root has already been added to parent
    // when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere, and it must be a FrameLayout or the cast at the
   * end fails with a ClassCastException.
   */
  @NonNull
  public static FragmentFormulaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so when a break leaves this block, id still holds the one
    // that failed.
    missingId: {
      // For example, if tv_env_line is absent, the ten lookups before it succeed, id ends as
      // R.id.tv_env_line, and the exception names that id.
      id = R.id.btn_add_replenish;
      TextView btnAddReplenish = ViewBindings.findChildViewById(rootView, id);
      if (btnAddReplenish == null) {
        break missingId;
      }

      id = R.id.btn_check_trip;
      TextView btnCheckTrip = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckTrip == null) {
        break missingId;
      }

      id = R.id.btn_create_plan;
      TextView btnCreatePlan = ViewBindings.findChildViewById(rootView, id);
      if (btnCreatePlan == null) {
        break missingId;
      }

      id = R.id.btn_record;
      TextView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_save_formula;
      TextView btnSaveFormula = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveFormula == null) {
        break missingId;
      }

      id = R.id.detail_card;
      LinearLayout detailCard = ViewBindings.findChildViewById(rootView, id);
      if (detailCard == null) {
        break missingId;
      }

      id = R.id.formula_matrix;
      FormulaMatrixView formulaMatrix = ViewBindings.findChildViewById(rootView, id);
      if (formulaMatrix == null) {
        break missingId;
      }

      id = R.id.step_people;
      NumberStepper stepPeople = ViewBindings.findChildViewById(rootView, id);
      if (stepPeople == null) {
        break missingId;
      }

      id = R.id.step_trip_days;
      NumberStepper stepTripDays = ViewBindings.findChildViewById(rootView, id);
      if (stepTripDays == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      // Typed as a plain View because the include is wrapped below rather than stored itself.
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure inside the card surfaces
      // before checks on later ids such as tv_best_window.
      ViewTabPromoCardBinding binding_tabPromoCard = ViewTabPromoCardBinding.bind(tabPromoCard);

      id = R.id.tv_best_window;
      TextView tvBestWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvBestWindow == null) {
        break missingId;
      }

      id = R.id.tv_env_line;
      TextView tvEnvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvLine == null) {
        break missingId;
      }

      id = R.id.tv_reapply_gap;
      TextView tvReapplyGap = ViewBindings.findChildViewById(rootView, id);
      if (tvReapplyGap == null) {
        break missingId;
      }

      id = R.id.tv_result_hint;
      TextView tvResultHint = ViewBindings.findChildViewById(rootView, id);
      if (tvResultHint == null) {
        break missingId;
      }

      id = R.id.tv_result_ml;
      TextView tvResultMl = ViewBindings.findChildViewById(rootView, id);
      if (tvResultMl == null) {
        break missingId;
      }

      id = R.id.tv_today_ml;
      TextView tvTodayMl = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayMl == null) {
        break missingId;
      }

      id = R.id.tv_trip_result;
      TextView tvTripResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTripResult == null) {
        break missingId;
      }

      id = R.id.tv_week_count;
      TextView tvWeekCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekCount == null) {
        break missingId;
      }

      id = R.id.tv_week_ml;
      TextView tvWeekMl = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekMl == null) {
        break missingId;
      }

      // Only reached after all nineteen lookups have succeeded.
      return new FragmentFormulaBinding((FrameLayout) rootView, btnAddReplenish, btnCheckTrip,
          btnCreatePlan, btnRecord, btnSaveFormula, detailCard, formulaMatrix, stepPeople,
          stepTripDays, binding_tabPromoCard, tvBestWindow, tvEnvLine, tvReapplyGap, tvResultHint,
          tvResultMl, tvTodayMl, tvTripResult, tvWeekCount, tvWeekMl);
    }
    // getResourceName gives the full package:type/entry form, such as
    // com.ixlalio.travelaid:id/tv_week_ml, rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
