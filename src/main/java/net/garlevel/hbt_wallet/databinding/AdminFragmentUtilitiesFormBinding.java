/*
 * Gives typed access to the views of the admin_fragment_utilities_form layout under a LinearLayout
 * root: a DatePickerDay, an ImageView, two TextViews, a TextInputLayout with a TextInputEditText,
 * a ProgressBar and two LinearLayout sections. Both inflate overloads inflate the layout and call
 * bind, which searches all nine children in a fixed order. A missing child stops the search and
 * throws with that child's resource name. Otherwise the private constructor stores each view in a
 * final field, so an instance always has all nine.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.components.datepickerday.DatePickerDay;

public final class AdminFragmentUtilitiesFormBinding implements ViewBinding {
  /**
   * The LinearLayout root, returned by getRoot and not reachable through a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePickerDay dateOfReading;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final TextView fileName;

  /**
   * The TextInputLayout and the TextInputEditText below are looked up by separate ids, so both
   * must be present for bind to succeed.
   */
  @NonNull
  public final TextInputLayout meterReading;

  @NonNull
  public final TextInputEditText meterReadingValue;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView submitBtn;

  /**
   * This and uploadedComponent share a type and are told apart only by their ids.
   */
  @NonNull
  public final LinearLayout uploadComponent;

  @NonNull
  public final LinearLayout uploadedComponent;

  /**
   * Private; bind calls it only after every lookup returned a view, so it stores its arguments
   * without checking them.
   */
  private AdminFragmentUtilitiesFormBinding(@NonNull LinearLayout rootView,
      @NonNull DatePickerDay dateOfReading, @NonNull ImageView deleteBtn,
      @NonNull TextView fileName, @NonNull TextInputLayout meterReading,
      @NonNull TextInputEditText meterReadingValue, @NonNull ProgressBar progress,
      @NonNull TextView submitBtn, @NonNull LinearLayout uploadComponent,
      @NonNull LinearLayout uploadedComponent) {
    this.rootView = rootView;
    this.dateOfReading = dateOfReading;
    this.deleteBtn = deleteBtn;
    this.fileName = fileName;
    this.meterReading = meterReading;
    this.meterReadingValue = meterReadingValue;
    this.progress = progress;
    this.submitBtn = submitBtn;
    this.uploadComponent = uploadComponent;
    this.uploadedComponent = uploadedComponent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminFragmentUtilitiesFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller gets a detached root and must add it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminFragmentUtilitiesFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflater from attaching; the parent still lets it build the
    // root's layout params, and the manual addView below attaches when asked. A true flag with a
    // null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.admin_fragment_utilities_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminFragmentUtilitiesFormBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so a break carries the first missing id out of the
    // block; with both delete_btn and file_name absent, only delete_btn is reported.
    missingId: {
      id = R.id.date_of_reading;
      DatePickerDay dateOfReading = ViewBindings.findChildViewById(rootView, id);
      if (dateOfReading == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.meter_reading;
      TextInputLayout meterReading = ViewBindings.findChildViewById(rootView, id);
      if (meterReading == null) {
        break missingId;
      }

      id = R.id.meter_reading_value;
      TextInputEditText meterReadingValue = ViewBindings.findChildViewById(rootView, id);
      if (meterReadingValue == null) {
        break missingId;
      }

      // The progress id also appears in other layouts; the search covers only the children under
      // this root, so those views are not matched.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.upload_component;
      LinearLayout uploadComponent = ViewBindings.findChildViewById(rootView, id);
      if (uploadComponent == null) {
        break missingId;
      }

      id = R.id.uploaded_component;
      LinearLayout uploadedComponent = ViewBindings.findChildViewById(rootView, id);
      if (uploadedComponent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and only runs once
      // all nine children were found.
      return new AdminFragmentUtilitiesFormBinding((LinearLayout) rootView, dateOfReading,
          deleteBtn, fileName, meterReading, meterReadingValue, progress, submitBtn,
          uploadComponent, uploadedComponent);
    }
    // getResourceName expands the failed id to its package:id/name form, for example
    // net.garlevel.hbt_wallet:id/meter_reading_value, and the failure is raised as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
