/*
 * Abstract binding for the message_user_list_item layout. It holds seven named views, including
 * messageNotificationHolder, and two bindable inputs: a MessageListModel and a separate firstMsg
 * string. Subclasses implement the setters, and the getters return the stored fields. The static
 * inflate and bind overloads without a component argument pass DataBindingUtil's default
 * component. Every overload resolves through R.layout.message_user_list_item, so the library
 * returns the implementation registered for that layout.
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
import net.garlevel.hbt_wallet.models.messaging.MessageListModel;

public abstract class MessageUserListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final LinearLayout messageListHolder;

  @NonNull
  public final TextView messageMessage;

  @NonNull
  public final LinearLayout messageNotificationHolder;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final TextView notificationCount;

  @Bindable
  protected String mFirstMsg;

  /**
   * Written by the subclass's setViewModel; null is allowed and read back by getViewModel.
   */
  @Bindable
  protected MessageListModel mViewModel;

  /**
   * The view parameter order differs from MessageListItemBinding: messageMessage comes before the
   * notification holder. Subclasses must cast their bindings in this order.
   */
  protected MessageUserListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView messageImage, LinearLayout messageListHolder, TextView messageMessage,
      LinearLayout messageNotificationHolder, TextView messageTime, TextView messageTitle,
      TextView notificationCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageImage = messageImage;
    this.messageListHolder = messageListHolder;
    this.messageMessage = messageMessage;
    this.messageNotificationHolder = messageNotificationHolder;
    this.messageTime = messageTime;
    this.messageTitle = messageTitle;
    this.notificationCount = notificationCount;
  }

  public abstract void setFirstMsg(@Nullable String firstMsg);

  @Nullable
  public String getFirstMsg() {
    return mFirstMsg;
  }

  public abstract void setViewModel(@Nullable MessageListModel viewModel);

  @Nullable
  public MessageListModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the new view is added to root. Otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static MessageUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageUserListItemBinding>inflateInternal(inflater, R.layout.message_user_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MessageUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the view is not attached and gets no parent layout parameters.
   */
  @NonNull
  @Deprecated
  public static MessageUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageUserListItemBinding>inflateInternal(inflater, R.layout.message_user_list_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  public static MessageUserListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from message_user_list_item, or the cast of the result fails.
   */
  @Deprecated
  public static MessageUserListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MessageUserListItemBinding)bind(component, view, R.layout.message_user_list_item);
  }
}
