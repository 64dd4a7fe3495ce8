/*
 * Declares the data-binding holder for the category_dropdown_adapter_item layout. It exposes two
 * LinearLayouts and a TextView, plus one bindable String named viewModel. The abstract class fixes
 * the fields and the public factories, while CategoryDropdownAdapterItemBindingImpl supplies the
 * setter and binding logic. Each inflate or bind overload without a component argument forwards to
 * the deprecated variant with DataBindingUtil.getDefaultComponent(). That variant hands this
 * layout's id to ViewDataBinding.inflateInternal or bind.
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

public abstract class CategoryDropdownAdapterItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout parentHolder;

  @NonNull
  public final LinearLayout textItem;

  @NonNull
  public final TextView textValue;

  @Bindable
  protected String mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the Impl passes 0.
   */
  protected CategoryDropdownAdapterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout parentHolder, LinearLayout textItem, TextView textValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentHolder = parentHolder;
    this.textItem = textItem;
    this.textValue = textValue;
  }

  /**
   * Abstract, so the concrete binding decides what storing a value does; the Impl only assigns the
   * field.
   */
  public abstract void setViewModel(@Nullable String viewModel);

  @Nullable
  public String getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CategoryDropdownAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. If Data Binding is
   * enabled, pass in DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static CategoryDropdownAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryDropdownAdapterItemBinding>inflateInternal(inflater, R.layout.category_dropdown_adapter_item, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryDropdownAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. If Data Binding is
   * enabled, pass in DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static CategoryDropdownAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CategoryDropdownAdapterItemBinding>inflateInternal(inflater, R.layout.category_dropdown_adapter_item, null, false, component);
  }

  @NonNull
  public static CategoryDropdownAdapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. If Data Binding is
   * enabled, pass in DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static CategoryDropdownAdapterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the lookup is tied to category_dropdown_adapter_item. The result
    // is cast to this abstract type.
    return (CategoryDropdownAdapterItemBinding)bind(component, view, R.layout.category_dropdown_adapter_item);
  }
}
