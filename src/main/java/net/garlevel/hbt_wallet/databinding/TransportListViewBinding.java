/*
 * Binds the transport list screen, a LinearLayout root, to seven typed children: three
 * LinearLayout sections, a progress bar, a RecyclerView, a TabLayout and a LinearLayout used as a
 * transfer control. Both inflate methods inflate the layout unattached, optionally add the root to
 * the parent and pass it to bind. bind finds each child by id in a fixed order and returns a
 * holder only when all seven are present. The binding holds only these references; adapters, tab
 * listeners and visibility changes are left to its owner.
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

public final class TransportListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout completedHeader;

  @NonNull
  public final LinearLayout contentHolder;

  /**
   * The field name is kept as spelled in the layout id pending_cofirmed_header, since the binding
   * derives names from ids.
   */
  @NonNull
  public final LinearLayout pendingCofirmedHeader;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A LinearLayout rather than a button, so any click handling must be set on this container by
   * the owner.
   */
  @NonNull
  public final LinearLayout transferBtn;

  private TransportListViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout completedHeader, @NonNull LinearLayout contentHolder,
      @NonNull LinearLayout pendingCofirmedHeader, @NonNull ProgressBar progress,
      @NonNull RecyclerView recycler, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout transferBtn) {
    this.rootView = rootView;
    this.completedHeader = completedHeader;
    this.contentHolder = contentHolder;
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
  public static TransportListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, then added through addView only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.transport_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportListViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow this order and stop at the first absent id; for instance, if both progress
      // and tab_layout were missing, the exception would name progress.
      id = R.id.completed_header;
      LinearLayout completedHeader = ViewBindings.findChildViewById(rootView, id);
      if (completedHeader == null) {
        break missingId;
      }

      id = R.id.content_holder;
      LinearLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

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

      // Reached only after all seven lookups succeed; the root itself must be a LinearLayout or
      // this cast throws ClassCastException.
      return new TransportListViewBinding((LinearLayout) rootView, completedHeader, contentHolder,
          pendingCofirmedHeader, progress, recycler, tabLayout, transferBtn);
    }
    // id still holds the value from the failed step, so its resource name identifies which child
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
