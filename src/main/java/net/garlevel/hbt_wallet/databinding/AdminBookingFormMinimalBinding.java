/*
 * Gives typed access to the views of the admin_booking_form_minimal layout, whose root is a
 * ScrollView holding two TextViews, a DatePickerDay, a TimePicker, an HbtInput, two
 * SelectionComponent views and a TermsConditionsComponent. Both inflate overloads inflate the
 * layout and pass the root to bind. bind checks the eight children one by one and either returns a
 * fully filled instance or throws. No field is ever null on a returned instance, and none can be
 * reassigned.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.components.datepickerday.DatePickerDay;
import net.garlevel.hbt_wallet.components.input.HbtInput;
import net.garlevel.hbt_wallet.components.selection.SelectionComponent;
import net.garlevel.hbt_wallet.components.timepicker.TimePicker;
import net.garlevel.hbt_wallet.features.transport.components.tccomponent.TermsConditionsComponent;

public final class AdminBookingFormMinimalBinding implements ViewBinding {
  /**
   * The ScrollView root, exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView bookTransferBtn;

  @NonNull
  public final TextView cancelTransferBtn;

  @NonNull
  public final DatePickerDay dateTripStart;

  @NonNull
  public final HbtInput descriptionValue;

  /**
   * Shares its type with vehicle; the two are told apart only by the ids they are looked up by in
   * bind.
   */
  @NonNull
  public final SelectionComponent property;

  @NonNull
  public final TermsConditionsComponent termsAndConditions;

  @NonNull
  public final TimePicker timeTripStart;

  @NonNull
  public final SelectionComponent vehicle;

  /**
   * Only bind calls this, after each of the eight children has been found, so the constructor
   * itself does no checks.
   */
  private AdminBookingFormMinimalBinding(@NonNull ScrollView rootView,
      @NonNull TextView bookTransferBtn, @NonNull TextView cancelTransferBtn,
      @NonNull DatePickerDay dateTripStart, @NonNull HbtInput descriptionValue,
      @NonNull SelectionComponent property,
      @NonNull TermsConditionsComponent termsAndConditions,
      @NonNull TimePicker timeTripStart, @NonNull SelectionComponent vehicle) {
    this.rootView = rootView;
    this.bookTransferBtn = bookTransferBtn;
    this.cancelTransferBtn = cancelTransferBtn;
    this.dateTripStart = dateTripStart;
    this.descriptionValue = descriptionValue;
    this.property = property;
    this.termsAndConditions = termsAndConditions;
    this.timeTripStart = timeTripStart;
    this.vehicle = vehicle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminBookingFormMinimalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching; the
    // returned root is detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminBookingFormMinimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the root get layout params matching
    // the parent while leaving the attach step to the explicit addView below. A true flag with a
    // null parent ends in a NullPointerException on addView.
    View root = inflater.inflate(R.layout.admin_booking_form_minimal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminBookingFormMinimalBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path with id
    // still set to the id that failed; for example, if both property and vehicle are absent, only
    // property is named, since it is checked first.
    missingId: {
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

      id = R.id.date_trip_start;
      DatePickerDay dateTripStart = ViewBindings.findChildViewById(rootView, id);
      if (dateTripStart == null) {
        break missingId;
      }

      id = R.id.description_value;
      HbtInput descriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (descriptionValue == null) {
        break missingId;
      }

      id = R.id.property;
      SelectionComponent property = ViewBindings.findChildViewById(rootView, id);
      if (property == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      TermsConditionsComponent termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.time_trip_start;
      TimePicker timeTripStart = ViewBindings.findChildViewById(rootView, id);
      if (timeTripStart == null) {
        break missingId;
      }

      id = R.id.vehicle;
      SelectionComponent vehicle = ViewBindings.findChildViewById(rootView, id);
      if (vehicle == null) {
        break missingId;
      }

      // Casting the root to ScrollView throws ClassCastException for any other root type; this
      // happens only after the children were all found.
      return new AdminBookingFormMinimalBinding((ScrollView) rootView, bookTransferBtn,
          cancelTransferBtn, dateTripStart, descriptionValue, property, termsAndConditions,
          timeTripStart, vehicle);
    }
    // getResourceName gives the full package:id/name form of the missing id, which is appended to
    // the message; the failure is reported as a NullPointerException, not returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
