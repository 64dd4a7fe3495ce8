/*
 * Typed handle for the admin_utility_child_view layout. It exposes the layout's buttons, text
 * views and action containers, plus one TransactionHistoryModel variable. The concrete subclass
 * turns that model's edit and delete permissions into the visibility of the edit, delete and
 * holder views. The text fields are not set by the binding and are exposed for callers to fill.
 * inflate overloads build the hierarchy and bind wraps an existing one; the component-free
 * versions use DataBindingUtil's default component.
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

public abstract class AdminUtilityChildViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addNewBtn;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout edit;

  @NonNull
  public final LinearLayout editDeleteHolder;

  @NonNull
  public final TextView reservedBy;

  @NonNull
  public final TextView title;

  /**
   * The model last passed to setViewModel. When it is null, the subclass treats both permissions
   * as false and hides all three action views.
   */
  @Bindable
  protected TransactionHistoryModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   * The view arguments must match the slots the subclass reads from its bindings array.
   */
  protected AdminUtilityChildViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addNewBtn, TextView cost, TextView date,
      LinearLayout delete, LinearLayout edit, LinearLayout editDeleteHolder,
      TextView reservedBy, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewBtn = addNewBtn;
    this.cost = cost;
    this.date = date;
    this.delete = delete;
    this.edit = edit;
    this.editDeleteHolder = editDeleteHolder;
    this.reservedBy = reservedBy;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable TransactionHistoryModel viewModel);

  @Nullable
  public TransactionHistoryModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AdminUtilityChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdminUtilityChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; root also supplies layout
    // params.
    return ViewDataBinding.<AdminUtilityChildViewBinding>inflateInternal(inflater, R.layout.admin_utility_child_view, root, attachToRoot, component);
  }

  @NonNull
  public static AdminUtilityChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdminUtilityChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout params are not applied until a container adds
    // it.
    return ViewDataBinding.<AdminUtilityChildViewBinding>inflateInternal(inflater, R.layout.admin_utility_child_view, null, false, component);
  }

  public static AdminUtilityChildViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdminUtilityChildViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from admin_utility_child_view.
    return (AdminUtilityChildViewBinding)bind(component, view, R.layout.admin_utility_child_view);
  }
}
