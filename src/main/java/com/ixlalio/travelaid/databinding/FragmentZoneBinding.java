/*
 * Gives typed access to the fifteen views of the fragment_zone layout, whose root is a
 * NestedScrollView. The inflate overloads build that layout and pass its root to bind. bind looks
 * up every view by id in a fixed order and only then calls the private constructor, so every field
 * of a finished binding is non-null. Two fields, a SegmentProgressView and a SkinMapView, are
 * custom widgets that bind fetches by their own class; the rest are platform LinearLayout and
 * TextView views.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;
import com.ixlalio.travelaid.ui.widget.SegmentProgressView;
import com.ixlalio.travelaid.ui.widget.SkinMapView;

public final class FragmentZoneBinding implements ViewBinding {
  /**
   * The scrolling root, returned by getRoot; every other field is a view found below it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout cardMissing;

  @NonNull
  public final LinearLayout layoutBudgetBars;

  @NonNull
  public final LinearLayout layoutCompanionList;

  @NonNull
  public final LinearLayout layoutGearList;

  @NonNull
  public final LinearLayout layoutShelterSlots;

  @NonNull
  public final LinearLayout layoutZoneList;

  /**
   * This field and skinMap have custom widget types. If the view found at pv_shelter_total or
   * skin_map is of another class, the assignment in bind throws ClassCastException rather than
   * yielding null.
   */
  @NonNull
  public final SegmentProgressView pvShelterTotal;

  @NonNull
  public final SkinMapView skinMap;

  @NonNull
  public final TextView tvBudgetSummary;

  @NonNull
  public final TextView tvHeroRatio;

  @NonNull
  public final TextView tvHeroSubtitle;

  @NonNull
  public final TextView tvMissingText;

  @NonNull
  public final TextView tvShelterAdvice;

  @NonNull
  public final TextView tvShelterPercent;

  @NonNull
  public final TextView tvZoneProgress;

  /**
   * Private, so instances come only from bind after all fifteen views were found; each argument
   * lands in the field of the same name.
   */
  private FragmentZoneBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout cardMissing, @NonNull LinearLayout layoutBudgetBars,
      @NonNull LinearLayout layoutCompanionList, @NonNull LinearLayout layoutGearList,
      @NonNull LinearLayout layoutShelterSlots, @NonNull LinearLayout layoutZoneList,
      @NonNull SegmentProgressView pvShelterTotal, @NonNull SkinMapView skinMap,
      @NonNull TextView tvBudgetSummary, @NonNull TextView tvHeroRatio,
      @NonNull TextView tvHeroSubtitle, @NonNull TextView tvMissingText,
      @NonNull TextView tvShelterAdvice, @NonNull TextView tvShelterPercent,
      @NonNull TextView tvZoneProgress) {
    this.rootView = rootView;
    this.cardMissing = cardMissing;
    this.layoutBudgetBars = layoutBudgetBars;
    this.layoutCompanionList = layoutCompanionList;
    this.layoutGearList = layoutGearList;
    this.layoutShelterSlots = layoutShelterSlots;
    this.layoutZoneList = layoutZoneList;
    this.pvShelterTotal = pvShelterTotal;
    this.skinMap = skinMap;
    this.tvBudgetSummary = tvBudgetSummary;
    this.tvHeroRatio = tvHeroRatio;
    this.tvHeroSubtitle = tvHeroSubtitle;
    this.tvMissingText = tvMissingText;
    this.tvShelterAdvice = tvShelterAdvice;
    this.tvShelterPercent = tvShelterPercent;
    this.tvZoneProgress = tvZoneProgress;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and is not attached, which
    // leaves the attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only shapes the layout params; the explicit addView below
    // does the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind call follows either path, so an attached and a detached root are bound
    // identically.
    return bind(root);
  }

  @NonNull
  public static FragmentZoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed. The
    // search stops at the first gap: with card_missing absent, no other view is looked up and the
    // error names card_missing.
    missingId: {
      id = R.id.card_missing;
      LinearLayout cardMissing = ViewBindings.findChildViewById(rootView, id);
      if (cardMissing == null) {
        break missingId;
      }

      id = R.id.layout_budget_bars;
      LinearLayout layoutBudgetBars = ViewBindings.findChildViewById(rootView, id);
      if (layoutBudgetBars == null) {
        break missingId;
      }

      id = R.id.layout_companion_list;
      LinearLayout layoutCompanionList = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompanionList == null) {
        break missingId;
      }

      id = R.id.layout_gear_list;
      LinearLayout layoutGearList = ViewBindings.findChildViewById(rootView, id);
      if (layoutGearList == null) {
        break missingId;
      }

      id = R.id.layout_shelter_slots;
      LinearLayout layoutShelterSlots = ViewBindings.findChildViewById(rootView, id);
      if (layoutShelterSlots == null) {
        break missingId;
      }

      id = R.id.layout_zone_list;
      LinearLayout layoutZoneList = ViewBindings.findChildViewById(rootView, id);
      if (layoutZoneList == null) {
        break missingId;
      }

      id = R.id.pv_shelter_total;
      SegmentProgressView pvShelterTotal = ViewBindings.findChildViewById(rootView, id);
      if (pvShelterTotal == null) {
        break missingId;
      }

      id = R.id.skin_map;
      SkinMapView skinMap = ViewBindings.findChildViewById(rootView, id);
      if (skinMap == null) {
        break missingId;
      }

      id = R.id.tv_budget_summary;
      TextView tvBudgetSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetSummary == null) {
        break missingId;
      }

      id = R.id.tv_hero_ratio;
      TextView tvHeroRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroRatio == null) {
        break missingId;
      }

      id = R.id.tv_hero_subtitle;
      TextView tvHeroSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_missing_text;
      TextView tvMissingText = ViewBindings.findChildViewById(rootView, id);
      if (tvMissingText == null) {
        break missingId;
      }

      id = R.id.tv_shelter_advice;
      TextView tvShelterAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvShelterAdvice == null) {
        break missingId;
      }

      id = R.id.tv_shelter_percent;
      TextView tvShelterPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvShelterPercent == null) {
        break missingId;
      }

      id = R.id.tv_zone_progress;
      TextView tvZoneProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvZoneProgress == null) {
        break missingId;
      }

      // All fifteen lookups passed. The cast throws ClassCastException if the layout's root is not
      // a NestedScrollView.
      return new FragmentZoneBinding((NestedScrollView) rootView, cardMissing, layoutBudgetBars,
          layoutCompanionList, layoutGearList, layoutShelterSlots, layoutZoneList, pvShelterTotal,
          skinMap, tvBudgetSummary, tvHeroRatio, tvHeroSubtitle, tvMissingText, tvShelterAdvice,
          tvShelterPercent, tvZoneProgress);
    }
    // The message names the first missing view in full, such as com.ixlalio.travelaid:id/skin_map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
