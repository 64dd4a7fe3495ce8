/*
 * Binds the fund_a_friend_layout layout, a relative-layout root, to seven child views. They are a
 * fund text view, an amount edit field with its text-input holder and a surrounding linear
 * container, a progress bar, a SlideUpPaymentComponent and a CategoryDropdown held as userPicker.
 * inflate produces the root and delegates to bind. bind resolves the children by id in a fixed
 * order and throws naming the first id not found, so callers receive either a complete binding or
 * an exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.components.CategoryDropdown;
import net.garlevel.hbt_wallet.components.slideuppayments.component.SlideUpPaymentComponent;

public final class FundAFriendLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fundBtn;

  @NonNull
  public final LinearLayout holderContainer;

  @NonNull
  public final TextInputEditText paymentAmount;

  @NonNull
  public final TextInputLayout paymentHolder;

  @NonNull
  public final SlideUpPaymentComponent paymentTypes;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CategoryDropdown userPicker;

  private FundAFriendLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView fundBtn,
      @NonNull LinearLayout holderContainer, @NonNull TextInputEditText paymentAmount,
      @NonNull TextInputLayout paymentHolder, @NonNull SlideUpPaymentComponent paymentTypes,
      @NonNull ProgressBar progress, @NonNull CategoryDropdown userPicker) {
    this.rootView = rootView;
    this.fundBtn = fundBtn;
    this.holderContainer = holderContainer;
    this.paymentAmount = paymentAmount;
    this.paymentHolder = paymentHolder;
    this.paymentTypes = paymentTypes;
    this.progress = progress;
    this.userPicker = userPicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundAFriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundAFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The root is added to parent only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fund_a_friend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundAFriendLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before searching so the code after the block can name it. The order
    // is fund_btn, holder_container, payment_amount, payment_holder, payment_types, progress,
    // user_picker, and only the first missing one is reported.
    missingId: {
      id = R.id.fund_btn;
      TextView fundBtn = ViewBindings.findChildViewById(rootView, id);
      if (fundBtn == null) {
        break missingId;
      }

      id = R.id.holder_container;
      LinearLayout holderContainer = ViewBindings.findChildViewById(rootView, id);
      if (holderContainer == null) {
        break missingId;
      }

      id = R.id.payment_amount;
      TextInputEditText paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.payment_holder;
      TextInputLayout paymentHolder = ViewBindings.findChildViewById(rootView, id);
      if (paymentHolder == null) {
        break missingId;
      }

      id = R.id.payment_types;
      // The app's own component classes are found by the same id lookup. Their declared type is
      // enforced by the assignment's cast, so an id bound to a different view class throws
      // ClassCastException rather than being reported missing.
      SlideUpPaymentComponent paymentTypes = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypes == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.user_picker;
      CategoryDropdown userPicker = ViewBindings.findChildViewById(rootView, id);
      if (userPicker == null) {
        break missingId;
      }

      // Construction happens only here, after every lookup has returned non-null, and it requires
      // the layout root to be a RelativeLayout.
      return new FundAFriendLayoutBinding((RelativeLayout) rootView, fundBtn, holderContainer,
          paymentAmount, paymentHolder, paymentTypes, progress, userPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
