/*
 * Typed handle for the admin_transport_confirmed_header layout. It exposes the layout's
 * RecyclerView and one String variable named viewModel, which the concrete subclass copies into
 * the header text. The static inflate overloads build the view hierarchy from the layout resource
 * and return its binding. The bind overloads wrap a view that is already inflated. Overloads
 * without a component fall back to DataBindingUtil's default component.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.garlevel.hbt_wallet.R;

public abstract class AdminTransportConfirmedHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @Bindable
  protected String mViewModel;

  protected AdminTransportConfirmedHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  /**
   * The concrete binding stores the value, marks it dirty and schedules a rebind. The header text
   * changes on the next executeBindings pass, not during this call.
   */
  public abstract void setViewModel(@Nullable String viewModel);

  @Nullable
  public String getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AdminTransportConfirmedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdminTransportConfirmedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The given parent supplies layout params for the inflated root. attachToRoot decides whether
    // that root is also added to the parent.
    return ViewDataBinding.<AdminTransportConfirmedHeaderBinding>inflateInternal(inflater, R.layout.admin_transport_confirmed_header, root, attachToRoot, component);
  }

  @NonNull
  public static AdminTransportConfirmedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdminTransportConfirmedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params are not resolved against any container until one
    // adds it.
    return ViewDataBinding.<AdminTransportConfirmedHeaderBinding>inflateInternal(inflater, R.layout.admin_transport_confirmed_header, null, false, component);
  }

  public static AdminTransportConfirmedHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdminTransportConfirmedHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from admin_transport_confirmed_header.
    return (AdminTransportConfirmedHeaderBinding)bind(component, view, R.layout.admin_transport_confirmed_header);
  }
}
