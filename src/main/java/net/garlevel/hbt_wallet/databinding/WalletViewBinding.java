/*
 * Binds the views of the wallet_view layout, whose root is a ScrollView, to typed final fields:
 * bank and account text views, two editable text inputs, two progress bars, an upload area and a
 * save control. inflate inflates the layout and hands its root to bind. bind looks up nineteen
 * children by id in alphabetical order and either builds the instance or throws, naming the first
 * missing id. Views are only referenced here; no listeners or text are set.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import net.garlevel.hbt_wallet.R;

public final class WalletViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Unlike the other views, it is not found by id but is
   * the view passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView bankAddress;

  @NonNull
  public final TextView bankIban;

  @NonNull
  public final TextView bankNameValue;

  @NonNull
  public final TextView branchCode;

  /**
   * A separate view from progress below, with its own id, so both must exist in the layout.
   */
  @NonNull
  public final ProgressBar btnProgress;

  @NonNull
  public final TextView checkNumber;

  /**
   * A TextInputEditText rather than a plain TextView, so the layout must declare this id on that
   * class or its subclass, or the lookup's cast throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText cityValue;

  @NonNull
  public final LinearLayout contentHolder;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ProgressBar progress;

  /**
   * Also an editable text input, and it is held under the same type rule as cityValue.
   */
  @NonNull
  public final TextInputEditText referenceValue;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView swiftCode;

  /**
   * uploadComponent and uploadedComponent are distinct ids, and both are required even though only
   * the view types are known here.
   */
  @NonNull
  public final LinearLayout uploadComponent;

  @NonNull
  public final LinearLayout uploadedComponent;

  @NonNull
  public final TextView wireNumber;

  private WalletViewBinding(@NonNull ScrollView rootView, @NonNull TextView accountName,
      @NonNull TextView accountNumber, @NonNull TextView bankAddress, @NonNull TextView bankIban,
      @NonNull TextView bankNameValue, @NonNull TextView branchCode,
      @NonNull ProgressBar btnProgress, @NonNull TextView checkNumber,
      @NonNull TextInputEditText cityValue, @NonNull LinearLayout contentHolder,
      @NonNull ImageView deleteBtn, @NonNull TextView fileName, @NonNull ProgressBar progress,
      @NonNull TextInputEditText referenceValue, @NonNull TextView saveBtn,
      @NonNull TextView swiftCode, @NonNull LinearLayout uploadComponent,
      @NonNull LinearLayout uploadedComponent, @NonNull TextView wireNumber) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.accountNumber = accountNumber;
    this.bankAddress = bankAddress;
    this.bankIban = bankIban;
    this.bankNameValue = bankNameValue;
    this.branchCode = branchCode;
    this.btnProgress = btnProgress;
    this.checkNumber = checkNumber;
    this.cityValue = cityValue;
    this.contentHolder = contentHolder;
    this.deleteBtn = deleteBtn;
    this.fileName = fileName;
    this.progress = progress;
    this.referenceValue = referenceValue;
    this.saveBtn = saveBtn;
    this.swiftCode = swiftCode;
    this.uploadComponent = uploadComponent;
    this.uploadedComponent = uploadedComponent;
    this.wireNumber = wireNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are dropped at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the return value is the ScrollView root, not the parent.
    // Attaching happens explicitly and needs parent to be non-null.
    View root = inflater.inflate(R.layout.wallet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error
    int id;
    // Every lookup follows the same step: set id, search the root's descendants, and break on
    // null. The code after the block always knows which view was missing.
    missingId: {
      id = R.id.account_name;
      // Lookups stop at the first null, so with several views missing, only the earliest in this
      // order, starting from account_name, is reported.
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_number;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.bank_address;
      TextView bankAddress = ViewBindings.findChildViewById(rootView, id);
      if (bankAddress == null) {
        break missingId;
      }

      id = R.id.bank_iban;
      TextView bankIban = ViewBindings.findChildViewById(rootView, id);
      if (bankIban == null) {
        break missingId;
      }

      id = R.id.bank_name_value;
      TextView bankNameValue = ViewBindings.findChildViewById(rootView, id);
      if (bankNameValue == null) {
        break missingId;
      }

      id = R.id.branch_code;
      TextView branchCode = ViewBindings.findChildViewById(rootView, id);
      if (branchCode == null) {
        break missingId;
      }

      id = R.id.btn_progress;
      ProgressBar btnProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnProgress == null) {
        break missingId;
      }

      id = R.id.check_number;
      TextView checkNumber = ViewBindings.findChildViewById(rootView, id);
      if (checkNumber == null) {
        break missingId;
      }

      id = R.id.city_value;
      TextInputEditText cityValue = ViewBindings.findChildViewById(rootView, id);
      if (cityValue == null) {
        break missingId;
      }

      id = R.id.content_holder;
      LinearLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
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

      id = R.id.progress;
      // Uses the progress id, which is different from btn_progress above. Swapping the two ids
      // would compile but bind the wrong bars.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reference_value;
      TextInputEditText referenceValue = ViewBindings.findChildViewById(rootView, id);
      if (referenceValue == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.swift_code;
      TextView swiftCode = ViewBindings.findChildViewById(rootView, id);
      if (swiftCode == null) {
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

      id = R.id.wire_number;
      TextView wireNumber = ViewBindings.findChildViewById(rootView, id);
      if (wireNumber == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all nineteen lookups. A root of another
      // type fails with ClassCastException only once every child has been found.
      return new WalletViewBinding((ScrollView) rootView, accountName, accountNumber, bankAddress,
          bankIban, bankNameValue, branchCode, btnProgress, checkNumber, cityValue, contentHolder,
          deleteBtn, fileName, progress, referenceValue, saveBtn, swiftCode, uploadComponent,
          uploadedComponent, wireNumber);
    }
    // Resolves the last id tried to its resource name for the message, so the exception identifies
    // the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
