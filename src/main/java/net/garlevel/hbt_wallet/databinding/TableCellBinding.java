/*
 * Declares the typed handle for the table_cell layout: four TextViews fixed at construction and a
 * bindable RoutineMaintenanceModel slot that only a subclass assigns through setViewModel.
 * Creation goes through ViewDataBinding with R.layout.table_cell, which returns the concrete
 * subclass registered for that layout as this abstract type. The overloads without a component
 * forward DataBindingUtil's default component to the deprecated ones.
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

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.models.routinemaintenance.RoutineMaintenanceModel;

/**
 * Binding for table_cell, one child row of the routine maintenance table. The category name and
 * the variance come from the model; the view holder writes the amounts and the colours.
 */
public abstract class TableCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView actuals;

  @NonNull
  public final TextView budgeted;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView percentDifference;

  @Bindable
  protected RoutineMaintenanceModel mViewModel;

  /**
   * Views are passed in by name order; the subclass casts each from its own slot in the bindings
   * array, so the two orders differ.
   */
  protected TableCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actuals, TextView budgeted, TextView categoryName, TextView percentDifference) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actuals = actuals;
    this.budgeted = budgeted;
    this.categoryName = categoryName;
    this.percentDifference = percentDifference;
  }

  public abstract void setViewModel(@Nullable RoutineMaintenanceModel viewModel);

  @Nullable
  public RoutineMaintenanceModel getViewModel() {
    return mViewModel;
  }

  /**
   * Pass the RecyclerView as root with attachToRoot false so the cell gets row layout params but
   * is attached by the RecyclerView itself.
   */
  @NonNull
  public static TableCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TableCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TableCellBinding>inflateInternal(inflater, R.layout.table_cell, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the table_cell root cannot become
   * LayoutParams until the view is added somewhere.
   */
  @NonNull
  public static TableCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TableCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TableCellBinding>inflateInternal(inflater, R.layout.table_cell, null, false, component);
  }

  /**
   * Builds the binding around an existing table_cell view instead of inflating; the deprecated
   * overload below casts the result to this type.
   */
  public static TableCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TableCellBinding bind(@NonNull View view, @Nullable Object component) {
    return (TableCellBinding)bind(component, view, R.layout.table_cell);
  }
}
