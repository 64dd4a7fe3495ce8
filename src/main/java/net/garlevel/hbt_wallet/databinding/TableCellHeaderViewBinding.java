/*
 * Declares the typed handle for the table_cell_header_view layout: the same four TextViews as
 * table_cell plus a RecyclerView, all fixed at construction, and a bindable
 * RoutineMaintenanceModel that only a subclass sets through setViewModel. Creation goes through
 * ViewDataBinding with R.layout.table_cell_header_view, which returns the concrete subclass for
 * that layout as this abstract type. The overloads without a component forward DataBindingUtil's
 * default component to the deprecated ones.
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
import net.garlevel.hbt_wallet.models.routinemaintenance.RoutineMaintenanceModel;

/**
 * Binding for table_cell_header_view, a category row of the routine maintenance table with its
 * child rows in recycler. Filled like table_cell.
 */
public abstract class TableCellHeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView actuals;

  @NonNull
  public final TextView budgeted;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView percentDifference;

  /**
   * Nothing in the binding fills this list; an adapter and items must be set on it by the code
   * that holds the binding.
   */
  @NonNull
  public final RecyclerView recycler;

  @Bindable
  protected RoutineMaintenanceModel mViewModel;

  /**
   * Parameters come in name order with recycler last; the subclass casts each from its own slot,
   * which is not this order.
   */
  protected TableCellHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actuals, TextView budgeted, TextView categoryName, TextView percentDifference,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actuals = actuals;
    this.budgeted = budgeted;
    this.categoryName = categoryName;
    this.percentDifference = percentDifference;
    this.recycler = recycler;
  }

  public abstract void setViewModel(@Nullable RoutineMaintenanceModel viewModel);

  @Nullable
  public RoutineMaintenanceModel getViewModel() {
    return mViewModel;
  }

  /**
   * With a parent and attachToRoot false the header gets proper row layout params while its parent
   * list stays in charge of attaching it.
   */
  @NonNull
  public static TableCellHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TableCellHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TableCellHeaderViewBinding>inflateInternal(inflater, R.layout.table_cell_header_view, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's layout_ attributes stay unresolved until the view is added
   * to a ViewGroup.
   */
  @NonNull
  public static TableCellHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TableCellHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TableCellHeaderViewBinding>inflateInternal(inflater, R.layout.table_cell_header_view, null, false, component);
  }

  /**
   * Wraps an already inflated table_cell_header_view; the deprecated overload casts the result to
   * this type.
   */
  public static TableCellHeaderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TableCellHeaderViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (TableCellHeaderViewBinding)bind(component, view, R.layout.table_cell_header_view);
  }
}
