/*
 * Declares the two LinearLayout holders and the AdjustedUserModel variable of the
 * profile_basic_information layout, leaving setViewModel and the view updates to a subclass.
 * Static inflate and bind calls route through ViewDataBinding, which picks the subclass from the
 * layout id. The overloads without a component use DataBindingUtil's default.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.models.AdjustedUserModel;

public abstract class ProfileBasicInformationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout basicInfoHolders;

  @NonNull
  public final LinearLayout propertyHolder;

  /**
   * Most recent model passed to setViewModel, returned as is by getViewModel and possibly null.
   */
  @Bindable
  protected AdjustedUserModel mViewModel;

  /**
   * basicInfoHolders and propertyHolder arrive already resolved by the subclass from its bindings
   * array.
   */
  protected ProfileBasicInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout basicInfoHolders, LinearLayout propertyHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicInfoHolders = basicInfoHolders;
    this.propertyHolder = propertyHolder;
  }

  public abstract void setViewModel(@Nullable AdjustedUserModel viewModel);

  @Nullable
  public AdjustedUserModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProfileBasicInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileBasicInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root, if given,
    // only shapes the layout parameters.
    return ViewDataBinding.<ProfileBasicInformationBinding>inflateInternal(inflater, R.layout.profile_basic_information, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileBasicInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileBasicInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileBasicInformationBinding>inflateInternal(inflater, R.layout.profile_basic_information, null, false, component);
  }

  @NonNull
  public static ProfileBasicInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileBasicInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from profile_basic_information for the cast to hold, since the base bind
    // chooses the binding by that layout id.
    return (ProfileBasicInformationBinding)bind(component, view, R.layout.profile_basic_information);
  }
}
