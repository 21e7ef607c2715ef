/*
 * Wraps the dose screen layout, which is rooted in a scroll view, exposing four buttons, five
 * LinearLayout containers and ten text views as public final fields. inflate builds the tree from
 * R.layout.fragment_dose and passes it to bind, or bind can be called on an existing tree. bind
 * resolves all nineteen children by id in the order they are declared and builds the object only
 * once every lookup succeeds. A missing view stops the search and is reported by its resource name
 * in a NullPointerException, so any id renamed or removed in the layout must be changed here too.
 * The binding only holds references and keeps no state beyond them.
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

public final class FragmentDoseBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, matching the cast in bind; getRoot returns the root with this type
   * so callers need no cast of their own.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnMarkApply;

  @NonNull
  public final Button btnResetLedger;

  @NonNull
  public final Button btnTimerSave;

  @NonNull
  public final Button btnTimerToggle;

  /**
   * The five LinearLayout fields are containers whose children are not bound here; only the
   * containers themselves are checked for presence.
   */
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
  public final TextView tvHeroCountdown;

  @NonNull
  public final TextView tvHeroSubtitle;

  @NonNull
  public final TextView tvIntervalLabel;

  @NonNull
  public final TextView tvLastApply;

  @NonNull
  public final TextView tvLedgerNote;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvWeekStats;

  /**
   * Only bind calls this constructor, and only with non-null views. Many parameters share a type,
   * with ten TextViews and five LinearLayouts in a row, so arguments passed in the wrong order
   * would compile and silently bind a field to the wrong view.
   */
  private FragmentDoseBinding(@NonNull NestedScrollView rootView, @NonNull Button btnMarkApply,
      @NonNull Button btnResetLedger, @NonNull Button btnTimerSave, @NonNull Button btnTimerToggle,
      @NonNull LinearLayout layoutDurationChips, @NonNull LinearLayout layoutIntervalChips,
      @NonNull LinearLayout layoutLedgerStats, @NonNull LinearLayout layoutScopeChips,
      @NonNull LinearLayout layoutSlotCards, @NonNull TextView tvDoseBreakdown,
      @NonNull TextView tvDosePump, @NonNull TextView tvDoseValue, @NonNull TextView tvHeroCountdown,
      @NonNull TextView tvHeroSubtitle, @NonNull TextView tvIntervalLabel,
      @NonNull TextView tvLastApply, @NonNull TextView tvLedgerNote, @NonNull TextView tvTimer,
      @NonNull TextView tvWeekStats) {
    this.rootView = rootView;
    this.btnMarkApply = btnMarkApply;
    this.btnResetLedger = btnResetLedger;
    this.btnTimerSave = btnTimerSave;
    this.btnTimerToggle = btnTimerToggle;
    this.layoutDurationChips = layoutDurationChips;
    this.layoutIntervalChips = layoutIntervalChips;
    this.layoutLedgerStats = layoutLedgerStats;
    this.layoutScopeChips = layoutScopeChips;
    this.layoutSlotCards = layoutSlotCards;
    this.tvDoseBreakdown = tvDoseBreakdown;
    this.tvDosePump = tvDosePump;
    this.tvDoseValue = tvDoseValue;
    this.tvHeroCountdown = tvHeroCountdown;
    this.tvHeroSubtitle = tvHeroSubtitle;
    this.tvIntervalLabel = tvIntervalLabel;
    this.tvLastApply = tvLastApply;
    this.tvLedgerNote = tvLedgerNote;
    this.tvTimer = tvTimer;
    this.tvWeekStats = tvWeekStats;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater gives the root no container layout params, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and addView
    // attaches afterwards; attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_dose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoseBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for error reporting: if btn_mark_apply and tv_week_stats are both absent,
      // only btn_mark_apply appears in the exception.
      id = R.id.btn_mark_apply;
      // findChildViewById looks only among the root's descendants, so the scroll view's own id
      // never matches.
      Button btnMarkApply = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkApply == null) {
        break missingId;
      }

      id = R.id.btn_reset_ledger;
      Button btnResetLedger = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.layout_duration_chips;
      // The return type is inferred from the assignment, so a view with this id that is not a
      // LinearLayout raises ClassCastException here instead of being treated as missing.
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

      id = R.id.tv_hero_countdown;
      TextView tvHeroCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroCountdown == null) {
        break missingId;
      }

      id = R.id.tv_hero_subtitle;
      TextView tvHeroSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_interval_label;
      TextView tvIntervalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalLabel == null) {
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

      id = R.id.tv_week_stats;
      TextView tvWeekStats = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekStats == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a NestedScrollView, as when bind is
      // handed the root of another layout.
      return new FragmentDoseBinding((NestedScrollView) rootView, btnMarkApply, btnResetLedger,
          btnTimerSave, btnTimerToggle, layoutDurationChips, layoutIntervalChips, layoutLedgerStats,
          layoutScopeChips, layoutSlotCards, tvDoseBreakdown, tvDosePump, tvDoseValue,
          tvHeroCountdown, tvHeroSubtitle, tvIntervalLabel, tvLastApply, tvLedgerNote, tvTimer,
          tvWeekStats);
    }
    // If every lookup through tv_ledger_note succeeds but tv_timer is missing, id still holds
    // R.id.tv_timer, and getResourceName expands it to package:type/entry form, so the message
    // ends in id/tv_timer rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
