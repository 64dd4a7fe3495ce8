/*
 * Exposes the card row's six views as typed fields, keeps a slot for the card model, and offers
 * the static calls that inflate or bind billing_detail_credit_card_view.
 * BillingDetailCreditCardViewBindingImpl finds the views and keeps the model.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.models.payments.CreditCardModel;

/**
 * Binding for billing_detail_credit_card_view, one saved card of the billing details. The adapter
 * fills the views itself; mViewModel is the card shown.
 */
public abstract class BillingDetailCreditCardViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ImageView removeBtn;

  @NonNull
  public final SwitchCompat setDefaultPayment;

  @NonNull
  public final LinearLayout titleHolder;

  @NonNull
  public final LinearLayout valueHolder;

  @Bindable
  protected CreditCardModel mViewModel;

  /**
   * The views arrive in field-name order. The subclass takes each one from its slot in the mapped
   * view array.
   */
  protected BillingDetailCreditCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cardIcon, TextView cardTitle, ImageView removeBtn, SwitchCompat setDefaultPayment,
      LinearLayout titleHolder, LinearLayout valueHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardIcon = cardIcon;
    this.cardTitle = cardTitle;
    this.removeBtn = removeBtn;
    this.setDefaultPayment = setDefaultPayment;
    this.titleHolder = titleHolder;
    this.valueHolder = valueHolder;
  }

  /**
   * The implementation only stores the card, so nothing on screen changes. Callers update the
   * views through the public fields.
   */
  public abstract void setViewModel(@Nullable CreditCardModel viewModel);

  /**
   * Returns the card last passed to setViewModel, or null before one is set.
   */
  @Nullable
  public CreditCardModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BillingDetailCreditCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent. With attachToRoot true, the row is added to
    // root at once; with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BillingDetailCreditCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding built
    // for its root.
    return ViewDataBinding.<BillingDetailCreditCardViewBinding>inflateInternal(inflater, R.layout.billing_detail_credit_card_view, root, attachToRoot, component);
  }

  @NonNull
  public static BillingDetailCreditCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no layout params until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BillingDetailCreditCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BillingDetailCreditCardViewBinding>inflateInternal(inflater, R.layout.billing_detail_credit_card_view, null, false, component);
  }

  public static BillingDetailCreditCardViewBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated billing_detail_credit_card_view. The
    // default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BillingDetailCreditCardViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (BillingDetailCreditCardViewBinding)bind(component, view, R.layout.billing_detail_credit_card_view);
  }
}
