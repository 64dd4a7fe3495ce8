/*
 * Gives typed access to the admin_fragment_utilities layout, a WatersportsSwipeRefresh root
 * holding a RecyclerView. Inflating or binding both end in bind, which requires only the recycler
 * child. The root is also exposed as swipeRefresh, so that field and getRoot() return the same
 * object.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.extentions.WatersportsSwipeRefresh;

public final class AdminFragmentUtilitiesBinding implements ViewBinding {
  /**
   * Private copy of the root; swipeRefresh below holds the same reference and is public.
   */
  @NonNull
  private final WatersportsSwipeRefresh rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final WatersportsSwipeRefresh swipeRefresh;

  private AdminFragmentUtilitiesBinding(@NonNull WatersportsSwipeRefresh rootView,
      @NonNull RecyclerView recycler, @NonNull WatersportsSwipeRefresh swipeRefresh) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public WatersportsSwipeRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminFragmentUtilitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminFragmentUtilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout params; a true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.admin_fragment_utilities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminFragmentUtilitiesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only child lookup, so a failure here is the only way to reach the error path below.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because it is the swipe refresh view itself; any
      // other root type throws ClassCastException.
      WatersportsSwipeRefresh swipeRefresh = (WatersportsSwipeRefresh) rootView;

      return new AdminFragmentUtilitiesBinding((WatersportsSwipeRefresh) rootView, recycler,
          swipeRefresh);
    }
    // Only reached when the recycler is absent; the message carries the id's full package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
