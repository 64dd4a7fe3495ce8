/*
 * Declares the typed view fields and the viewModel variable for the pre_approval_adapter_item
 * layout; a subclass supplies setViewModel and the code that pushes model values into the views.
 * Every static inflate and bind path delegates to ViewDataBinding, which creates the matching
 * subclass for the layout id. Each overload without a component argument supplies
 * DataBindingUtil's default component.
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
import net.garlevel.hbt_wallet.models.purchaseapproval.PurchaseApprovalModel;

public abstract class PreApprovalAdapterItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView documentView;

  @NonNull
  public final LinearLayout parentHolder;

  @NonNull
  public final TextView price;

  /**
   * Last model handed to setViewModel; getViewModel returns it as is, and it may be null.
   */
  @Bindable
  protected PurchaseApprovalModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks; the subclass has
   * already found the views before passing them in.
   */
  protected PreApprovalAdapterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateView, TextView description, TextView documentView, LinearLayout parentHolder,
      TextView price) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateView = dateView;
    this.description = description;
    this.documentView = documentView;
    this.parentHolder = parentHolder;
    this.price = price;
  }

  public abstract void setViewModel(@Nullable PurchaseApprovalModel viewModel);

  @Nullable
  public PurchaseApprovalModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PreApprovalAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreApprovalAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view has no parent; with a root and
    // true, it is added to that root.
    return ViewDataBinding.<PreApprovalAdapterItemBinding>inflateInternal(inflater, R.layout.pre_approval_adapter_item, root, attachToRoot, component);
  }

  @NonNull
  public static PreApprovalAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreApprovalAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the item is inflated detached and only gets layout parameters once a
    // container adds it.
    return ViewDataBinding.<PreApprovalAdapterItemBinding>inflateInternal(inflater, R.layout.pre_approval_adapter_item, null, false, component);
  }

  @NonNull
  public static PreApprovalAdapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreApprovalAdapterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from pre_approval_adapter_item; the base
    // bind picks the binding class from that layout id.
    return (PreApprovalAdapterItemBinding)bind(component, view, R.layout.pre_approval_adapter_item);
  }
}
