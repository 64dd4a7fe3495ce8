/*
 * Binds the watersports_date_picker layout, whose root is a TextInputLayout holding one
 * TextInputEditText. bind finds the edit text by id, reuses the root as the layout field, and
 * throws naming the id if the edit text is missing.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.garlevel.hbt_wallet.R;

public final class WatersportsDatePickerBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText componentBaseEditDateTimeTextInputEditText;

  /**
   * The same object as getRoot(), because bind takes it from the root by cast.
   */
  @NonNull
  public final TextInputLayout componentBaseEditDateTimeTextInputLayout;

  private WatersportsDatePickerBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText componentBaseEditDateTimeTextInputEditText,
      @NonNull TextInputLayout componentBaseEditDateTimeTextInputLayout) {
    this.rootView = rootView;
    this.componentBaseEditDateTimeTextInputEditText = componentBaseEditDateTimeTextInputEditText;
    this.componentBaseEditDateTimeTextInputLayout = componentBaseEditDateTimeTextInputLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatersportsDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatersportsDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated TextInputLayout. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.watersports_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatersportsDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // Holds a single lookup, so the throw below can only report the edit text's id.
    missingId: {
      id = R.id.component_base_edit_date_time_text_input_edit_text;
      TextInputEditText componentBaseEditDateTimeTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (componentBaseEditDateTimeTextInputEditText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a TextInputLayout. It is reached
      // only after the edit text is found.
      TextInputLayout componentBaseEditDateTimeTextInputLayout = (TextInputLayout) rootView;

      return new WatersportsDatePickerBinding((TextInputLayout) rootView,
          componentBaseEditDateTimeTextInputEditText, componentBaseEditDateTimeTextInputLayout);
    }
    // getResourceName turns the id into a readable package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
