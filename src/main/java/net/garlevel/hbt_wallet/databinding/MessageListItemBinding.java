/*
 * Abstract binding for the message_list_item layout. It holds seven named views and two bindable
 * inputs, a MessageListModel and a separate firstMsg string. Subclasses implement the two setters,
 * and the getters return the stored fields. The static inflate and bind overloads without a
 * component argument pass DataBindingUtil's default component. Every overload resolves through
 * R.layout.message_list_item, so the library returns the implementation registered for that
 * layout.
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

public abstract class MessageListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final LinearLayout messageListHolder;

  @NonNull
  public final LinearLayout messageListNotification;

  @NonNull
  public final TextView messageMessage;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final TextView notificationCount;

  @Bindable
  protected String mFirstMsg;

  @Bindable
  protected MessageListModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass tracks. The views arrive in the
   * order the subclass reads them from its bindings array.
   */
  protected MessageListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView messageImage, LinearLayout messageListHolder,
      LinearLayout messageListNotification, TextView messageMessage, TextView messageTime,
      TextView messageTitle, TextView notificationCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageImage = messageImage;
    this.messageListHolder = messageListHolder;
    this.messageListNotification = messageListNotification;
    this.messageMessage = messageMessage;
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
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageListItemBinding>inflateInternal(inflater, R.layout.message_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the view is not attached and gets no parent layout parameters.
   */
  @NonNull
  @Deprecated
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageListItemBinding>inflateInternal(inflater, R.layout.message_list_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The view must come from message_list_item, or the cast
   * of the result fails.
   */
  public static MessageListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MessageListItemBinding)bind(component, view, R.layout.message_list_item);
  }
}
