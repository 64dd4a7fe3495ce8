/*
 * Holds typed references to the views of the transport_list_view_item layout and a TransportModel
 * slot for data binding. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). A concrete subclass implements
 * setViewModel, while getViewModel only returns mViewModel, which stays null until a setter stores
 * a model.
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
import net.garlevel.hbt_wallet.models.transport.TransportModel;

public abstract class TransportListViewItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout completedHolder;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout parentHolder;

  @NonNull
  public final LinearLayout pendingHolder;

  @Bindable
  protected TransportModel mViewModel;

  /**
   * The view arguments arrive already located in the inflated tree, and _localFieldCount tells the
   * base class how many observable fields it tracks.
   */
  protected TransportListViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout completedHolder, TextView dateView, TextView description,
      TextView descriptionText, LinearLayout parentHolder, LinearLayout pendingHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completedHolder = completedHolder;
    this.dateView = dateView;
    this.description = description;
    this.descriptionText = descriptionText;
    this.parentHolder = parentHolder;
    this.pendingHolder = pendingHolder;
  }

  public abstract void setViewModel(@Nullable TransportModel viewModel);

  @Nullable
  public TransportModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TransportListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new row is added to root; with false, root, if given, is only
    // used for the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransportListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransportListViewItemBinding>inflateInternal(inflater, R.layout.transport_list_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static TransportListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransportListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TransportListViewItemBinding>inflateInternal(inflater, R.layout.transport_list_view_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from transport_list_view_item instead of inflating a new one.
   */
  public static TransportListViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransportListViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TransportListViewItemBinding)bind(component, view, R.layout.transport_list_view_item);
  }
}
