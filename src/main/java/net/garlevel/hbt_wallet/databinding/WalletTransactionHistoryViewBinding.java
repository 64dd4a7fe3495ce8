/*
 * Declares the data-binding view holder for the wallet_transaction_history_view layout: six view
 * fields, plus a TransactionHistoryModel variable that a concrete subclass sets. The static
 * inflate and bind methods route through ViewDataBinding with this layout's id, and
 * ViewDataBinding picks the concrete class for that layout. Overloads without a component argument
 * pass DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel;

public abstract class WalletTransactionHistoryViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView formattedPrice;

  @NonNull
  public final TextView referenceNumber;

  @NonNull
  public final TextView transactionDate;

  @NonNull
  public final LinearLayout transactionHolder;

  @NonNull
  public final ImageView transactionImage;

  @NonNull
  public final TextView viewPop;

  /**
   * Readable through getViewModel; it is written only by the subclass's setViewModel and stays
   * null until then.
   */
  @Bindable
  protected TransactionHistoryModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and it is passed
   * straight to ViewDataBinding. The views are received already resolved, so this constructor does
   * no lookups.
   */
  protected WalletTransactionHistoryViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView formattedPrice, TextView referenceNumber,
      TextView transactionDate, LinearLayout transactionHolder, ImageView transactionImage,
      TextView viewPop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formattedPrice = formattedPrice;
    this.referenceNumber = referenceNumber;
    this.transactionDate = transactionDate;
    this.transactionHolder = transactionHolder;
    this.transactionImage = transactionImage;
    this.viewPop = viewPop;
  }

  /**
   * Left abstract so the concrete binding decides what storing a new model does to pending
   * bindings.
   */
  public abstract void setViewModel(@Nullable TransactionHistoryModel viewModel);

  @Nullable
  public TransactionHistoryModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WalletTransactionHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, filling the component slot with the default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletTransactionHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it, returning an instance of the concrete
    // class chosen for this layout id.
    return ViewDataBinding.<WalletTransactionHistoryViewBinding>inflateInternal(inflater, R.layout.wallet_transaction_history_view, root, attachToRoot, component);
  }

  @NonNull
  public static WalletTransactionHistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletTransactionHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the three-argument form with a null parent and no attachment.
    return ViewDataBinding.<WalletTransactionHistoryViewBinding>inflateInternal(inflater, R.layout.wallet_transaction_history_view, null, false, component);
  }

  public static WalletTransactionHistoryViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletTransactionHistoryViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind maps the existing view to the binding registered for this
    // layout. Its result is cast, so the view must come from this layout.
    return (WalletTransactionHistoryViewBinding)bind(component, view, R.layout.wallet_transaction_history_view);
  }
}
