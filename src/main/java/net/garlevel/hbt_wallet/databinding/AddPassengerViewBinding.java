/*
 * Binds the add-passenger layout, resolving its buttons, text inputs, pickers, selection component
 * and the upload and uploaded panels by id into final fields. inflate builds the tree and passes
 * its root to bind, the only path to a binding. bind returns a binding only after every lookup
 * succeeds and otherwise throws naming the first absent id in lookup order. The root
 * CoordinatorLayout is exposed twice, through getRoot and as coordinatorParent, and both are the
 * same object.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.components.CategoryDropdown;
import net.garlevel.hbt_wallet.components.input.HbtInput;
import net.garlevel.hbt_wallet.components.selection.SelectionComponent;

public final class AddPassengerViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addPassengerBtn;

  @NonNull
  public final LinearLayout addPassengerHolder;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final HbtInput cellnumberValue;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Not looked up by id: it is the root view itself, so it is never null once bind succeeds.
   */
  @NonNull
  public final CoordinatorLayout coordinatorParent;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final HbtInput emailValue;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final HbtInput forenameValue;

  @NonNull
  public final CategoryDropdown genderPicker;

  @NonNull
  public final HbtInput issuedByValue;

  @NonNull
  public final CategoryDropdown nationalityPicker;

  @NonNull
  public final HbtInput passportValue;

  @NonNull
  public final SelectionComponent property;

  @NonNull
  public final HbtInput surnameValue;

  @NonNull
  public final LinearLayout uploadComponent;

  @NonNull
  public final LinearLayout uploadedComponent;

  private AddPassengerViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addPassengerBtn, @NonNull LinearLayout addPassengerHolder,
      @NonNull TextView cancelBtn, @NonNull HbtInput cellnumberValue, @NonNull ImageView closeBtn,
      @NonNull CoordinatorLayout coordinatorParent, @NonNull ImageView deleteBtn,
      @NonNull HbtInput emailValue, @NonNull TextView fileName, @NonNull HbtInput forenameValue,
      @NonNull CategoryDropdown genderPicker, @NonNull HbtInput issuedByValue,
      @NonNull CategoryDropdown nationalityPicker, @NonNull HbtInput passportValue,
      @NonNull SelectionComponent property, @NonNull HbtInput surnameValue,
      @NonNull LinearLayout uploadComponent, @NonNull LinearLayout uploadedComponent) {
    this.rootView = rootView;
    this.addPassengerBtn = addPassengerBtn;
    this.addPassengerHolder = addPassengerHolder;
    this.cancelBtn = cancelBtn;
    this.cellnumberValue = cellnumberValue;
    this.closeBtn = closeBtn;
    this.coordinatorParent = coordinatorParent;
    this.deleteBtn = deleteBtn;
    this.emailValue = emailValue;
    this.fileName = fileName;
    this.forenameValue = forenameValue;
    this.genderPicker = genderPicker;
    this.issuedByValue = issuedByValue;
    this.nationalityPicker = nationalityPicker;
    this.passportValue = passportValue;
    this.property = property;
    this.surnameValue = surnameValue;
    this.uploadComponent = uploadComponent;
    this.uploadedComponent = uploadedComponent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPassengerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPassengerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false makes inflate return the root itself,
    // carrying the parent's layout params. Adding it afterwards keeps that root for bind, and a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.add_passenger_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPassengerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Seventeen views are looked up here, and the first that comes back null ends the block with
    // id naming it. For example, if both email_value and surname_value are missing, email_value is
    // reported.
    missingId: {
      id = R.id.add_passenger_btn;
      TextView addPassengerBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPassengerBtn == null) {
        break missingId;
      }

      id = R.id.add_passenger_holder;
      LinearLayout addPassengerHolder = ViewBindings.findChildViewById(rootView, id);
      if (addPassengerHolder == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cellnumber_value;
      // findChildViewById infers HbtInput from the variable, so a view with this id of another
      // type throws ClassCastException at the assignment instead of yielding null.
      HbtInput cellnumberValue = ViewBindings.findChildViewById(rootView, id);
      if (cellnumberValue == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a CoordinatorLayout
      // throws ClassCastException even when later ids are also missing.
      CoordinatorLayout coordinatorParent = (CoordinatorLayout) rootView;

      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.email_value;
      HbtInput emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.forename_value;
      HbtInput forenameValue = ViewBindings.findChildViewById(rootView, id);
      if (forenameValue == null) {
        break missingId;
      }

      id = R.id.gender_picker;
      // genderPicker and nationalityPicker share the CategoryDropdown type but use separate ids,
      // so each must be present on its own.
      CategoryDropdown genderPicker = ViewBindings.findChildViewById(rootView, id);
      if (genderPicker == null) {
        break missingId;
      }

      id = R.id.issued_by_value;
      HbtInput issuedByValue = ViewBindings.findChildViewById(rootView, id);
      if (issuedByValue == null) {
        break missingId;
      }

      id = R.id.nationality_picker;
      CategoryDropdown nationalityPicker = ViewBindings.findChildViewById(rootView, id);
      if (nationalityPicker == null) {
        break missingId;
      }

      id = R.id.passport_value;
      HbtInput passportValue = ViewBindings.findChildViewById(rootView, id);
      if (passportValue == null) {
        break missingId;
      }

      id = R.id.property;
      SelectionComponent property = ViewBindings.findChildViewById(rootView, id);
      if (property == null) {
        break missingId;
      }

      id = R.id.surname_value;
      HbtInput surnameValue = ViewBindings.findChildViewById(rootView, id);
      if (surnameValue == null) {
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

      // The cast root and coordinatorParent are the same view, stored once as the private root and
      // once as a public field.
      return new AddPassengerViewBinding((CoordinatorLayout) rootView, addPassengerBtn,
          addPassengerHolder, cancelBtn, cellnumberValue, closeBtn, coordinatorParent, deleteBtn,
          emailValue, fileName, forenameValue, genderPicker, issuedByValue, nationalityPicker,
          passportValue, property, surnameValue, uploadComponent, uploadedComponent);
    }
    // getResourceName resolves the recorded id through the root's resources; if that id had no
    // name there, it would throw Resources.NotFoundException instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
