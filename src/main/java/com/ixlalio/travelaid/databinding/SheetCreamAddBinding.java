/*
 * Binds sheet_cream_add, a LinearLayout form with two EditTexts, a SegmentedToggle, three
 * NumberSteppers and a TextView. Callers either inflate it or bind an existing root. bind resolves
 * all seven children by id in a fixed order and builds the binding only if each one is found;
 * otherwise it throws with the resource name of the first one missing. The resulting fields are
 * final and public, so code using the sheet reads and wires the inputs straight from them.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;
import com.ixlalio.travelaid.ui.widget.NumberStepper;
import com.ixlalio.travelaid.ui.widget.SegmentedToggle;

public final class SheetCreamAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSaveStock;

  /**
   * SegmentedToggle and NumberStepper are the app's own widgets; the layout must use those classes
   * at these ids for bind's implicit casts to hold.
   */
  @NonNull
  public final SegmentedToggle categoryToggle;

  @NonNull
  public final EditText etExpire;

  @NonNull
  public final EditText etName;

  @NonNull
  public final NumberStepper stepCapacity;

  @NonNull
  public final NumberStepper stepPerUse;

  @NonNull
  public final NumberStepper stepRemain;

  private SheetCreamAddBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSaveStock,
      @NonNull SegmentedToggle categoryToggle, @NonNull EditText etExpire, @NonNull EditText etName,
      @NonNull NumberStepper stepCapacity, @NonNull NumberStepper stepPerUse,
      @NonNull NumberStepper stepRemain) {
    this.rootView = rootView;
    this.btnSaveStock = btnSaveStock;
    this.categoryToggle = categoryToggle;
    this.etExpire = etExpire;
    this.etName = etName;
    this.stepCapacity = stepCapacity;
    this.stepPerUse = stepPerUse;
    this.stepRemain = stepRemain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCreamAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCreamAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater) arrives here with parent null and attachToParent false. The root
    // is then neither given parent layout params nor attached, and bind runs on the bare tree.
    View root = inflater.inflate(R.layout.sheet_cream_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCreamAddBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with that view's id left in id.
    int id;
    missingId: {
      id = R.id.btn_save_stock;
      TextView btnSaveStock = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveStock == null) {
        break missingId;
      }

      id = R.id.category_toggle;
      SegmentedToggle categoryToggle = ViewBindings.findChildViewById(rootView, id);
      if (categoryToggle == null) {
        break missingId;
      }

      id = R.id.et_expire;
      EditText etExpire = ViewBindings.findChildViewById(rootView, id);
      if (etExpire == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.step_capacity;
      NumberStepper stepCapacity = ViewBindings.findChildViewById(rootView, id);
      if (stepCapacity == null) {
        break missingId;
      }

      id = R.id.step_per_use;
      NumberStepper stepPerUse = ViewBindings.findChildViewById(rootView, id);
      if (stepPerUse == null) {
        break missingId;
      }

      id = R.id.step_remain;
      NumberStepper stepRemain = ViewBindings.findChildViewById(rootView, id);
      if (stepRemain == null) {
        break missingId;
      }

      // Arguments go in the constructor's parameter order, which is also the lookup order above.
      return new SheetCreamAddBinding((LinearLayout) rootView, btnSaveStock, categoryToggle,
          etExpire, etName, stepCapacity, stepPerUse, stepRemain);
    }
    // getResourceName turns the int left in id back into its package:type/entry name, so a missing
    // step_per_use is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
