/*
 * Declares the typed holder for a completed transport list row that carries a data binding
 * variable as well as view fields. It exposes five child views and a @Bindable TransportModel. Its
 * inflate and bind entry points either use DataBindingUtil's default component or take one as an
 * Object. The concrete subclass TransportListCompletedItemBindingImpl fills the fields and
 * implements setViewModel, so callers set the model through setViewModel or setVariable and read
 * it back with getViewModel.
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

public abstract class TransportListCompletedItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView distance;

  @NonNull
  public final LinearLayout itemHolder;

  @NonNull
  public final TextView totalTime;

  @Bindable
  protected TransportModel mViewModel;

  protected TransportListCompletedItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView date, TextView descriptionText, TextView distance,
      LinearLayout itemHolder, TextView totalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.descriptionText = descriptionText;
    this.distance = distance;
    this.itemHolder = itemHolder;
    this.totalTime = totalTime;
  }

  /**
   * Implemented in TransportListCompletedItemBindingImpl, which stores the model, flags it dirty
   * and requests a rebind.
   */
  public abstract void setViewModel(@Nullable TransportModel viewModel);

  @Nullable
  public TransportModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TransportListCompletedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default component from DataBindingUtil and delegates to the
    // component-taking overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static TransportListCompletedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout and returns the matching binding instance, attaching
    // it to root only when attachToRoot is true.
    return ViewDataBinding.<TransportListCompletedItemBinding>inflateInternal(inflater, R.layout.transport_list_completed_item, root, attachToRoot, component);
  }

  @NonNull
  public static TransportListCompletedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static TransportListCompletedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and no attaching.
    return ViewDataBinding.<TransportListCompletedItemBinding>inflateInternal(inflater, R.layout.transport_list_completed_item, null, false, component);
  }

  public static TransportListCompletedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static TransportListCompletedItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this row layout, since bind picks the
    // binding class from the given layout id.
    return (TransportListCompletedItemBinding)bind(component, view, R.layout.transport_list_completed_item);
  }
}
