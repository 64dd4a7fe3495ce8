/*
 * Binds the add-credit-card form by id: the holder name, card number, CVV, expiry picker, name
 * field, default checkbox, and save and scan actions, each kept in a final field. inflate builds
 * the view tree and passes its root to bind. The object is created only once all eight views are
 * found; otherwise bind throws with the missing view's resource name, so a returned binding never
 * carries a null field.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.components.CardValidationComponent;
import net.garlevel.hbt_wallet.components.datepickerday.DatePickerMonthYear;

public final class AddCreditCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText accountHolderValue;

  @NonNull
  public final CardValidationComponent cardNumberValue;

  @NonNull
  public final TextInputEditText cvvNumberValue;

  @NonNull
  public final DatePickerMonthYear datePicker;

  @NonNull
  public final TextInputLayout fullName;

  @NonNull
  public final CheckBox isDefault;

  @NonNull
  public final TextView saveCard;

  @NonNull
  public final TextView scanCard;

  private AddCreditCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText accountHolderValue,
      @NonNull CardValidationComponent cardNumberValue,
      @NonNull TextInputEditText cvvNumberValue, @NonNull DatePickerMonthYear datePicker,
      @NonNull TextInputLayout fullName, @NonNull CheckBox isDefault, @NonNull TextView saveCard,
      @NonNull TextView scanCard) {
    this.rootView = rootView;
    this.accountHolderValue = accountHolderValue;
    this.cardNumberValue = cardNumberValue;
    this.cvvNumberValue = cvvNumberValue;
    this.datePicker = datePicker;
    this.fullName = fullName;
    this.isDefault = isDefault;
    this.saveCard = saveCard;
    this.scanCard = scanCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root while attachToRoot stays false, so
    // inflate returns the root itself. The root is then added by hand when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.add_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCreditCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order and the first null leaves this block with id still set. For
    // example, if both full_name and scan_card are absent, full_name is reported.
    missingId: {
      id = R.id.account_holder_value;
      TextInputEditText accountHolderValue = ViewBindings.findChildViewById(rootView, id);
      if (accountHolderValue == null) {
        break missingId;
      }

      id = R.id.card_number_value;
      // The return type is inferred from the variable, so a view with this id that is not a
      // CardValidationComponent throws ClassCastException at the assignment rather than yielding
      // null.
      CardValidationComponent cardNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberValue == null) {
        break missingId;
      }

      id = R.id.cvv_number_value;
      TextInputEditText cvvNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (cvvNumberValue == null) {
        break missingId;
      }

      id = R.id.date_picker;
      DatePickerMonthYear datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.full_name;
      TextInputLayout fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.is_default;
      CheckBox isDefault = ViewBindings.findChildViewById(rootView, id);
      if (isDefault == null) {
        break missingId;
      }

      id = R.id.save_card;
      TextView saveCard = ViewBindings.findChildViewById(rootView, id);
      if (saveCard == null) {
        break missingId;
      }

      id = R.id.scan_card;
      TextView scanCard = ViewBindings.findChildViewById(rootView, id);
      if (scanCard == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; any other root type fails here with
      // ClassCastException even after every lookup succeeded.
      return new AddCreditCardBinding((LinearLayout) rootView, accountHolderValue, cardNumberValue,
          cvvNumberValue, datePicker, fullName, isDefault, saveCard, scanCard);
    }
    // getResourceName gives the full name in package:type/entry form, e.g.
    // net.garlevel.hbt_wallet:id/save_card.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the readable resource name found above, not just the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
