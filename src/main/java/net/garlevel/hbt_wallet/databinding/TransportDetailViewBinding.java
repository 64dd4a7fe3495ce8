/*
 * Binds the transport detail layout, a LinearLayout root, to eight typed children. These are two
 * text views used as book and cancel controls, a date picker, a time picker, a description input
 * with its edit text, a terms component and a vehicle component. Both inflate methods end in bind,
 * which resolves each child by id in a fixed order. It returns a holder only when every child
 * exists and throws on the first one missing. The binding attaches no listeners and sets no
 * values; the code holding it does that through the public fields.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.components.datepickerday.DatePickerDay;
import net.garlevel.hbt_wallet.components.timepicker.TimePicker;
import net.garlevel.hbt_wallet.features.transport.components.tccomponent.TermsConditionsComponent;
import net.garlevel.hbt_wallet.features.transport.components.vehicle.VehicleComponent;

public final class TransportDetailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so tapping it does nothing unless the owner of the binding sets a click
   * listener.
   */
  @NonNull
  public final TextView bookTransferBtn;

  @NonNull
  public final TextView cancelTransferBtn;

  @NonNull
  public final DatePickerDay dateTrip;

  /**
   * The input layout and its edit text are separate fields, each found by its own id, so bind
   * fails if either id is missing from the layout file.
   */
  @NonNull
  public final TextInputLayout description;

  @NonNull
  public final TextInputEditText descriptionValue;

  @NonNull
  public final TermsConditionsComponent termsAndConditions;

  /**
   * Custom view types are found the same way as platform views; the child under this id must be of
   * this class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TimePicker timeTrip;

  @NonNull
  public final VehicleComponent vehicleDetails;

  private TransportDetailViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookTransferBtn, @NonNull TextView cancelTransferBtn,
      @NonNull DatePickerDay dateTrip, @NonNull TextInputLayout description,
      @NonNull TextInputEditText descriptionValue,
      @NonNull TermsConditionsComponent termsAndConditions, @NonNull TimePicker timeTrip,
      @NonNull VehicleComponent vehicleDetails) {
    this.rootView = rootView;
    this.bookTransferBtn = bookTransferBtn;
    this.cancelTransferBtn = cancelTransferBtn;
    this.dateTrip = dateTrip;
    this.description = description;
    this.descriptionValue = descriptionValue;
    this.termsAndConditions = termsAndConditions;
    this.timeTrip = timeTrip;
    this.vehicleDetails = vehicleDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards only when asked; a true
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.transport_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportDetailViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Checks follow this order and stop at the first missing id; for instance, with both
      // date_trip and vehicle_details absent, the exception names date_trip.
      id = R.id.book_transfer_btn;
      TextView bookTransferBtn = ViewBindings.findChildViewById(rootView, id);
      if (bookTransferBtn == null) {
        break missingId;
      }

      id = R.id.cancel_transfer_btn;
      TextView cancelTransferBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelTransferBtn == null) {
        break missingId;
      }

      id = R.id.date_trip;
      DatePickerDay dateTrip = ViewBindings.findChildViewById(rootView, id);
      if (dateTrip == null) {
        break missingId;
      }

      id = R.id.description;
      TextInputLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_value;
      TextInputEditText descriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (descriptionValue == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      TermsConditionsComponent termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.time_trip;
      TimePicker timeTrip = ViewBindings.findChildViewById(rootView, id);
      if (timeTrip == null) {
        break missingId;
      }

      id = R.id.vehicle_details;
      VehicleComponent vehicleDetails = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetails == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so no public field of the result is null.
      return new TransportDetailViewBinding((LinearLayout) rootView, bookTransferBtn,
          cancelTransferBtn, dateTrip, description, descriptionValue, termsAndConditions, timeTrip,
          vehicleDetails);
    }
    // The id left from the failed step is turned into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
