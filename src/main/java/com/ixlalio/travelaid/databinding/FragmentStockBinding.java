/*
 * Gives typed references to every view of the fragment_stock layout, whose root is a FrameLayout.
 * Either inflate overload builds that layout and hands its root to bind. bind looks up each
 * required view by id, wraps the tab_promo_card subtree in its own ViewTabPromoCardBinding, and
 * calls the private constructor only after every lookup has succeeded. The fields are final and
 * set once, so a binding stays tied to the one view tree it was built from. A missing view stops
 * construction with a NullPointerException rather than leaving any field null.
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
import com.ixlalio.travelaid.ui.widget.NumberStepper;

public final class FragmentStockBinding implements ViewBinding {
  /**
   * The layout's root as passed to bind; getRoot returns it, and it is the view a caller places on
   * screen.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAddShadeHat;

  @NonNull
  public final TextView btnAddShadeSleeve;

  @NonNull
  public final TextView btnAddShadeUmbrella;

  @NonNull
  public final TextView btnAddStock;

  @NonNull
  public final TextView btnClearSample;

  @NonNull
  public final TextView btnCostAnalysis;

  @NonNull
  public final TextView btnSaveBudget;

  @NonNull
  public final FrameLayout gearHost;

  @NonNull
  public final LinearLayout replenishList;

  @NonNull
  public final LinearLayout shadeList;

  /**
   * A NumberStepper rather than a platform widget: if the view with id step_budget is of another
   * class, the assignment in bind throws ClassCastException instead of returning null.
   */
  @NonNull
  public final NumberStepper stepBudget;

  @NonNull
  public final LinearLayout stockList;

  /**
   * A nested binding, not a view: the views inside the promo card are reached through this object,
   * which bind builds from the view with id tab_promo_card.
   */
  @NonNull
  public final ViewTabPromoCardBinding tabPromoCard;

  @NonNull
  public final TextView tvBudget;

  @NonNull
  public final TextView tvExpireWarn;

  @NonNull
  public final TextView tvSampleNote;

  @NonNull
  public final TextView tvStockSummary;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument; each argument maps one to one onto the field of the same name.
   */
  private FragmentStockBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAddShadeHat,
      @NonNull TextView btnAddShadeSleeve, @NonNull TextView btnAddShadeUmbrella,
      @NonNull TextView btnAddStock, @NonNull TextView btnClearSample,
      @NonNull TextView btnCostAnalysis, @NonNull TextView btnSaveBudget,
      @NonNull FrameLayout gearHost, @NonNull LinearLayout replenishList,
      @NonNull LinearLayout shadeList, @NonNull NumberStepper stepBudget,
      @NonNull LinearLayout stockList, @NonNull ViewTabPromoCardBinding tabPromoCard,
      @NonNull TextView tvBudget, @NonNull TextView tvExpireWarn, @NonNull TextView tvSampleNote,
      @NonNull TextView tvStockSummary) {
    this.rootView = rootView;
    this.btnAddShadeHat = btnAddShadeHat;
    this.btnAddShadeSleeve = btnAddShadeSleeve;
    this.btnAddShadeUmbrella = btnAddShadeUmbrella;
    this.btnAddStock = btnAddStock;
    this.btnClearSample = btnClearSample;
    this.btnCostAnalysis = btnCostAnalysis;
    this.btnSaveBudget = btnSaveBudget;
    this.gearHost = gearHost;
    this.replenishList = replenishList;
    this.shadeList = shadeList;
    this.stepBudget = stepBudget;
    this.stockList = stockList;
    this.tabPromoCard = tabPromoCard;
    this.tvBudget = tvBudget;
    this.tvExpireWarn = tvExpireWarn;
    this.tvSampleNote = tvSampleNote;
    this.tvStockSummary = tvStockSummary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve against and the
    // view stays unattached; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params here and
    // the view is added just below. With attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached, so both paths produce identical
    // bindings.
    return bind(root);
  }

  @NonNull
  public static FragmentStockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found. Lookups follow field order: with both btn_add_shade_hat and btn_add_stock
    // missing, the error names btn_add_shade_hat and the later views are never searched.
    missingId: {
      id = R.id.btn_add_shade_hat;
      TextView btnAddShadeHat = ViewBindings.findChildViewById(rootView, id);
      if (btnAddShadeHat == null) {
        break missingId;
      }

      id = R.id.btn_add_shade_sleeve;
      TextView btnAddShadeSleeve = ViewBindings.findChildViewById(rootView, id);
      if (btnAddShadeSleeve == null) {
        break missingId;
      }

      id = R.id.btn_add_shade_umbrella;
      TextView btnAddShadeUmbrella = ViewBindings.findChildViewById(rootView, id);
      if (btnAddShadeUmbrella == null) {
        break missingId;
      }

      id = R.id.btn_add_stock;
      TextView btnAddStock = ViewBindings.findChildViewById(rootView, id);
      if (btnAddStock == null) {
        break missingId;
      }

      id = R.id.btn_clear_sample;
      TextView btnClearSample = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSample == null) {
        break missingId;
      }

      id = R.id.btn_cost_analysis;
      TextView btnCostAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (btnCostAnalysis == null) {
        break missingId;
      }

      id = R.id.btn_save_budget;
      TextView btnSaveBudget = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveBudget == null) {
        break missingId;
      }

      id = R.id.gear_host;
      FrameLayout gearHost = ViewBindings.findChildViewById(rootView, id);
      if (gearHost == null) {
        break missingId;
      }

      id = R.id.replenish_list;
      LinearLayout replenishList = ViewBindings.findChildViewById(rootView, id);
      if (replenishList == null) {
        break missingId;
      }

      id = R.id.shade_list;
      LinearLayout shadeList = ViewBindings.findChildViewById(rootView, id);
      if (shadeList == null) {
        break missingId;
      }

      id = R.id.step_budget;
      NumberStepper stepBudget = ViewBindings.findChildViewById(rootView, id);
      if (stepBudget == null) {
        break missingId;
      }

      id = R.id.stock_list;
      LinearLayout stockList = ViewBindings.findChildViewById(rootView, id);
      if (stockList == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      // Fetched as a plain View, since the nested binding class does its own typed lookups inside
      // this subtree.
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      // Built before tv_budget is searched, so on a run that later breaks out for a missing text
      // view, this nested binding is created and then discarded.
      ViewTabPromoCardBinding binding_tabPromoCard = ViewTabPromoCardBinding.bind(tabPromoCard);

      id = R.id.tv_budget;
      TextView tvBudget = ViewBindings.findChildViewById(rootView, id);
      if (tvBudget == null) {
        break missingId;
      }

      id = R.id.tv_expire_warn;
      TextView tvExpireWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireWarn == null) {
        break missingId;
      }

      id = R.id.tv_sample_note;
      TextView tvSampleNote = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleNote == null) {
        break missingId;
      }

      id = R.id.tv_stock_summary;
      TextView tvStockSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvStockSummary == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast requires the layout's root to
      // be a FrameLayout, and any other root type throws ClassCastException here.
      return new FragmentStockBinding((FrameLayout) rootView, btnAddShadeHat, btnAddShadeSleeve,
          btnAddShadeUmbrella, btnAddStock, btnClearSample, btnCostAnalysis, btnSaveBudget,
          gearHost, replenishList, shadeList, stepBudget, stockList, binding_tabPromoCard, tvBudget,
          tvExpireWarn, tvSampleNote, tvStockSummary);
    }
    // Reached only through a break. The message carries the full resource name, such as
    // com.ixlalio.travelaid:id/step_budget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
