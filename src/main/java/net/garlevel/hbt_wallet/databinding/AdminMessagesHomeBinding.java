/*
 * Gives typed access to the admin_messages_home layout, a WatersportsSwipeRefresh root holding a
 * RelativeLayout, a RecyclerView and a ProgressBar. The inflate overloads inflate the layout and
 * hand the root to bind. bind finds the three children in order, takes the root itself as
 * swipeRefresh, and either returns a complete instance or throws naming the first missing id.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.extentions.WatersportsSwipeRefresh;

public final class AdminMessagesHomeBinding implements ViewBinding {
  @NonNull
  private final WatersportsSwipeRefresh rootView;

  /**
   * Checked first in bind, so when several children are missing this one's id is the one reported.
   */
  @NonNull
  public final RelativeLayout fullMessagesView;

  @NonNull
  public final RecyclerView messageRecycler;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WatersportsSwipeRefresh swipeRefresh;

  private AdminMessagesHomeBinding(@NonNull WatersportsSwipeRefresh rootView,
      @NonNull RelativeLayout fullMessagesView, @NonNull RecyclerView messageRecycler,
      @NonNull ProgressBar progress, @NonNull WatersportsSwipeRefresh swipeRefresh) {
    this.rootView = rootView;
    this.fullMessagesView = fullMessagesView;
    this.messageRecycler = messageRecycler;
    this.progress = progress;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public WatersportsSwipeRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminMessagesHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminMessagesHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws a NullPointerException at addView; otherwise
    // the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.admin_messages_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminMessagesHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.full_messages_view;
      RelativeLayout fullMessagesView = ViewBindings.findChildViewById(rootView, id);
      if (fullMessagesView == null) {
        break missingId;
      }

      id = R.id.message_recycler;
      RecyclerView messageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (messageRecycler == null) {
        break missingId;
      }

      // The progress id is used in other layouts as well, but the lookup only searches the
      // children of this root.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Taken by cast because the root is itself the swipe refresh view; any other root type
      // throws ClassCastException, and rootView and swipeRefresh then hold one object.
      WatersportsSwipeRefresh swipeRefresh = (WatersportsSwipeRefresh) rootView;

      return new AdminMessagesHomeBinding((WatersportsSwipeRefresh) rootView, fullMessagesView,
          messageRecycler, progress, swipeRefresh);
    }
    // Reached only by a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
