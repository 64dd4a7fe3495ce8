/*
 * Abstract binding for the message_list_item_header layout. It exposes a RecyclerView and a title
 * TextView and one bindable MessageListModel, whose setter the subclass implements. The static
 * inflate and bind overloads without a component argument pass DataBindingUtil's default
 * component. Every path resolves through R.layout.message_list_item_header, so the library returns
 * the implementation registered for that layout.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.models.messaging.MessageListModel;

public abstract class MessageListItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView messageRecycler;

  @NonNull
  public final TextView messageTitle;

  @Bindable
  protected MessageListModel mViewModel;

  /**
   * The views must be passed in the order the subclass reads them from its bindings array.
   */
  protected MessageListItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView messageRecycler, TextView messageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageRecycler = messageRecycler;
    this.messageTitle = messageTitle;
  }

  public abstract void setViewModel(@Nullable MessageListModel viewModel);

  @Nullable
  public MessageListModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MessageListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<MessageListItemHeaderBinding>inflateInternal(inflater, R.layout.message_list_item_header, root, attachToRoot, component);
  }

  @NonNull
  public static MessageListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached to any container.
    return ViewDataBinding.<MessageListItemHeaderBinding>inflateInternal(inflater, R.layout.message_list_item_header, null, false, component);
  }

  public static MessageListItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageListItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from message_list_item_header, or the cast of the result fails.
    return (MessageListItemHeaderBinding)bind(component, view, R.layout.message_list_item_header);
  }
}
