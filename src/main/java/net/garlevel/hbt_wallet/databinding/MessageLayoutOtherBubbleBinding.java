/*
 * Holds a data-binding view for the message_layout_other_bubble layout: seven child views plus a
 * SingleMessageModel variable named viewModel. The class is abstract, so a concrete subclass
 * supplies setViewModel. Each inflate and bind overload resolves to ViewDataBinding's own inflate
 * or bind with this layout's id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.models.messaging.SingleMessageModel;

public abstract class MessageLayoutOtherBubbleBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewHolder;

  @NonNull
  public final ImageView imageType;

  @NonNull
  public final TextView messageDates;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final LinearLayout msgHolder;

  @NonNull
  public final TextView textType;

  @NonNull
  public final TextView userName;

  /**
   * getViewModel reads this field. It is null until something assigns it, and this class itself
   * never assigns it.
   */
  @Bindable
  protected SingleMessageModel mViewModel;

  protected MessageLayoutOtherBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewHolder, ImageView imageType, TextView messageDates, TextView messageTime,
      LinearLayout msgHolder, TextView textType, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewHolder = cardViewHolder;
    this.imageType = imageType;
    this.messageDates = messageDates;
    this.messageTime = messageTime;
    this.msgHolder = msgHolder;
    this.textType = textType;
    this.userName = userName;
  }

  /**
   * The setter is abstract here, so storing the model and any binding updates it triggers are left
   * to the subclass.
   */
  public abstract void setViewModel(@Nullable SingleMessageModel viewModel);

  @Nullable
  public SingleMessageModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MessageLayoutOtherBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the view binding classes, the attach flag is passed straight through, so attaching
    // happens inside inflateInternal rather than through a separate addView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageLayoutOtherBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to message_layout_other_bubble. The generic type argument only sets
    // the static return type of the library call.
    return ViewDataBinding.<MessageLayoutOtherBubbleBinding>inflateInternal(inflater, R.layout.message_layout_other_bubble, root, attachToRoot, component);
  }

  @NonNull
  public static MessageLayoutOtherBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageLayoutOtherBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload inflates with a null parent and no attaching, so the root gets no layout
    // params from a parent.
    return ViewDataBinding.<MessageLayoutOtherBubbleBinding>inflateInternal(inflater, R.layout.message_layout_other_bubble, null, false, component);
  }

  public static MessageLayoutOtherBubbleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageLayoutOtherBubbleBinding bind(@NonNull View view, @Nullable Object component) {
    // This resolves to ViewDataBinding's static bind taking a component, a view and a layout id.
    // The result is cast to this class.
    return (MessageLayoutOtherBubbleBinding)bind(component, view, R.layout.message_layout_other_bubble);
  }
}
