/*
 * Abstract base for the chat-bubble layout's data binding. It exposes seven views by id and holds
 * a SingleMessageModel that the subclass applies in setViewModel. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with messaging_layout_user_bubble. The
 * overloads without a component argument pass DataBindingUtil's default component. The object
 * returned is the library's binding for that layout, cast to this type.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.garlevel.hbt_wallet.R;

public abstract class MessagingLayoutUserBubbleBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardViewHolder;
    @NonNull
    public final android.widget.ImageView imageType;
    @NonNull
    public final android.widget.TextView messageDates;
    @NonNull
    public final android.widget.TextView messageTime;
    @NonNull
    public final android.widget.LinearLayout msgHolder;
    @NonNull
    public final android.widget.TextView textType;
    @NonNull
    public final android.widget.TextView userName;
    /**
     * Protected so that the subclass setter can store the model; getViewModel returns whatever was
     * last set, and null before any set.
     */
    @Bindable
    protected net.garlevel.hbt_wallet.models.messaging.SingleMessageModel mViewModel;

    /**
     * _localFieldCount is passed on so the base class can size its tracking of observed fields for
     * the subclass.
     */
    protected MessagingLayoutUserBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardViewHolder
        , android.widget.ImageView imageType
        , android.widget.TextView messageDates
        , android.widget.TextView messageTime
        , android.widget.LinearLayout msgHolder
        , android.widget.TextView textType
        , android.widget.TextView userName
    ) {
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
     * Abstract so that the implementation can mark its dirty bit and request a rebind when the
     * model changes.
     */
    public abstract void setViewModel(@Nullable net.garlevel.hbt_wallet.models.messaging.SingleMessageModel viewModel);
    @Nullable
    public net.garlevel.hbt_wallet.models.messaging.SingleMessageModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MessagingLayoutUserBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers with no custom component can use
        // this overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MessagingLayoutUserBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because messaging_layout_user_bubble resolves to a subclass of this
        // type.
        return ((MessagingLayoutUserBubbleBinding)androidx.databinding.ViewDataBinding.<MessagingLayoutUserBubbleBinding>inflateInternal(inflater, R.layout.messaging_layout_user_bubble, root, attachToRoot, component));
    }
    @NonNull
    public static MessagingLayoutUserBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MessagingLayoutUserBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((MessagingLayoutUserBubbleBinding)androidx.databinding.ViewDataBinding.<MessagingLayoutUserBubbleBinding>inflateInternal(inflater, R.layout.messaging_layout_user_bubble, null, false, component));
    }
    @NonNull
    public static MessagingLayoutUserBubbleBinding bind(@NonNull View view) {
        // Binds an already-inflated root of messaging_layout_user_bubble, using the default
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MessagingLayoutUserBubbleBinding bind(@NonNull View view, @Nullable Object component) {
        return (MessagingLayoutUserBubbleBinding)bind(component, view, R.layout.messaging_layout_user_bubble);
    }
}
