/*
 * Declares the data-binding holder for a credit card list item: a card title TextView, a parent
 * LinearLayout and a CreditCardModel variable. A subclass implements setViewModel and does the
 * view work. The static inflate and bind methods go through ViewDataBinding and DataBindingUtil to
 * create that subclass for the credit card list item layout. Overloads without a component
 * argument use DataBindingUtil's default component.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.models.payments.CreditCardModel;

public abstract class CreditCardListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final LinearLayout parentHolder;

  /**
   * Stores the card model most recently passed to setViewModel; it is null until one is set.
   */
  @Bindable
  protected CreditCardModel mViewModel;

  protected CreditCardListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cardTitle, LinearLayout parentHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTitle = cardTitle;
    this.parentHolder = parentHolder;
  }

  /**
   * The implementing class records the card, marks it dirty and schedules a rebind that shows the
   * card's masked number.
   */
  public abstract void setViewModel(@Nullable CreditCardModel viewModel);

  @Nullable
  public CreditCardModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CreditCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreditCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the credit card list item layout and returns its typed binding; with attachToRoot
    // true the view is also added to root.
    return ViewDataBinding.<CreditCardListItemBinding>inflateInternal(inflater, R.layout.credit_card_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CreditCardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreditCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<CreditCardListItemBinding>inflateInternal(inflater, R.layout.credit_card_list_item, null, false, component);
  }

  public static CreditCardListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreditCardListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from the credit card
    // list item layout.
    return (CreditCardListItemBinding)bind(component, view, R.layout.credit_card_list_item);
  }
}
