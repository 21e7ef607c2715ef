/*
 * Binds the fragment_knowledge_hub layout to typed fields: a grid, a strip container, a search
 * pill and the included tab promo card. The inflate overloads build the view tree and call bind,
 * which checks four ids in order. The promo card include gets its own ViewTabPromoCardBinding
 * before the outer binding is built. A missing id makes bind throw an exception naming the first
 * one that failed, so no partly filled instance is returned.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;
import com.ixlalio.travelaid.ui.widget.SearchPill;

public final class FragmentKnowledgeHubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridLayout knowledgeGrid;

  @NonNull
  public final LinearLayout scenarioStrip;

  @NonNull
  public final SearchPill searchPill;

  /**
   * A nested binding rather than a view, giving typed access to the card's children.
   */
  @NonNull
  public final ViewTabPromoCardBinding tabPromoCard;

  private FragmentKnowledgeHubBinding(@NonNull FrameLayout rootView,
      @NonNull GridLayout knowledgeGrid, @NonNull LinearLayout scenarioStrip,
      @NonNull SearchPill searchPill, @NonNull ViewTabPromoCardBinding tabPromoCard) {
    this.rootView = rootView;
    this.knowledgeGrid = knowledgeGrid;
    this.scenarioStrip = scenarioStrip;
    this.searchPill = searchPill;
    this.tabPromoCard = tabPromoCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKnowledgeHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentKnowledgeHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_knowledge_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKnowledgeHubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so when the block exits early, id is the one reported.
    missingId: {
      id = R.id.knowledge_grid;
      GridLayout knowledgeGrid = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeGrid == null) {
        break missingId;
      }

      id = R.id.scenario_strip;
      LinearLayout scenarioStrip = ViewBindings.findChildViewById(rootView, id);
      if (scenarioStrip == null) {
        break missingId;
      }

      id = R.id.search_pill;
      SearchPill searchPill = ViewBindings.findChildViewById(rootView, id);
      if (searchPill == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      // Found as a plain View because only the wrapping binding below is kept.
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      // This nested bind runs before the outer object exists, so any failure inside it stops
      // construction here.
      ViewTabPromoCardBinding binding_tabPromoCard = ViewTabPromoCardBinding.bind(tabPromoCard);

      // The root must be a FrameLayout, or this cast throws ClassCastException after all four
      // lookups have passed.
      return new FragmentKnowledgeHubBinding((FrameLayout) rootView, knowledgeGrid, scenarioStrip,
          searchPill, binding_tabPromoCard);
    }
    // For example, if search_pill is missing, the message ends with
    // com.ixlalio.travelaid:id/search_pill and tab_promo_card is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
