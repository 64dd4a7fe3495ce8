/*
 * Holds direct references to the views of the admin_transport_dashboard layout, so callers need no
 * findViewById. inflate creates the hierarchy without attaching it, adds it to the parent if
 * asked, then hands it to bind. bind looks up each of the five children by id, and all of them
 * must exist. The first missing one aborts binding with an exception that names its resource.
 * Nothing is data-bound, so the fields are fixed once the object is built.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import net.garlevel.hbt_wallet.R;

public final class AdminTransportDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pendingCofirmedHeader;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout transferBtn;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private AdminTransportDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pendingCofirmedHeader, @NonNull ProgressBar progress,
      @NonNull RecyclerView recycler, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout transferBtn) {
    this.rootView = rootView;
    this.pendingCofirmedHeader = pendingCofirmedHeader;
    this.progress = progress;
    this.recycler = recycler;
    this.tabLayout = tabLayout;
    this.transferBtn = transferBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminTransportDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminTransportDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params. When
    // attachToParent is true the view is added explicitly, which needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.admin_transport_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminTransportDashboardBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each lookup leaves the id it tried in id and breaks out on null. The
    // code after the block therefore knows which view was missing.
    missingId: {
      id = R.id.pending_cofirmed_header;
      LinearLayout pendingCofirmedHeader = ViewBindings.findChildViewById(rootView, id);
      if (pendingCofirmedHeader == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.transfer_btn;
      LinearLayout transferBtn = ViewBindings.findChildViewById(rootView, id);
      if (transferBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new AdminTransportDashboardBinding((LinearLayout) rootView, pendingCofirmedHeader,
          progress, recycler, tabLayout, transferBtn);
    }
    // Turns the numeric id of the first missing view into its resource name, so the exception
    // message identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
