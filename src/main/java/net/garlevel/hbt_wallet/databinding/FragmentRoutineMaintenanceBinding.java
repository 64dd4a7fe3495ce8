/*
 * Binds the routine maintenance layout, a LinearLayout root, to seven child views: a date label
 * with left and right image buttons, a table RecyclerView and three total TextViews. inflate
 * builds the layout and passes it to bind, which finds each child by ID. bind builds the binding
 * only when all seven are present; otherwise it throws NullPointerException naming the first
 * absent ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;

public final class FragmentRoutineMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateDisplay;

  @NonNull
  public final TextView grandTotal;

  @NonNull
  public final ImageView leftBtn;

  @NonNull
  public final ImageView rightBtn;

  @NonNull
  public final RecyclerView tableRecycler;

  @NonNull
  public final TextView totalActual;

  @NonNull
  public final TextView totalOwing;

  private FragmentRoutineMaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateDisplay, @NonNull TextView grandTotal, @NonNull ImageView leftBtn,
      @NonNull ImageView rightBtn, @NonNull RecyclerView tableRecycler,
      @NonNull TextView totalActual, @NonNull TextView totalOwing) {
    this.rootView = rootView;
    this.dateDisplay = dateDisplay;
    this.grandTotal = grandTotal;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.tableRecycler = tableRecycler;
    this.totalActual = totalActual;
    this.totalOwing = totalOwing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoutineMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoutineMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the parent only supplies layout params.
    // When it is true the root is added by hand, so a null parent with true fails.
    View root = inflater.inflate(R.layout.fragment_routine_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoutineMaintenanceBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID into id, so a break leaves id set to the missing view, and
    // the code after the block turns it into a resource name for the message. The order is
    // date_display, grand_total, left_btn, right_btn, table_recycler, total_actual, total_owing;
    // if two are missing, the earlier one is reported.
    missingId: {
      id = R.id.date_display;
      TextView dateDisplay = ViewBindings.findChildViewById(rootView, id);
      if (dateDisplay == null) {
        break missingId;
      }

      id = R.id.grand_total;
      TextView grandTotal = ViewBindings.findChildViewById(rootView, id);
      if (grandTotal == null) {
        break missingId;
      }

      id = R.id.left_btn;
      ImageView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      ImageView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.table_recycler;
      RecyclerView tableRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tableRecycler == null) {
        break missingId;
      }

      id = R.id.total_actual;
      TextView totalActual = ViewBindings.findChildViewById(rootView, id);
      if (totalActual == null) {
        break missingId;
      }

      id = R.id.total_owing;
      TextView totalOwing = ViewBindings.findChildViewById(rootView, id);
      if (totalOwing == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The root is cast to LinearLayout, so a
      // root of another type throws ClassCastException.
      return new FragmentRoutineMaintenanceBinding((LinearLayout) rootView, dateDisplay, grandTotal,
          leftBtn, rightBtn, tableRecycler, totalActual, totalOwing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
