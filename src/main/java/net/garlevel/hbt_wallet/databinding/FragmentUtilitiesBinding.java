/*
 * Binds the utilities layout, whose root is a WatersportsSwipeRefresh, to its children: a content
 * holder, month and year labels, meter reading and usage texts, a BarGraph, a RecyclerView and a
 * TabLayout. inflate creates the view tree and calls bind, which looks each required child up by
 * ID and returns a binding only when every one is found. A missing child stops the lookups and
 * throws NullPointerException carrying that view's resource name.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.extentions.WatersportsSwipeRefresh;
import net.garlevel.hbt_wallet.features.utilities.components.graph.BarGraph;

public final class FragmentUtilitiesBinding implements ViewBinding {
  @NonNull
  private final WatersportsSwipeRefresh rootView;

  @NonNull
  public final LinearLayout contentHolder;

  @NonNull
  public final TextView currentMonth;

  @NonNull
  public final TextView meterReading;

  @NonNull
  public final BarGraph monthGraph;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The same object as rootView: bind takes it from the root without an ID lookup.
   */
  @NonNull
  public final WatersportsSwipeRefresh swipeRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView usage;

  @NonNull
  public final TextView usageBill;

  @NonNull
  public final TextView yearPicker;

  private FragmentUtilitiesBinding(@NonNull WatersportsSwipeRefresh rootView,
      @NonNull LinearLayout contentHolder, @NonNull TextView currentMonth,
      @NonNull TextView meterReading, @NonNull BarGraph monthGraph, @NonNull RecyclerView recycler,
      @NonNull WatersportsSwipeRefresh swipeRefresh, @NonNull TabLayout tabLayout,
      @NonNull TextView usage, @NonNull TextView usageBill, @NonNull TextView yearPicker) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.currentMonth = currentMonth;
    this.meterReading = meterReading;
    this.monthGraph = monthGraph;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.usage = usage;
    this.usageBill = usageBill;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public WatersportsSwipeRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUtilitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUtilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the parent, if any, only provides layout params.
    // attachToParent true adds the root by hand and so needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_utilities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUtilitiesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and a failed lookup breaks out of the block with id still on
    // that view. Lookups run in the order content_holder, current_month, meter_reading,
    // month_graph, recycler, tab_layout, usage, usage_bill, year_picker, so when several views are
    // missing the first in that order is named.
    missingId: {
      id = R.id.content_holder;
      LinearLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.current_month;
      TextView currentMonth = ViewBindings.findChildViewById(rootView, id);
      if (currentMonth == null) {
        break missingId;
      }

      id = R.id.meter_reading;
      TextView meterReading = ViewBindings.findChildViewById(rootView, id);
      if (meterReading == null) {
        break missingId;
      }

      id = R.id.month_graph;
      BarGraph monthGraph = ViewBindings.findChildViewById(rootView, id);
      if (monthGraph == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root doubles as the swipe-refresh view. This cast has no ID check and throws
      // ClassCastException for a root of another type.
      WatersportsSwipeRefresh swipeRefresh = (WatersportsSwipeRefresh) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.usage;
      TextView usage = ViewBindings.findChildViewById(rootView, id);
      if (usage == null) {
        break missingId;
      }

      id = R.id.usage_bill;
      TextView usageBill = ViewBindings.findChildViewById(rootView, id);
      if (usageBill == null) {
        break missingId;
      }

      id = R.id.year_picker;
      TextView yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      return new FragmentUtilitiesBinding((WatersportsSwipeRefresh) rootView, contentHolder,
          currentMonth, meterReading, monthGraph, recycler, swipeRefresh, tabLayout, usage,
          usageBill, yearPicker);
    }
    // getResourceName turns the stored ID into its full resource name for the message. This runs
    // only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
