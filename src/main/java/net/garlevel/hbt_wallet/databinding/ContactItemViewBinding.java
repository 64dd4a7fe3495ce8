/*
 * Declares the data-binding holder for a contact list item: an image, a list holder layout, a
 * title TextView and a MessageContactModel variable. A subclass implements setViewModel and
 * performs the view updates. The static inflate and bind methods use ViewDataBinding and
 * DataBindingUtil to create that subclass for the contact item layout resource. Overloads without
 * a component argument fill in DataBindingUtil's default component.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.models.messaging.MessageContactModel;

public abstract class ContactItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final LinearLayout messageListHolder;

  @NonNull
  public final TextView messageTitle;

  /**
   * The model last given to setViewModel; getViewModel returns it, and it is null until one is
   * set.
   */
  @Bindable
  protected MessageContactModel mViewModel;

  protected ContactItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView messageImage, LinearLayout messageListHolder, TextView messageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageImage = messageImage;
    this.messageListHolder = messageListHolder;
    this.messageTitle = messageTitle;
  }

  /**
   * The implementing class records the model, flags it dirty and schedules a rebind that copies
   * its title into messageTitle.
   */
  public abstract void setViewModel(@Nullable MessageContactModel viewModel);

  @Nullable
  public MessageContactModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ContactItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the contact item layout and wraps it in its typed binding; with attachToRoot true
    // the view is also added to root.
    return ViewDataBinding.<ContactItemViewBinding>inflateInternal(inflater, R.layout.contact_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static ContactItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so attaching the returned root is left to the caller.
    return ViewDataBinding.<ContactItemViewBinding>inflateInternal(inflater, R.layout.contact_item_view, null, false, component);
  }

  public static ContactItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast assumes the view was built from the contact
    // item layout.
    return (ContactItemViewBinding)bind(component, view, R.layout.contact_item_view);
  }
}
