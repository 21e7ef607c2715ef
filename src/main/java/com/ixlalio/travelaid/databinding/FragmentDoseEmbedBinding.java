/*
 * Binds the fragment_dose_embed layout to typed view references. inflate builds the view tree from
 * that layout and hands its root to bind, which looks up each required child by ID and passes them
 * to the private constructor. Five of the children are section headers, and each is kept as its
 * own ViewDoseSectionHeaderBinding rather than as a raw view. bind either returns a binding with
 * every field set or throws an exception naming the first child it could not find, so callers
 * never get a partly filled object. getRoot returns the top LinearLayout for attaching to a parent
 * or setting as content.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;

/**
 * Holds one reference per required child. All of them are final and set once by the constructor,
 * and nothing in this class reassigns them.
 */
public final class FragmentDoseEmbedBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is exposed only through getRoot and is typed LinearLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMarkApply;

  @NonNull
  public final TextView btnResetLedger;

  @NonNull
  public final Button btnTimerSave;

  @NonNull
  public final Button btnTimerToggle;

  /**
   * The header fields hold nested bindings, not views, so a header's own children are reached
   * through these objects.
   */
  @NonNull
  public final ViewDoseSectionHeaderBinding headerCalculator;

  @NonNull
  public final ViewDoseSectionHeaderBinding headerLedger;

  @NonNull
  public final ViewDoseSectionHeaderBinding headerReapply;

  @NonNull
  public final ViewDoseSectionHeaderBinding headerTimer;

  @NonNull
  public final ViewDoseSectionHeaderBinding headerUv;

  @NonNull
  public final LinearLayout layoutDurationChips;

  @NonNull
  public final LinearLayout layoutIntervalChips;

  @NonNull
  public final LinearLayout layoutLedgerStats;

  @NonNull
  public final LinearLayout layoutScopeChips;

  @NonNull
  public final LinearLayout layoutSlotCards;

  @NonNull
  public final TextView tvDoseBreakdown;

  @NonNull
  public final TextView tvDosePump;

  @NonNull
  public final TextView tvDoseValue;

  @NonNull
  public final TextView tvLastApply;

  @NonNull
  public final TextView tvLedgerNote;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private FragmentDoseEmbedBinding(@NonNull LinearLayout rootView, @NonNull Button btnMarkApply,
      @NonNull TextView btnResetLedger, @NonNull Button btnTimerSave, @NonNull Button btnTimerToggle,
      @NonNull ViewDoseSectionHeaderBinding headerCalculator,
      @NonNull ViewDoseSectionHeaderBinding headerLedger,
      @NonNull ViewDoseSectionHeaderBinding headerReapply,
      @NonNull ViewDoseSectionHeaderBinding headerTimer,
      @NonNull ViewDoseSectionHeaderBinding headerUv, @NonNull LinearLayout layoutDurationChips,
      @NonNull LinearLayout layoutIntervalChips, @NonNull LinearLayout layoutLedgerStats,
      @NonNull LinearLayout layoutScopeChips, @NonNull LinearLayout layoutSlotCards,
      @NonNull TextView tvDoseBreakdown, @NonNull TextView tvDosePump, @NonNull TextView tvDoseValue,
      @NonNull TextView tvLastApply, @NonNull TextView tvLedgerNote, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnMarkApply = btnMarkApply;
    this.btnResetLedger = btnResetLedger;
    this.btnTimerSave = btnTimerSave;
    this.btnTimerToggle = btnTimerToggle;
    this.headerCalculator = headerCalculator;
    this.headerLedger = headerLedger;
    this.headerReapply = headerReapply;
    this.headerTimer = headerTimer;
    this.headerUv = headerUv;
    this.layoutDurationChips = layoutDurationChips;
    this.layoutIntervalChips = layoutIntervalChips;
    this.layoutLedgerStats = layoutLedgerStats;
    this.layoutScopeChips = layoutScopeChips;
    this.layoutSlotCards = layoutSlotCards;
    this.tvDoseBreakdown = tvDoseBreakdown;
    this.tvDosePump = tvDosePump;
    this.tvDoseValue = tvDoseValue;
    this.tvLastApply = tvLastApply;
    this.tvLedgerNote = tvLedgerNote;
    this.tvTimer = tvTimer;
  }

  /**
   * Returns the view that was passed to bind, the same object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static FragmentDoseEmbedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoseEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so that inflate returns the layout's own root rather than the
    // parent, because bind needs that root; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_dose_embed, parent, false);
    // When attachToParent is true, parent must be non-null, since it is used directly here without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the root of this layout: every child must be found under it, and the
   * final cast expects a LinearLayout.
   */
  @NonNull
  public static FragmentDoseEmbedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      id = R.id.btn_mark_apply;
      // findChildViewById returns null when no matching child is found. The lookups run in field
      // order, and each result is checked before the next lookup starts.
      Button btnMarkApply = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkApply == null) {
        break missingId;
      }

      id = R.id.btn_reset_ledger;
      TextView btnResetLedger = ViewBindings.findChildViewById(rootView, id);
      if (btnResetLedger == null) {
        break missingId;
      }

      id = R.id.btn_timer_save;
      Button btnTimerSave = ViewBindings.findChildViewById(rootView, id);
      if (btnTimerSave == null) {
        break missingId;
      }

      id = R.id.btn_timer_toggle;
      Button btnTimerToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnTimerToggle == null) {
        break missingId;
      }

      id = R.id.header_calculator;
      View headerCalculator = ViewBindings.findChildViewById(rootView, id);
      if (headerCalculator == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the later lookups run. If
      // a later child turns out to be missing, this object is discarded and the exception is
      // thrown.
      ViewDoseSectionHeaderBinding binding_headerCalculator = ViewDoseSectionHeaderBinding.bind(headerCalculator);

      id = R.id.header_ledger;
      View headerLedger = ViewBindings.findChildViewById(rootView, id);
      if (headerLedger == null) {
        break missingId;
      }
      ViewDoseSectionHeaderBinding binding_headerLedger = ViewDoseSectionHeaderBinding.bind(headerLedger);

      id = R.id.header_reapply;
      View headerReapply = ViewBindings.findChildViewById(rootView, id);
      if (headerReapply == null) {
        break missingId;
      }
      ViewDoseSectionHeaderBinding binding_headerReapply = ViewDoseSectionHeaderBinding.bind(headerReapply);

      id = R.id.header_timer;
      View headerTimer = ViewBindings.findChildViewById(rootView, id);
      if (headerTimer == null) {
        break missingId;
      }
      ViewDoseSectionHeaderBinding binding_headerTimer = ViewDoseSectionHeaderBinding.bind(headerTimer);

      id = R.id.header_uv;
      View headerUv = ViewBindings.findChildViewById(rootView, id);
      if (headerUv == null) {
        break missingId;
      }
      ViewDoseSectionHeaderBinding binding_headerUv = ViewDoseSectionHeaderBinding.bind(headerUv);

      id = R.id.layout_duration_chips;
      LinearLayout layoutDurationChips = ViewBindings.findChildViewById(rootView, id);
      if (layoutDurationChips == null) {
        break missingId;
      }

      id = R.id.layout_interval_chips;
      LinearLayout layoutIntervalChips = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntervalChips == null) {
        break missingId;
      }

      id = R.id.layout_ledger_stats;
      LinearLayout layoutLedgerStats = ViewBindings.findChildViewById(rootView, id);
      if (layoutLedgerStats == null) {
        break missingId;
      }

      id = R.id.layout_scope_chips;
      LinearLayout layoutScopeChips = ViewBindings.findChildViewById(rootView, id);
      if (layoutScopeChips == null) {
        break missingId;
      }

      id = R.id.layout_slot_cards;
      LinearLayout layoutSlotCards = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlotCards == null) {
        break missingId;
      }

      id = R.id.tv_dose_breakdown;
      TextView tvDoseBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (tvDoseBreakdown == null) {
        break missingId;
      }

      id = R.id.tv_dose_pump;
      TextView tvDosePump = ViewBindings.findChildViewById(rootView, id);
      if (tvDosePump == null) {
        break missingId;
      }

      id = R.id.tv_dose_value;
      TextView tvDoseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDoseValue == null) {
        break missingId;
      }

      id = R.id.tv_last_apply;
      TextView tvLastApply = ViewBindings.findChildViewById(rootView, id);
      if (tvLastApply == null) {
        break missingId;
      }

      id = R.id.tv_ledger_note;
      TextView tvLedgerNote = ViewBindings.findChildViewById(rootView, id);
      if (tvLedgerNote == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have succeeded, so every constructor argument is
      // non-null here.
      return new FragmentDoseEmbedBinding((LinearLayout) rootView, btnMarkApply, btnResetLedger,
          btnTimerSave, btnTimerToggle, binding_headerCalculator, binding_headerLedger,
          binding_headerReapply, binding_headerTimer, binding_headerUv, layoutDurationChips,
          layoutIntervalChips, layoutLedgerStats, layoutScopeChips, layoutSlotCards,
          tvDoseBreakdown, tvDosePump, tvDoseValue, tvLastApply, tvLedgerNote, tvTimer);
    }
    // Turns the numeric ID into its full resource name so the message is readable. For example, a
    // missing tv_timer yields com.ixlalio.travelaid:id/tv_timer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, so after that one is restored, another missing child
    // may show up on the next bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
