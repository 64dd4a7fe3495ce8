/*
 * Exposes the card and profile image views of the user_card_item layout and a UserProfileModel
 * slot for data binding. The inflate and bind overloads route to ViewDataBinding with that layout
 * id. They use DataBindingUtil.getDefaultComponent() when no component is given. Setting the model
 * is left to a concrete subclass.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.models.user.UserProfileModel;

public abstract class UserCardItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewHolder;

  @NonNull
  public final ImageView profileImage;

  /**
   * Null until setViewModel runs; getViewModel returns it as stored.
   */
  @Bindable
  protected UserProfileModel mViewModel;

  /**
   * Only the card and image are kept here; other views of the layout are not exposed through this
   * type.
   */
  protected UserCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewHolder, ImageView profileImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewHolder = cardViewHolder;
    this.profileImage = profileImage;
  }

  public abstract void setViewModel(@Nullable UserProfileModel viewModel);

  @Nullable
  public UserProfileModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UserCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument form inflates into root when attachToRoot is true, and otherwise uses root
    // only for layout parameters.
    return ViewDataBinding.<UserCardItemBinding>inflateInternal(inflater, R.layout.user_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static UserCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserCardItemBinding>inflateInternal(inflater, R.layout.user_card_item, null, false, component);
  }

  /**
   * Wraps an existing view inflated from user_card_item rather than creating one.
   */
  public static UserCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserCardItemBinding)bind(component, view, R.layout.user_card_item);
  }
}
