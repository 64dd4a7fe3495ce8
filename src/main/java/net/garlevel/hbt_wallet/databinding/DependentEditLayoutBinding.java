/*
 * Inflates or attaches the dependent_edit_layout form inside a ScrollView and exposes all of its
 * inputs. These are TextInputLayout and TextInputEditText pairs for age, email, first name, last
 * name and phone number, a DatePickerDay for the date of birth, seven SwitchCompat toggles, and
 * save and delete TextViews. bind looks up twenty children by id in a fixed order and creates the
 * binding only if every one is found. Otherwise it throws a NullPointerException naming the first
 * id missing in that order. Callers read and write the form through these public final fields.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.components.datepickerday.DatePickerDay;

public final class DependentEditLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each TextInputLayout field is paired with a TextInputEditText field of the same name plus
   * Value; the layout is the labelled wrapper and the Value field is the editable text inside it.
   */
  @NonNull
  public final TextInputLayout age;

  @NonNull
  public final TextInputEditText ageValue;

  /**
   * deleteBtn and saveBtn are plain TextViews rather than Button widgets, so any click handling is
   * attached to them as ordinary views.
   */
  @NonNull
  public final TextView deleteBtn;

  /**
   * DatePickerDay is an app component; this binding only locates it by the dob id and stores it,
   * without setting any date.
   */
  @NonNull
  public final DatePickerDay dob;

  @NonNull
  public final TextInputLayout emailAddress;

  @NonNull
  public final TextInputEditText emailAddressValue;

  @NonNull
  public final TextInputLayout firstName;

  @NonNull
  public final TextInputEditText firstNameValue;

  @NonNull
  public final TextInputLayout lastName;

  @NonNull
  public final TextInputEditText lastNameValue;

  /**
   * The SwitchCompat fields are messages, preApproval, receiptManagement, restaurant,
   * routineMaintenance, topUpWallet and utilities, seven in all. Each is found by its own id and
   * can be toggled independently.
   */
  @NonNull
  public final SwitchCompat messages;

  @NonNull
  public final TextInputLayout phoneNumber;

  @NonNull
  public final TextInputEditText phoneNumberValue;

  @NonNull
  public final SwitchCompat preApproval;

  @NonNull
  public final SwitchCompat receiptManagement;

  @NonNull
  public final SwitchCompat restaurant;

  @NonNull
  public final SwitchCompat routineMaintenance;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final SwitchCompat topUpWallet;

  @NonNull
  public final SwitchCompat utilities;

  /**
   * Private and called only from bind once all twenty lookups have succeeded, so every field it
   * stores is non-null. The argument order here has to match the order of the fields passed in
   * bind.
   */
  private DependentEditLayoutBinding(@NonNull ScrollView rootView, @NonNull TextInputLayout age,
      @NonNull TextInputEditText ageValue, @NonNull TextView deleteBtn, @NonNull DatePickerDay dob,
      @NonNull TextInputLayout emailAddress, @NonNull TextInputEditText emailAddressValue,
      @NonNull TextInputLayout firstName, @NonNull TextInputEditText firstNameValue,
      @NonNull TextInputLayout lastName, @NonNull TextInputEditText lastNameValue,
      @NonNull SwitchCompat messages, @NonNull TextInputLayout phoneNumber,
      @NonNull TextInputEditText phoneNumberValue, @NonNull SwitchCompat preApproval,
      @NonNull SwitchCompat receiptManagement, @NonNull SwitchCompat restaurant,
      @NonNull SwitchCompat routineMaintenance, @NonNull TextView saveBtn,
      @NonNull SwitchCompat topUpWallet, @NonNull SwitchCompat utilities) {
    this.rootView = rootView;
    this.age = age;
    this.ageValue = ageValue;
    this.deleteBtn = deleteBtn;
    this.dob = dob;
    this.emailAddress = emailAddress;
    this.emailAddressValue = emailAddressValue;
    this.firstName = firstName;
    this.firstNameValue = firstNameValue;
    this.lastName = lastName;
    this.lastNameValue = lastNameValue;
    this.messages = messages;
    this.phoneNumber = phoneNumber;
    this.phoneNumberValue = phoneNumberValue;
    this.preApproval = preApproval;
    this.receiptManagement = receiptManagement;
    this.restaurant = restaurant;
    this.routineMaintenance = routineMaintenance;
    this.saveBtn = saveBtn;
    this.topUpWallet = topUpWallet;
    this.utilities = utilities;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DependentEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the resulting ScrollView has no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DependentEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false; when attachToParent is true, the root is added by
    // addView instead, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dependent_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DependentEditLayoutBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; id holds the first one missing.
    int id;
    // Lookups run in alphabetical order of id. If, for example, both dob and save_btn are absent,
    // dob is checked fourth and save_btn seventeenth, so the exception names dob. Fixing that id
    // and rebinding would then surface save_btn.
    missingId: {
      id = R.id.age;
      TextInputLayout age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.age_value;
      // Unlike the root casts in the other binding classes, every child here, including each Value
      // editor, is found by its own id, so the wrapper and the editor can be checked separately.
      TextInputEditText ageValue = ViewBindings.findChildViewById(rootView, id);
      if (ageValue == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.dob;
      DatePickerDay dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.email_address;
      TextInputLayout emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.email_address_value;
      TextInputEditText emailAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressValue == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextInputLayout firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_value;
      TextInputEditText firstNameValue = ViewBindings.findChildViewById(rootView, id);
      if (firstNameValue == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputLayout lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_value;
      TextInputEditText lastNameValue = ViewBindings.findChildViewById(rootView, id);
      if (lastNameValue == null) {
        break missingId;
      }

      id = R.id.messages;
      SwitchCompat messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextInputLayout phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_number_value;
      TextInputEditText phoneNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberValue == null) {
        break missingId;
      }

      id = R.id.pre_approval;
      SwitchCompat preApproval = ViewBindings.findChildViewById(rootView, id);
      if (preApproval == null) {
        break missingId;
      }

      id = R.id.receipt_management;
      SwitchCompat receiptManagement = ViewBindings.findChildViewById(rootView, id);
      if (receiptManagement == null) {
        break missingId;
      }

      id = R.id.restaurant;
      SwitchCompat restaurant = ViewBindings.findChildViewById(rootView, id);
      if (restaurant == null) {
        break missingId;
      }

      id = R.id.routine_maintenance;
      SwitchCompat routineMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (routineMaintenance == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.top_up_wallet;
      SwitchCompat topUpWallet = ViewBindings.findChildViewById(rootView, id);
      if (topUpWallet == null) {
        break missingId;
      }

      id = R.id.utilities;
      SwitchCompat utilities = ViewBindings.findChildViewById(rootView, id);
      if (utilities == null) {
        break missingId;
      }

      // The root is cast to ScrollView; a layout whose root is a different type throws
      // ClassCastException here, after all child lookups have already passed.
      return new DependentEditLayoutBinding((ScrollView) rootView, age, ageValue, deleteBtn, dob,
          emailAddress, emailAddressValue, firstName, firstNameValue, lastName, lastNameValue,
          messages, phoneNumber, phoneNumberValue, preApproval, receiptManagement, restaurant,
          routineMaintenance, saveBtn, topUpWallet, utilities);
    }
    // Reached only through a break, with id set to the failed lookup, so getResourceName always
    // receives a real id from this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
