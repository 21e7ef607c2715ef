/*
 * Binds the fragment_dossier layout, whose root is a NestedScrollView, to typed references for its
 * buttons, option containers, text rows and summary texts. inflate builds the view tree and passes
 * its root to bind. bind finds each required child by ID in a fixed order and only then calls the
 * private constructor. A missing child stops the lookups and raises an exception naming that
 * child's resource, so a returned binding always has every field set. No child here is wrapped in
 * a nested binding; each field is a plain view.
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

/**
 * Exposes nineteen child views as public final fields alongside a private root. Once the
 * constructor has run, none of these references change.
 */
public final class FragmentDossierBinding implements ViewBinding {
  /**
   * Typed NestedScrollView because bind casts the root to that class. A layout whose root is
   * anything else fails with ClassCastException after all the lookups have passed.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnBackupData;

  @NonNull
  public final Button btnClearRecords;

  @NonNull
  public final LinearLayout layoutFontOptions;

  @NonNull
  public final LinearLayout layoutRecordList;

  @NonNull
  public final LinearLayout layoutSeasonOptions;

  @NonNull
  public final LinearLayout layoutSkinOptions;

  @NonNull
  public final LinearLayout layoutThemeOptions;

  @NonNull
  public final LinearLayout layoutTimeOptions;

  @NonNull
  public final LinearLayout layoutWeatherOptions;

  @NonNull
  public final LinearLayout layoutWeekStats;

  /**
   * The row entries are typed TextView, so callers reach only TextView members through these
   * fields without casting.
   */
  @NonNull
  public final TextView rowAbout;

  @NonNull
  public final TextView rowAgreement;

  @NonNull
  public final TextView rowManual;

  @NonNull
  public final TextView rowPrivacy;

  @NonNull
  public final TextView rowQuiz;

  @NonNull
  public final TextView rowVersion;

  @NonNull
  public final TextView tvHeroSummary;

  @NonNull
  public final TextView tvRecordCount;

  @NonNull
  public final TextView tvWeekNote;

  /**
   * Private, so instances come only from bind, after each child has been found.
   */
  private FragmentDossierBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnBackupData, @NonNull Button btnClearRecords,
      @NonNull LinearLayout layoutFontOptions, @NonNull LinearLayout layoutRecordList,
      @NonNull LinearLayout layoutSeasonOptions, @NonNull LinearLayout layoutSkinOptions,
      @NonNull LinearLayout layoutThemeOptions, @NonNull LinearLayout layoutTimeOptions,
      @NonNull LinearLayout layoutWeatherOptions, @NonNull LinearLayout layoutWeekStats,
      @NonNull TextView rowAbout, @NonNull TextView rowAgreement, @NonNull TextView rowManual,
      @NonNull TextView rowPrivacy, @NonNull TextView rowQuiz, @NonNull TextView rowVersion,
      @NonNull TextView tvHeroSummary, @NonNull TextView tvRecordCount,
      @NonNull TextView tvWeekNote) {
    this.rootView = rootView;
    this.btnBackupData = btnBackupData;
    this.btnClearRecords = btnClearRecords;
    this.layoutFontOptions = layoutFontOptions;
    this.layoutRecordList = layoutRecordList;
    this.layoutSeasonOptions = layoutSeasonOptions;
    this.layoutSkinOptions = layoutSkinOptions;
    this.layoutThemeOptions = layoutThemeOptions;
    this.layoutTimeOptions = layoutTimeOptions;
    this.layoutWeatherOptions = layoutWeatherOptions;
    this.layoutWeekStats = layoutWeekStats;
    this.rowAbout = rowAbout;
    this.rowAgreement = rowAgreement;
    this.rowManual = rowManual;
    this.rowPrivacy = rowPrivacy;
    this.rowQuiz = rowQuiz;
    this.rowVersion = rowVersion;
    this.tvHeroSummary = tvHeroSummary;
    this.tvRecordCount = tvRecordCount;
    this.tvWeekNote = tvWeekNote;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDossierBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDossierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the inflated root, not the parent. When parent is
    // given, it is used only for the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_dossier, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child must exist under rootView. The first missing one aborts the binding, and the
   * lookups after it never run.
   */
  @NonNull
  public static FragmentDossierBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      id = R.id.btn_backup_data;
      // The result is null when the view has no matching child, which is what sends control out of
      // the block.
      Button btnBackupData = ViewBindings.findChildViewById(rootView, id);
      if (btnBackupData == null) {
        break missingId;
      }

      id = R.id.btn_clear_records;
      Button btnClearRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnClearRecords == null) {
        break missingId;
      }

      id = R.id.layout_font_options;
      LinearLayout layoutFontOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutFontOptions == null) {
        break missingId;
      }

      id = R.id.layout_record_list;
      LinearLayout layoutRecordList = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordList == null) {
        break missingId;
      }

      id = R.id.layout_season_options;
      LinearLayout layoutSeasonOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeasonOptions == null) {
        break missingId;
      }

      id = R.id.layout_skin_options;
      LinearLayout layoutSkinOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkinOptions == null) {
        break missingId;
      }

      id = R.id.layout_theme_options;
      LinearLayout layoutThemeOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutThemeOptions == null) {
        break missingId;
      }

      id = R.id.layout_time_options;
      LinearLayout layoutTimeOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeOptions == null) {
        break missingId;
      }

      id = R.id.layout_weather_options;
      LinearLayout layoutWeatherOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeatherOptions == null) {
        break missingId;
      }

      id = R.id.layout_week_stats;
      LinearLayout layoutWeekStats = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeekStats == null) {
        break missingId;
      }

      id = R.id.row_about;
      TextView rowAbout = ViewBindings.findChildViewById(rootView, id);
      if (rowAbout == null) {
        break missingId;
      }

      id = R.id.row_agreement;
      TextView rowAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rowAgreement == null) {
        break missingId;
      }

      id = R.id.row_manual;
      TextView rowManual = ViewBindings.findChildViewById(rootView, id);
      if (rowManual == null) {
        break missingId;
      }

      id = R.id.row_privacy;
      TextView rowPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rowPrivacy == null) {
        break missingId;
      }

      id = R.id.row_quiz;
      TextView rowQuiz = ViewBindings.findChildViewById(rootView, id);
      if (rowQuiz == null) {
        break missingId;
      }

      id = R.id.row_version;
      TextView rowVersion = ViewBindings.findChildViewById(rootView, id);
      if (rowVersion == null) {
        break missingId;
      }

      id = R.id.tv_hero_summary;
      TextView tvHeroSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroSummary == null) {
        break missingId;
      }

      id = R.id.tv_record_count;
      TextView tvRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCount == null) {
        break missingId;
      }

      id = R.id.tv_week_note;
      TextView tvWeekNote = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekNote == null) {
        break missingId;
      }

      // All lookups succeeded at this point. The cast is the last place bind can fail, and only if
      // the root has the wrong type.
      return new FragmentDossierBinding((NestedScrollView) rootView, btnBackupData, btnClearRecords,
          layoutFontOptions, layoutRecordList, layoutSeasonOptions, layoutSkinOptions,
          layoutThemeOptions, layoutTimeOptions, layoutWeatherOptions, layoutWeekStats, rowAbout,
          rowAgreement, rowManual, rowPrivacy, rowQuiz, rowVersion, tvHeroSummary, tvRecordCount,
          tvWeekNote);
    }
    // Converts the ID into a name like com.ixlalio.travelaid:id/row_quiz so the exception says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException and names only the first missing child, even if several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
