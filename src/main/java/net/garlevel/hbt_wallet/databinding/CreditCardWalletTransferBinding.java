/*
 * Binds the credit card to wallet transfer screen, whose root is a RelativeLayout, to a holder
 * with typed references to its views. These include the payment amount and CVV inputs with their
 * layouts, the fund button, disclaimer text, the payment type picker, a progress bar, the wallet
 * balance box and a container. Both inflate overloads inflate the layout resource and pass its
 * root to bind. bind looks up each view by ID in a fixed order and builds the holder only when
 * every lookup succeeds. The first lookup that fails throws an exception naming the ID that could
 * not be found.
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
import net.garlevel.hbt_wallet.components.borderedlayout.BorderedLayout;
import net.garlevel.hbt_wallet.components.slideuppayments.component.SlideUpPaymentComponent;

public final class CreditCardWalletTransferBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView creditDisclaimer;

  /**
   * Input field for the CVV, placed inside cvvHolder.
   */
  @NonNull
  public final TextInputEditText cvvAmount;

  @NonNull
  public final TextInputLayout cvvHolder;

  @NonNull
  public final TextView fundBtn;

  @NonNull
  public final LinearLayout holderContainer;

  /**
   * Input field for the payment amount, placed inside paymentHolder.
   */
  @NonNull
  public final TextInputEditText paymentAmount;

  @NonNull
  public final TextInputLayout paymentHolder;

  /**
   * Component from the slide-up payments package, referenced here under the paymentTypes ID.
   */
  @NonNull
  public final SlideUpPaymentComponent paymentTypes;

  @NonNull
  public final ProgressBar progress;

  /**
   * Layout from the bordered layout package, referenced here under the wallet balance ID.
   */
  @NonNull
  public final BorderedLayout walletBalance;

  private CreditCardWalletTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView creditDisclaimer, @NonNull TextInputEditText cvvAmount,
      @NonNull TextInputLayout cvvHolder, @NonNull TextView fundBtn,
      @NonNull LinearLayout holderContainer, @NonNull TextInputEditText paymentAmount,
      @NonNull TextInputLayout paymentHolder, @NonNull SlideUpPaymentComponent paymentTypes,
      @NonNull ProgressBar progress, @NonNull BorderedLayout walletBalance) {
    this.rootView = rootView;
    this.creditDisclaimer = creditDisclaimer;
    this.cvvAmount = cvvAmount;
    this.cvvHolder = cvvHolder;
    this.fundBtn = fundBtn;
    this.holderContainer = holderContainer;
    this.paymentAmount = paymentAmount;
    this.paymentHolder = paymentHolder;
    this.paymentTypes = paymentTypes;
    this.progress = progress;
    this.walletBalance = walletBalance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static CreditCardWalletTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardWalletTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view manually; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.credit_card_wallet_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardWalletTransferBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of the labeled block
    // leaves id holding the first ID that was not found.
    missingId: {
      id = R.id.credit_disclaimer;
      // findChildViewById searches the views under rootView, so every required view must be inside
      // the inflated layout.
      TextView creditDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (creditDisclaimer == null) {
        break missingId;
      }

      id = R.id.cvv_amount;
      TextInputEditText cvvAmount = ViewBindings.findChildViewById(rootView, id);
      if (cvvAmount == null) {
        break missingId;
      }

      id = R.id.cvv_holder;
      TextInputLayout cvvHolder = ViewBindings.findChildViewById(rootView, id);
      if (cvvHolder == null) {
        break missingId;
      }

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
      // The result must be a SlideUpPaymentComponent; a view of another type with this ID fails
      // the assignment with ClassCastException.
      SlideUpPaymentComponent paymentTypes = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypes == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.wallet_balance;
      // The result must be a BorderedLayout; a view of another type with this ID fails the
      // assignment with ClassCastException.
      BorderedLayout walletBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null views; the cast requires the root view
      // to be a RelativeLayout.
      return new CreditCardWalletTransferBinding((RelativeLayout) rootView, creditDisclaimer,
          cvvAmount, cvvHolder, fundBtn, holderContainer, paymentAmount, paymentHolder,
          paymentTypes, progress, walletBalance);
    }
    // Converts the numeric ID into its resource name so the exception message identifies which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
