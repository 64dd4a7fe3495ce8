/*
 * Declares the property row's typed root view and its view-model slot, plus the static calls that
 * inflate or bind admmin_property_item. AdmminPropertyItemBindingImpl supplies setViewModel and
 * writes the two texts.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.models.user.PropertyModel;

/**
 * Binding for admmin_property_item, one property row of the admin property list. The row shows
 * the property's name and SKU; parent is the row (the click target).
 */
public abstract class AdmminPropertyItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout parent;

  @Bindable
  protected PropertyModel mViewModel;

  /**
   * Stores the root LinearLayout found by the subclass. The subclass passes 0 for _localFieldCount
   * because it watches no observable fields.
   */
  protected AdmminPropertyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout parent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parent = parent;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind. The row text
   * changes on the next frame, or at once on executePendingBindings.
   */
  public abstract void setViewModel(@Nullable PropertyModel viewModel);

  /**
   * Returns the last model set, or null before the first setViewModel.
   */
  @Nullable
  public PropertyModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AdmminPropertyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default DataBindingComponent. With attachToRoot false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdmminPropertyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdmminPropertyItemBinding>inflateInternal(inflater, R.layout.admmin_property_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdmminPropertyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row has no layout params until a list attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdmminPropertyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdmminPropertyItemBinding>inflateInternal(inflater, R.layout.admmin_property_item, null, false, component);
  }

  public static AdmminPropertyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdmminPropertyItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdmminPropertyItemBinding)bind(component, view, R.layout.admmin_property_item);
  }
}
