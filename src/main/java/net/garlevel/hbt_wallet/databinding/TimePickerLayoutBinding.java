/*
 * Binds the time picker layout, whose root view is itself a TextInputLayout wrapping one
 * TextInputEditText, to typed fields. Callers either use one of the two inflate methods or pass an
 * already inflated view to bind. Both inflate methods end in bind, which looks up the edit text by
 * id and builds the holder. The root and componentBaseEditDateTimeTextInputLayout end up as the
 * same object, so either reference reaches the same view.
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

public final class TimePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText componentBaseEditDateTimeTextInputEditText;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child, so no id lookup
   * can fail for this field.
   */
  @NonNull
  public final TextInputLayout componentBaseEditDateTimeTextInputLayout;

  private TimePickerLayoutBinding(@NonNull TextInputLayout rootView,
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
  public static TimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from any container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params; attaching
    // happens through addView below, and a true flag with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.time_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.component_base_edit_date_time_text_input_edit_text;
      TextInputEditText componentBaseEditDateTimeTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (componentBaseEditDateTimeTextInputEditText == null) {
        break missingId;
      }

      // The root must be a TextInputLayout; any other root type makes this cast throw
      // ClassCastException before a binding is built.
      TextInputLayout componentBaseEditDateTimeTextInputLayout = (TextInputLayout) rootView;

      return new TimePickerLayoutBinding((TextInputLayout) rootView,
          componentBaseEditDateTimeTextInputEditText, componentBaseEditDateTimeTextInputLayout);
    }
    // Reached only through the break, so id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
