/*
 * Declares the typed handle for the restaurant_adapter_view layout: four view references fixed at
 * construction, plus a bindable TransactionHistoryModel slot that only a subclass can assign
 * through setViewModel. Every inflate and bind factory goes through ViewDataBinding with the
 * layout id, and the library picks the concrete subclass for that id, so callers get this abstract
 * type back. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones, so the two paths differ only in where the component comes from.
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
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel;

/**
 * Binding for restaurant_adapter_view, one restaurant purchase. The view holder writes the date and
 * the price; mViewModel is the transaction shown, whose note the subclass writes into description.
 */
public abstract class RestaurantAdapterViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout parentHolder;

  @NonNull
  public final TextView price;

  @Bindable
  protected TransactionHistoryModel mViewModel;

  protected RestaurantAdapterViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateView, TextView description, LinearLayout parentHolder, TextView price) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateView = dateView;
    this.description = description;
    this.parentHolder = parentHolder;
    this.price = price;
  }

  public abstract void setViewModel(@Nullable TransactionHistoryModel viewModel);

  @Nullable
  public TransactionHistoryModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies the layout params for the inflated root and the
   * caller adds the view itself, which is what a RecyclerView adapter expects.
   */
  @NonNull
  public static RestaurantAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RestaurantAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RestaurantAdapterViewBinding>inflateInternal(inflater, R.layout.restaurant_adapter_view, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes have no ViewGroup to turn them into
   * LayoutParams, so list rows should use the overload that takes the parent.
   */
  @NonNull
  public static RestaurantAdapterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RestaurantAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RestaurantAdapterViewBinding>inflateInternal(inflater, R.layout.restaurant_adapter_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from restaurant_adapter_view instead of inflating a new one; the
   * cast in the overload below expects the view to come from that layout.
   */
  public static RestaurantAdapterViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RestaurantAdapterViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (RestaurantAdapterViewBinding)bind(component, view, R.layout.restaurant_adapter_view);
  }
}
