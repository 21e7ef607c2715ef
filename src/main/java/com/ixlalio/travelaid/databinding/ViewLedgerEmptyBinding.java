/*
 * Wraps the ledger's empty panel so callers can reach its single button without a lookup. inflate
 * creates the panel and calls bind, which finds the button by id and builds the binding, or throws
 * naming btn_go_formula when it is absent.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;

/**
 * Binding for the ledger's empty panel (view_ledger_empty): a LinearLayout root with the button
 * that leads to the plan tab.
 */
public final class ViewLedgerEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so any TextView subclass in the layout, a Button included, can fill
   * it.
   */
  @NonNull
  public final TextView btnGoFormula;

  private ViewLedgerEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGoFormula) {
    this.rootView = rootView;
    this.btnGoFormula = btnGoFormula;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLedgerEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLedgerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, the root is added to parent afterwards, and
    // parent must then not be null.
    View root = inflater.inflate(R.layout.view_ledger_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLedgerEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_go_formula;
      TextView btnGoFormula = ViewBindings.findChildViewById(rootView, id);
      if (btnGoFormula == null) {
        break missingId;
      }

      return new ViewLedgerEmptyBinding((LinearLayout) rootView, btnGoFormula);
    }
    // Only btn_go_formula is looked up, so this exception always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
