/*
 * Declares the billing views of the profile_billing_information layout (two value texts and their
 * LinearLayout holder) plus the AdjustedUserModel variable; a subclass fills the views and
 * implements setViewModel. All inflate and bind calls go through ViewDataBinding, which chooses
 * the subclass by layout id. The overloads without a component pass DataBindingUtil's default.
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
import net.garlevel.hbt_wallet.models.AdjustedUserModel;

public abstract class ProfileBillingInformationBinding extends ViewDataBinding {
  @NonNull
  public final TextView billingAccountHolderValue;

  @NonNull
  public final TextView billingInfoHolderValue;

  @NonNull
  public final LinearLayout billingInfoHolders;

  /**
   * Model last given to setViewModel; getViewModel hands it back unchanged, and it may be null.
   */
  @Bindable
  protected AdjustedUserModel mViewModel;

  /**
   * The three views come in already resolved by the subclass; _localFieldCount is how many
   * observable fields the base class tracks.
   */
  protected ProfileBillingInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView billingAccountHolderValue, TextView billingInfoHolderValue,
      LinearLayout billingInfoHolders) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billingAccountHolderValue = billingAccountHolderValue;
    this.billingInfoHolderValue = billingInfoHolderValue;
    this.billingInfoHolders = billingInfoHolders;
  }

  public abstract void setViewModel(@Nullable AdjustedUserModel viewModel);

  @Nullable
  public AdjustedUserModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProfileBillingInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileBillingInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root; false only uses root, if any, for layout
    // parameters.
    return ViewDataBinding.<ProfileBillingInformationBinding>inflateInternal(inflater, R.layout.profile_billing_information, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileBillingInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileBillingInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the layout is inflated detached and has no layout parameters until
    // the caller adds it to a container.
    return ViewDataBinding.<ProfileBillingInformationBinding>inflateInternal(inflater, R.layout.profile_billing_information, null, false, component);
  }

  @NonNull
  public static ProfileBillingInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileBillingInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from profile_billing_information, whose layout id
    // selects this binding type.
    return (ProfileBillingInformationBinding)bind(component, view, R.layout.profile_billing_information);
  }
}
