/*
 * Maps the completed transport layout onto a typed holder of twelve child views: eleven text views
 * and one LinearLayout, passengerHolder. Callers either inflate the layout or hand an existing
 * root to bind. Both inflate methods end in bind, which looks up every child by id in a fixed
 * order and builds the holder only if all are present. The binding keeps no other state and sets
 * no text or listeners; filling the views is left to the code holding the binding.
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

import net.garlevel.hbt_wallet.R;

public final class TransportCompletedViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView endOdometer;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView kilometers;

  /**
   * The only child typed as a LinearLayout; the lookup's result is assigned to the declared local
   * type, so a view of a different class under this id surfaces as a ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout passengerHolder;

  @NonNull
  public final TextView registrationNumber;

  @NonNull
  public final TextView startOdometer;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView villaCode;

  @NonNull
  public final TextView voyageDate;

  @NonNull
  public final TextView voyageDescription;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private TransportCompletedViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView driverName, @NonNull TextView endOdometer, @NonNull TextView endTime,
      @NonNull TextView kilometers, @NonNull LinearLayout passengerHolder,
      @NonNull TextView registrationNumber, @NonNull TextView startOdometer,
      @NonNull TextView startTime, @NonNull TextView totalTime, @NonNull TextView villaCode,
      @NonNull TextView voyageDate, @NonNull TextView voyageDescription) {
    this.rootView = rootView;
    this.driverName = driverName;
    this.endOdometer = endOdometer;
    this.endTime = endTime;
    this.kilometers = kilometers;
    this.passengerHolder = passengerHolder;
    this.registrationNumber = registrationNumber;
    this.startOdometer = startOdometer;
    this.startTime = startTime;
    this.totalTime = totalTime;
    this.villaCode = villaCode;
    this.voyageDate = voyageDate;
    this.voyageDescription = voyageDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportCompletedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportCompletedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout params; when attachToParent is true
    // the root is then added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.transport_completed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportCompletedViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order below and stop at the first miss; for example, if both end_time
      // and kilometers were absent, the exception names end_time because its check comes first.
      id = R.id.driver_name;
      TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.end_odometer;
      TextView endOdometer = ViewBindings.findChildViewById(rootView, id);
      if (endOdometer == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.kilometers;
      TextView kilometers = ViewBindings.findChildViewById(rootView, id);
      if (kilometers == null) {
        break missingId;
      }

      id = R.id.passenger_holder;
      LinearLayout passengerHolder = ViewBindings.findChildViewById(rootView, id);
      if (passengerHolder == null) {
        break missingId;
      }

      id = R.id.registration_number;
      TextView registrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumber == null) {
        break missingId;
      }

      id = R.id.start_odometer;
      TextView startOdometer = ViewBindings.findChildViewById(rootView, id);
      if (startOdometer == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.villa_code;
      TextView villaCode = ViewBindings.findChildViewById(rootView, id);
      if (villaCode == null) {
        break missingId;
      }

      id = R.id.voyage_date;
      TextView voyageDate = ViewBindings.findChildViewById(rootView, id);
      if (voyageDate == null) {
        break missingId;
      }

      id = R.id.voyage_description;
      TextView voyageDescription = ViewBindings.findChildViewById(rootView, id);
      if (voyageDescription == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view, so every public field of the result
      // is non-null as annotated; the root cast needs a LinearLayout root.
      return new TransportCompletedViewBinding((LinearLayout) rootView, driverName, endOdometer,
          endTime, kilometers, passengerHolder, registrationNumber, startOdometer, startTime,
          totalTime, villaCode, voyageDate, voyageDescription);
    }
    // getResourceName gives the package, type and entry name of the id, so the message names the
    // absent view rather than printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
