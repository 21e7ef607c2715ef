/*
 * Gives typed access to the views of the fragment_ledger layout, whose root is a FrameLayout. Both
 * inflate overloads inflate that layout and pass its root to bind. bind finds each required child
 * by ID, wraps the two included sections in their own bindings, and passes everything to the
 * private constructor. The fields are final and set once, so a caller keeps one binding per
 * inflated tree and reads views from it instead of searching the tree again.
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
import com.ixlalio.travelaid.ui.widget.AllocationGraphView;
import com.ixlalio.travelaid.ui.widget.RateChartView;
import com.ixlalio.travelaid.ui.widget.SegmentedToggle;

public final class FragmentLedgerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AllocationGraphView allocationGraph;

  @NonNull
  public final TextView btnAddMember;

  /**
   * The included empty panel is exposed as its own binding, so its inner views are reached through
   * this field, not directly on this class.
   */
  @NonNull
  public final ViewLedgerEmptyBinding ledgerEmptyPanel;

  @NonNull
  public final LinearLayout ledgerRows;

  @NonNull
  public final LinearLayout memberList;

  @NonNull
  public final SegmentedToggle periodToggle;

  @NonNull
  public final RateChartView rateChart;

  /**
   * This is also an included section; its children belong to the nested binding, which
   * FragmentPlanBinding uses as well.
   */
  @NonNull
  public final ViewTabPromoCardBinding tabPromoCard;

  @NonNull
  public final TextView tvFamilyStockHint;

  @NonNull
  public final TextView tvFamilyWeekNeed;

  @NonNull
  public final TextView tvMemberSampleNote;

  @NonNull
  public final TextView tvPeriodMeta;

  @NonNull
  public final TextView tvPeriodTotal;

  @NonNull
  public final TextView tvSlopeHint;

  /**
   * The constructor is private so that every instance comes from bind, which has already checked
   * that no argument is null.
   */
  private FragmentLedgerBinding(@NonNull FrameLayout rootView,
      @NonNull AllocationGraphView allocationGraph, @NonNull TextView btnAddMember,
      @NonNull ViewLedgerEmptyBinding ledgerEmptyPanel, @NonNull LinearLayout ledgerRows,
      @NonNull LinearLayout memberList, @NonNull SegmentedToggle periodToggle,
      @NonNull RateChartView rateChart, @NonNull ViewTabPromoCardBinding tabPromoCard,
      @NonNull TextView tvFamilyStockHint, @NonNull TextView tvFamilyWeekNeed,
      @NonNull TextView tvMemberSampleNote, @NonNull TextView tvPeriodMeta,
      @NonNull TextView tvPeriodTotal, @NonNull TextView tvSlopeHint) {
    this.rootView = rootView;
    this.allocationGraph = allocationGraph;
    this.btnAddMember = btnAddMember;
    this.ledgerEmptyPanel = ledgerEmptyPanel;
    this.ledgerRows = ledgerRows;
    this.memberList = memberList;
    this.periodToggle = periodToggle;
    this.rateChart = rateChart;
    this.tabPromoCard = tabPromoCard;
    this.tvFamilyStockHint = tvFamilyStockHint;
    this.tvFamilyWeekNeed = tvFamilyWeekNeed;
    this.tvMemberSampleNote = tvMemberSampleNote;
    this.tvPeriodMeta = tvPeriodMeta;
    this.tvPeriodTotal = tvPeriodTotal;
    this.tvSlopeHint = tvSlopeHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets the inflater build layout params for
    // the root from parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_ledger, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLedgerBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall through to the
    // error path, with id still holding the ID that failed. Lookups run in field order, so only
    // the first missing view is reported: if both btn_add_member and rate_chart are absent, the
    // message names btn_add_member.
    missingId: {
      id = R.id.allocation_graph;
      AllocationGraphView allocationGraph = ViewBindings.findChildViewById(rootView, id);
      if (allocationGraph == null) {
        break missingId;
      }

      id = R.id.btn_add_member;
      TextView btnAddMember = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMember == null) {
        break missingId;
      }

      id = R.id.ledger_empty_panel;
      View ledgerEmptyPanel = ViewBindings.findChildViewById(rootView, id);
      if (ledgerEmptyPanel == null) {
        break missingId;
      }
      // The panel's own bind checks the panel's children; if one of them is missing, that call
      // throws instead of this method's error path.
      ViewLedgerEmptyBinding binding_ledgerEmptyPanel = ViewLedgerEmptyBinding.bind(ledgerEmptyPanel);

      id = R.id.ledger_rows;
      LinearLayout ledgerRows = ViewBindings.findChildViewById(rootView, id);
      if (ledgerRows == null) {
        break missingId;
      }

      id = R.id.member_list;
      LinearLayout memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.period_toggle;
      SegmentedToggle periodToggle = ViewBindings.findChildViewById(rootView, id);
      if (periodToggle == null) {
        break missingId;
      }

      id = R.id.rate_chart;
      RateChartView rateChart = ViewBindings.findChildViewById(rootView, id);
      if (rateChart == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      ViewTabPromoCardBinding binding_tabPromoCard = ViewTabPromoCardBinding.bind(tabPromoCard);

      id = R.id.tv_family_stock_hint;
      TextView tvFamilyStockHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyStockHint == null) {
        break missingId;
      }

      id = R.id.tv_family_week_need;
      TextView tvFamilyWeekNeed = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyWeekNeed == null) {
        break missingId;
      }

      id = R.id.tv_member_sample_note;
      TextView tvMemberSampleNote = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSampleNote == null) {
        break missingId;
      }

      id = R.id.tv_period_meta;
      TextView tvPeriodMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodMeta == null) {
        break missingId;
      }

      id = R.id.tv_period_total;
      TextView tvPeriodTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodTotal == null) {
        break missingId;
      }

      id = R.id.tv_slope_hint;
      TextView tvSlopeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSlopeHint == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentLedgerBinding((FrameLayout) rootView, allocationGraph, btnAddMember,
          binding_ledgerEmptyPanel, ledgerRows, memberList, periodToggle, rateChart,
          binding_tabPromoCard, tvFamilyStockHint, tvFamilyWeekNeed, tvMemberSampleNote,
          tvPeriodMeta, tvPeriodTotal, tvSlopeHint);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
