/*
 * Gives typed access to the views of the admin_booking_form_major layout: five HbtInput fields, a
 * PassengerSelection and a TimePicker under a LinearLayout root. Callers either inflate the layout
 * with an inflate overload or hand an already inflated root to bind. Both paths end in bind, which
 * looks up every required child and then builds the instance through the private constructor. An
 * instance therefore exists only when all seven children were found, and its fields are final, so
 * they keep pointing at the same views for the binding's life.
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

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.components.input.HbtInput;
import net.garlevel.hbt_wallet.components.selection.PassengerSelection;
import net.garlevel.hbt_wallet.components.timepicker.TimePicker;

public final class AdminBookingFormMajorBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and handed out through getRoot, which narrows the ViewBinding
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HbtInput driverValue;

  @NonNull
  public final HbtInput endOdometerValue;

  @NonNull
  public final HbtInput kilometersValue;

  @NonNull
  public final PassengerSelection passengerList;

  @NonNull
  public final HbtInput startOdometerValue;

  @NonNull
  public final TimePicker timeTripEnd;

  @NonNull
  public final HbtInput totalTimeValue;

  /**
   * Private so that bind is the only way to create an instance, which means every argument has
   * already been checked as non-null.
   */
  private AdminBookingFormMajorBinding(@NonNull LinearLayout rootView,
      @NonNull HbtInput driverValue, @NonNull HbtInput endOdometerValue,
      @NonNull HbtInput kilometersValue, @NonNull PassengerSelection passengerList,
      @NonNull HbtInput startOdometerValue, @NonNull TimePicker timeTripEnd,
      @NonNull HbtInput totalTimeValue) {
    this.rootView = rootView;
    this.driverValue = driverValue;
    this.endOdometerValue = endOdometerValue;
    this.kilometersValue = kilometersValue;
    this.passengerList = passengerList;
    this.startOdometerValue = startOdometerValue;
    this.timeTripEnd = timeTripEnd;
    this.totalTimeValue = totalTimeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminBookingFormMajorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the inflater has no parent to build
    // the root's layout params from, and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminBookingFormMajorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params of the parent's type for
    // the root; attaching is always false here and done by hand below, after inflation. If
    // attachToParent is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.admin_booking_form_major, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminBookingFormMajorBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view in this fixed order, and the views after it are not looked up.
    missingId: {
      id = R.id.driver_value;
      HbtInput driverValue = ViewBindings.findChildViewById(rootView, id);
      if (driverValue == null) {
        break missingId;
      }

      id = R.id.end_odometer_value;
      HbtInput endOdometerValue = ViewBindings.findChildViewById(rootView, id);
      if (endOdometerValue == null) {
        break missingId;
      }

      id = R.id.kilometers_value;
      HbtInput kilometersValue = ViewBindings.findChildViewById(rootView, id);
      if (kilometersValue == null) {
        break missingId;
      }

      id = R.id.passenger_list;
      PassengerSelection passengerList = ViewBindings.findChildViewById(rootView, id);
      if (passengerList == null) {
        break missingId;
      }

      id = R.id.start_odometer_value;
      HbtInput startOdometerValue = ViewBindings.findChildViewById(rootView, id);
      if (startOdometerValue == null) {
        break missingId;
      }

      id = R.id.time_trip_end;
      TimePicker timeTripEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeTripEnd == null) {
        break missingId;
      }

      id = R.id.total_time_value;
      HbtInput totalTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, and that check
      // only runs after all seven children were found.
      return new AdminBookingFormMajorBinding((LinearLayout) rootView, driverValue,
          endOdometerValue, kilometersValue, passengerList, startOdometerValue, timeTripEnd,
          totalTimeValue);
    }
    // Reached only through a break. getResourceName gives the id in package:type/entry form, so a
    // missing driver_value is reported as net.garlevel.hbt_wallet:id/driver_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
