/*
 * Holds the date, description, root and price views of the utilities_adapter_item layout along
 * with a TransactionHistoryModel slot. Each static inflate or bind overload ends in
 * ViewDataBinding with that layout id. The shorter overloads pass
 * DataBindingUtil.getDefaultComponent() as the component. getViewModel returns whatever a concrete
 * subclass's setViewModel last stored, or null before any call.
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

public abstract class UtilitiesAdapterItemBinding extends ViewDataBinding {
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

  /**
   * Arguments come in the order date, description, root holder, price; a subclass must pass them
   * from the mapped view array in that order.
   */
  protected UtilitiesAdapterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dateView, TextView description, LinearLayout parentHolder,
      TextView price) {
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

  @NonNull
  public static UtilitiesAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UtilitiesAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false, root, if given, only shapes the
    // layout parameters.
    return ViewDataBinding.<UtilitiesAdapterItemBinding>inflateInternal(inflater, R.layout.utilities_adapter_item, root, attachToRoot, component);
  }

  @NonNull
  public static UtilitiesAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UtilitiesAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UtilitiesAdapterItemBinding>inflateInternal(inflater, R.layout.utilities_adapter_item, null, false, component);
  }

  public static UtilitiesAdapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component instead of the default one.
   */
  @Deprecated
  public static UtilitiesAdapterItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (UtilitiesAdapterItemBinding)bind(component, view, R.layout.utilities_adapter_item);
  }
}
