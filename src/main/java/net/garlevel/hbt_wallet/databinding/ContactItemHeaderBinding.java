/*
 * Declares the data-binding holder for the contact header layout: a title TextView, a nested
 * RecyclerView and a MessageContactModel variable. A subclass implements setViewModel and does the
 * actual view updates. The static inflate and bind methods go through ViewDataBinding and
 * DataBindingUtil, which select that subclass for the contact header layout resource. Overloads
 * without a component argument supply DataBindingUtil's default component.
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
import net.garlevel.hbt_wallet.models.messaging.MessageContactModel;

public abstract class ContactItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView messageRecycler;

  @NonNull
  public final TextView messageTitle;

  /**
   * Holds the model most recently passed to setViewModel, which getViewModel returns; it stays
   * null until a model is set.
   */
  @Bindable
  protected MessageContactModel mViewModel;

  protected ContactItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView messageRecycler, TextView messageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageRecycler = messageRecycler;
    this.messageTitle = messageTitle;
  }

  /**
   * The implementing class stores the model, marks it dirty and requests a rebind so that the
   * title follows the model's title.
   */
  public abstract void setViewModel(@Nullable MessageContactModel viewModel);

  @Nullable
  public MessageContactModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ContactItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the contact header layout and returns its typed binding. With attachToRoot true the
    // inflated view is also added to root.
    return ViewDataBinding.<ContactItemHeaderBinding>inflateInternal(inflater, R.layout.contact_item_header, root, attachToRoot, component);
  }

  @NonNull
  public static ContactItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<ContactItemHeaderBinding>inflateInternal(inflater, R.layout.contact_item_header, null, false, component);
  }

  public static ContactItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from the contact
    // header layout.
    return (ContactItemHeaderBinding)bind(component, view, R.layout.contact_item_header);
  }
}
