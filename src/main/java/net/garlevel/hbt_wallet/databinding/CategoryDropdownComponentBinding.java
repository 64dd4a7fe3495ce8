/*
 * Binds the category_dropdown_component layout, exposing a Material TextInputLayout and a
 * TextInputEditText under a LinearLayout root. inflate creates the view, adds it to parent only
 * when asked, and calls bind. bind looks up the edit text first and then the layout, throwing a
 * NullPointerException with the resource name of the first one missing. The root is cast, not
 * looked up, so it must be a LinearLayout.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.garlevel.hbt_wallet.R;

public final class CategoryDropdownComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText componentBaseEditDateTimeTextInputEditText;

  @NonNull
  public final TextInputLayout componentBaseEditDateTimeTextInputLayout;

  private CategoryDropdownComponentBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText componentBaseEditDateTimeTextInputEditText,
      @NonNull TextInputLayout componentBaseEditDateTimeTextInputLayout) {
    this.rootView = rootView;
    this.componentBaseEditDateTimeTextInputEditText = componentBaseEditDateTimeTextInputEditText;
    this.componentBaseEditDateTimeTextInputLayout = componentBaseEditDateTimeTextInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryDropdownComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryDropdownComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root even when a parent is given. parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.category_dropdown_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryDropdownComponentBinding bind(@NonNull View rootView) {
    int id;
    // Because the edit text is checked first, a layout lacking both ids reports only the edit-text
    // id.
    missingId: {
      id = R.id.component_base_edit_date_time_text_input_edit_text;
      TextInputEditText componentBaseEditDateTimeTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (componentBaseEditDateTimeTextInputEditText == null) {
        break missingId;
      }

      id = R.id.component_base_edit_date_time_text_input_layout;
      // Found independently of the edit text; bind does not check that one contains the other.
      TextInputLayout componentBaseEditDateTimeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (componentBaseEditDateTimeTextInputLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, not the missing-view
      // error.
      return new CategoryDropdownComponentBinding((LinearLayout) rootView,
          componentBaseEditDateTimeTextInputEditText, componentBaseEditDateTimeTextInputLayout);
    }
    // Reached only through a break, when id holds the resource id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
