/*
 * Gives typed, final references to the views of the included_user_profile layout so that callers
 * do not look them up by id again. Both inflate overloads build the tree from that layout,
 * optionally add it to a parent, and then hand the root to bind. bind looks up each required view
 * below that root in a fixed order and builds the holder. If any lookup fails, it throws and names
 * the id of the first absent view. The object holds no state of its own beyond references that are
 * set once in the private constructor.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

public final class IncludedUserProfileBinding implements ViewBinding {
  /**
   * This is the same View object that bind received, cast to RelativeLayout, so it is the tree's
   * top view and not a wrapper around it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout accessMatrixHolder;

  /**
   * Each labelled input is kept as two references found by two ids: age and ageValue here, and
   * likewise email address, first name, last name and phone number. Callers therefore pick the
   * TextInputLayout or the TextInputEditText of the pair explicitly.
   */
  @NonNull
  public final TextInputLayout age;

  @NonNull
  public final TextInputEditText ageValue;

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
  public final TextView fromContact;

  @NonNull
  public final TextInputLayout lastName;

  @NonNull
  public final TextInputEditText lastNameValue;

  /**
   * This is one of seven SwitchCompat fields: messages, preApproval, receiptManagement,
   * restaurant, routineMaintenance, topUpWallet and utilities. Each is found by its own id
   * anywhere below the root, so the class does not care which container holds it.
   */
  @NonNull
  public final SwitchCompat messages;

  @NonNull
  public final TextInputLayout phoneNumber;

  @NonNull
  public final TextInputEditText phoneNumberValue;

  @NonNull
  public final SwitchCompat preApproval;

  /**
   * progress and progressBtn are two independent ProgressBar references. Nothing here ties either
   * one to saveBtn, so callers decide when each is shown.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressBtn;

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
   * The constructor is private, so the only instances are those built by bind after every lookup
   * has returned a non-null view of the declared type.
   */
  private IncludedUserProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout accessMatrixHolder, @NonNull TextInputLayout age,
      @NonNull TextInputEditText ageValue, @NonNull DatePickerDay dob,
      @NonNull TextInputLayout emailAddress, @NonNull TextInputEditText emailAddressValue,
      @NonNull TextInputLayout firstName, @NonNull TextInputEditText firstNameValue,
      @NonNull TextView fromContact, @NonNull TextInputLayout lastName,
      @NonNull TextInputEditText lastNameValue, @NonNull SwitchCompat messages,
      @NonNull TextInputLayout phoneNumber, @NonNull TextInputEditText phoneNumberValue,
      @NonNull SwitchCompat preApproval, @NonNull ProgressBar progress,
      @NonNull ProgressBar progressBtn, @NonNull SwitchCompat receiptManagement,
      @NonNull SwitchCompat restaurant, @NonNull SwitchCompat routineMaintenance,
      @NonNull TextView saveBtn, @NonNull SwitchCompat topUpWallet, @NonNull SwitchCompat utilities) {
    this.rootView = rootView;
    this.accessMatrixHolder = accessMatrixHolder;
    this.age = age;
    this.ageValue = ageValue;
    this.dob = dob;
    this.emailAddress = emailAddress;
    this.emailAddressValue = emailAddressValue;
    this.firstName = firstName;
    this.firstNameValue = firstNameValue;
    this.fromContact = fromContact;
    this.lastName = lastName;
    this.lastNameValue = lastNameValue;
    this.messages = messages;
    this.phoneNumber = phoneNumber;
    this.phoneNumberValue = phoneNumberValue;
    this.preApproval = preApproval;
    this.progress = progress;
    this.progressBtn = progressBtn;
    this.receiptManagement = receiptManagement;
    this.restaurant = restaurant;
    this.routineMaintenance = routineMaintenance;
    this.saveBtn = saveBtn;
    this.topUpWallet = topUpWallet;
    this.utilities = utilities;
  }

  /**
   * Returns the top view that callers attach to a window or parent. It is the same object across
   * calls, because the field is final.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, so the
    // returned root has none until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching. This lets the parent
    // generate layout params and still makes inflate return the layout's own root rather than the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.included_user_profile, parent, false);
    if (attachToParent) {
      // parent is marked Nullable, but it must be non-null whenever attachToParent is true, or
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The generic lookup is cast to the declared field type at each assignment. A view that exists
   * with the right id but the wrong class therefore fails with ClassCastException, not with the
   * missing-id error.
   */
  @NonNull
  public static IncludedUserProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so breaking out of this block leaves id holding
    // the view that was not found. Lookups run in field order, so if age and dob are both absent,
    // the message names age.
    missingId: {
      id = R.id.access_matrix_holder;
      // findChildViewById searches the root's descendants and not the root itself, so the root's
      // own id cannot satisfy any of these lookups.
      LinearLayout accessMatrixHolder = ViewBindings.findChildViewById(rootView, id);
      if (accessMatrixHolder == null) {
        break missingId;
      }

      id = R.id.age;
      TextInputLayout age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.age_value;
      TextInputEditText ageValue = ViewBindings.findChildViewById(rootView, id);
      if (ageValue == null) {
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

      id = R.id.from_contact;
      TextView fromContact = ViewBindings.findChildViewById(rootView, id);
      if (fromContact == null) {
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

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_btn;
      ProgressBar progressBtn = ViewBindings.findChildViewById(rootView, id);
      if (progressBtn == null) {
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

      // The cast to RelativeLayout runs only after all 23 lookups succeed. A root of another type
      // throws ClassCastException here rather than reporting a missing id.
      return new IncludedUserProfileBinding((RelativeLayout) rootView, accessMatrixHolder, age,
          ageValue, dob, emailAddress, emailAddressValue, firstName, firstNameValue, fromContact,
          lastName, lastNameValue, messages, phoneNumber, phoneNumberValue, preApproval, progress,
          progressBtn, receiptManagement, restaurant, routineMaintenance, saveBtn, topUpWallet,
          utilities);
    }
    // getResourceName turns the numeric id into the readable package:id/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception here means a caller never receives a partly filled binding whose
    // non-null fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
