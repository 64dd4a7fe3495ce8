/*
 * Typed handle for the admin_utility_header_view layout: an add button, an upload text view, a
 * title and a RecyclerView, plus one UtilityModel variable. The concrete subclass copies the
 * model's header into the title; the other views are not bound and are exposed for callers to wire
 * up. inflate overloads build the hierarchy from the layout resource, and bind wraps an existing
 * view. The component-free versions use DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.admin.features.utilities.detail.transactionlist.UtilityModel;

public abstract class AdminUtilityHeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addNewBtn;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView uploadNew;

  /**
   * Changed only through setViewModel. When it is null, the title receives null text.
   */
  @Bindable
  protected UtilityModel mViewModel;

  protected AdminUtilityHeaderViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addNewBtn, RecyclerView recycler, TextView title,
      TextView uploadNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewBtn = addNewBtn;
    this.recycler = recycler;
    this.title = title;
    this.uploadNew = uploadNew;
  }

  /**
   * The concrete binding stores the model and schedules a rebind. The title changes on the next
   * executeBindings pass, not during this call.
   */
  public abstract void setViewModel(@Nullable UtilityModel viewModel);

  @Nullable
  public UtilityModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AdminUtilityHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdminUtilityHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the root is added to root; root also supplies layout params.
    return ViewDataBinding.<AdminUtilityHeaderViewBinding>inflateInternal(inflater, R.layout.admin_utility_header_view, root, attachToRoot, component);
  }

  @NonNull
  public static AdminUtilityHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdminUtilityHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params stay unresolved until a container adds it.
    return ViewDataBinding.<AdminUtilityHeaderViewBinding>inflateInternal(inflater, R.layout.admin_utility_header_view, null, false, component);
  }

  public static AdminUtilityHeaderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdminUtilityHeaderViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a view inflated from admin_utility_header_view.
    return (AdminUtilityHeaderViewBinding)bind(component, view, R.layout.admin_utility_header_view);
  }
}
