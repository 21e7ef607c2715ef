/*
 * Wraps the protection-profile setup dialog layout, exposing its save button, card, four row
 * layouts and five text views as public final fields. inflate creates the tree from
 * R.layout.dialog_protection_profile_setup and hands it to bind, and bind can also take an
 * existing tree. bind resolves all eleven children by id in a fixed order and builds the object
 * only when every lookup succeeds. The first missing id ends the search and is reported by
 * resource name in a NullPointerException, so the ids here must stay in step with the layout file.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixlalio.travelaid.R;

public final class DialogProtectionProfileSetupBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so the view passed to bind must be exactly that kind of root;
   * getRoot returns it with this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnProfileSave;

  @NonNull
  public final MaterialCardView cardSetupRoot;

  @NonNull
  public final LinearLayout rowSeason;

  @NonNull
  public final LinearLayout rowSkin;

  @NonNull
  public final LinearLayout rowTime;

  @NonNull
  public final LinearLayout rowWeather;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSeasonHint;

  @NonNull
  public final TextView tvSkinHint;

  @NonNull
  public final TextView tvTimeHint;

  @NonNull
  public final TextView tvWeatherHint;

  /**
   * Only bind reaches this constructor. Four LinearLayout and five TextView parameters sit side by
   * side, so arguments passed in the wrong order would still compile and leave fields pointing at
   * the wrong rows or hints.
   */
  private DialogProtectionProfileSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnProfileSave, @NonNull MaterialCardView cardSetupRoot,
      @NonNull LinearLayout rowSeason, @NonNull LinearLayout rowSkin, @NonNull LinearLayout rowTime,
      @NonNull LinearLayout rowWeather, @NonNull TextView tvProgress,
      @NonNull TextView tvSeasonHint, @NonNull TextView tvSkinHint, @NonNull TextView tvTimeHint,
      @NonNull TextView tvWeatherHint) {
    this.rootView = rootView;
    this.btnProfileSave = btnProfileSave;
    this.cardSetupRoot = cardSetupRoot;
    this.rowSeason = rowSeason;
    this.rowSkin = rowSkin;
    this.rowTime = rowTime;
    this.rowWeather = rowWeather;
    this.tvProgress = tvProgress;
    this.tvSeasonHint = tvSeasonHint;
    this.tvSkinHint = tvSkinHint;
    this.tvTimeHint = tvTimeHint;
    this.tvWeatherHint = tvWeatherHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtectionProfileSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container: with a null parent the root gets no
    // container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtectionProfileSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; parent only provides layout params, and
    // addView attaches afterwards. Passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_protection_profile_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtectionProfileSetupBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if btn_profile_save and tv_weather_hint are both
      // absent, only btn_profile_save is reported.
      id = R.id.btn_profile_save;
      Button btnProfileSave = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileSave == null) {
        break missingId;
      }

      id = R.id.card_setup_root;
      MaterialCardView cardSetupRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardSetupRoot == null) {
        break missingId;
      }

      id = R.id.row_season;
      // The result type is inferred from the assignment, so a view with this id that is not a
      // LinearLayout fails with ClassCastException here rather than returning null.
      LinearLayout rowSeason = ViewBindings.findChildViewById(rootView, id);
      if (rowSeason == null) {
        break missingId;
      }

      id = R.id.row_skin;
      LinearLayout rowSkin = ViewBindings.findChildViewById(rootView, id);
      if (rowSkin == null) {
        break missingId;
      }

      id = R.id.row_time;
      LinearLayout rowTime = ViewBindings.findChildViewById(rootView, id);
      if (rowTime == null) {
        break missingId;
      }

      id = R.id.row_weather;
      LinearLayout rowWeather = ViewBindings.findChildViewById(rootView, id);
      if (rowWeather == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_season_hint;
      TextView tvSeasonHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonHint == null) {
        break missingId;
      }

      id = R.id.tv_skin_hint;
      TextView tvSkinHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinHint == null) {
        break missingId;
      }

      id = R.id.tv_time_hint;
      TextView tvTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHint == null) {
        break missingId;
      }

      id = R.id.tv_weather_hint;
      TextView tvWeatherHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogProtectionProfileSetupBinding((ConstraintLayout) rootView, btnProfileSave,
          cardSetupRoot, rowSeason, rowSkin, rowTime, rowWeather, tvProgress, tvSeasonHint,
          tvSkinHint, tvTimeHint, tvWeatherHint);
    }
    // With every view up to row_time present but row_weather missing, id still holds
    // R.id.row_weather, and getResourceName turns it into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
