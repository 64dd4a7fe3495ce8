/*
 * Declares the data-binding type for the dependent_view_item layout. It has four public views, a
 * bindable UserProfileModel, and static inflate and bind entry points. The entry points without a
 * component argument pass DataBindingUtil's default component to their deprecated counterparts,
 * which call ViewDataBinding's inflateInternal or bind with this layout's resource id.
 * setViewModel is abstract, so the work of pushing the model into the views belongs to a concrete
 * subclass.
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
import net.garlevel.hbt_wallet.models.user.UserProfileModel;

public abstract class DependentViewItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dependentHolder;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView userAge;

  /**
   * Holds the model last passed to setViewModel; it is null until one is set, and getViewModel
   * returns it as is.
   */
  @Bindable
  protected UserProfileModel mViewModel;

  /**
   * _localFieldCount tells the ViewDataBinding base how many observable fields the subclass
   * tracks; the view arguments are stored as the public fields after the base is set up.
   */
  protected DependentViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dependentHolder, TextView emailValue, TextView phoneNumber, TextView userAge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dependentHolder = dependentHolder;
    this.emailValue = emailValue;
    this.phoneNumber = phoneNumber;
    this.userAge = userAge;
  }

  /**
   * Implementations store the model and schedule a rebind, so views show its data only after
   * bindings run.
   */
  public abstract void setViewModel(@Nullable UserProfileModel viewModel);

  @Nullable
  public UserProfileModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DependentViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, which may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DependentViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates dependent_view_item and returns the binding built for it; the cast
    // assumes that layout maps to this type.
    return (DependentViewItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dependent_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static DependentViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DependentViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attaching, so the root is left
    // detached.
    return (DependentViewItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dependent_view_item, null, false, component);
  }

  public static DependentViewItemBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DependentViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The call resolves to ViewDataBinding's protected static bind, keyed by this layout's id; the
    // view passed in must come from dependent_view_item for the cast to hold.
    return (DependentViewItemBinding)bind(component, view, R.layout.dependent_view_item);
  }
}
