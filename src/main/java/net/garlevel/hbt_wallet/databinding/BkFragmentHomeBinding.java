/*
 * Holds typed references to the views of the bk_fragment_home layout, so callers can reach them
 * without repeated lookups. Each inflate overload builds the layout and hands the new root to
 * bind. bind looks up each required child by resource id and throws a NullPointerException naming
 * the first id it cannot find. The root must be a WatersportsSwipeRefresh: bind casts it and
 * exposes it both through getRoot() and as the swipeRefresh field. Every field is final and set
 * once in the private constructor, so one binding always describes one inflated tree.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.components.cardmenuitem.CardMenuItem;
import net.garlevel.hbt_wallet.extentions.WatersportsSwipeRefresh;

public final class BkFragmentHomeBinding implements ViewBinding {
  /**
   * Same object as swipeRefresh. It is kept private and returned by getRoot, which the ViewBinding
   * contract uses as the top of the tree.
   */
  @NonNull
  private final WatersportsSwipeRefresh rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CardMenuItem messages;

  @NonNull
  public final CardMenuItem preApproval;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView propertyName;

  @NonNull
  public final LinearLayout propertySelector;

  @NonNull
  public final CardMenuItem restaurantPurchases;

  @NonNull
  public final CardMenuItem routineMaintenance;

  @NonNull
  public final WatersportsSwipeRefresh swipeRefresh;

  @NonNull
  public final CardMenuItem transport;

  @NonNull
  public final CardMenuItem utilities;

  @NonNull
  public final CardMenuItem wallet;

  private BkFragmentHomeBinding(@NonNull WatersportsSwipeRefresh rootView, @NonNull ImageView logo,
      @NonNull CardMenuItem messages, @NonNull CardMenuItem preApproval,
      @NonNull ProgressBar progress, @NonNull TextView propertyName,
      @NonNull LinearLayout propertySelector, @NonNull CardMenuItem restaurantPurchases,
      @NonNull CardMenuItem routineMaintenance, @NonNull WatersportsSwipeRefresh swipeRefresh,
      @NonNull CardMenuItem transport, @NonNull CardMenuItem utilities,
      @NonNull CardMenuItem wallet) {
    this.rootView = rootView;
    this.logo = logo;
    this.messages = messages;
    this.preApproval = preApproval;
    this.progress = progress;
    this.propertyName = propertyName;
    this.propertySelector = propertySelector;
    this.restaurantPurchases = restaurantPurchases;
    this.routineMaintenance = routineMaintenance;
    this.swipeRefresh = swipeRefresh;
    this.transport = transport;
    this.utilities = utilities;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public WatersportsSwipeRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static BkFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the XML root's layout params are not resolved against any
    // parent and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root for bind
    // while parent still supplies layout params. When attachToParent is true, parent must be
    // non-null, or addView fails.
    View root = inflater.inflate(R.layout.bk_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BkFragmentHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed, which the exception message then reports.
    int id;
    // Lookups run in a fixed order and the first null breaks out. For example, if both logo and
    // wallet are absent, only the logo id is named.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.messages;
      CardMenuItem messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.pre_approval;
      CardMenuItem preApproval = ViewBindings.findChildViewById(rootView, id);
      if (preApproval == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.property_name;
      TextView propertyName = ViewBindings.findChildViewById(rootView, id);
      if (propertyName == null) {
        break missingId;
      }

      id = R.id.property_selector;
      LinearLayout propertySelector = ViewBindings.findChildViewById(rootView, id);
      if (propertySelector == null) {
        break missingId;
      }

      id = R.id.restaurant_purchases;
      CardMenuItem restaurantPurchases = ViewBindings.findChildViewById(rootView, id);
      if (restaurantPurchases == null) {
        break missingId;
      }

      id = R.id.routine_maintenance;
      CardMenuItem routineMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (routineMaintenance == null) {
        break missingId;
      }

      // Not looked up by id: the root itself is this view. A root of any other type throws
      // ClassCastException here rather than the missing-view error.
      WatersportsSwipeRefresh swipeRefresh = (WatersportsSwipeRefresh) rootView;

      id = R.id.transport;
      CardMenuItem transport = ViewBindings.findChildViewById(rootView, id);
      if (transport == null) {
        break missingId;
      }

      id = R.id.utilities;
      CardMenuItem utilities = ViewBindings.findChildViewById(rootView, id);
      if (utilities == null) {
        break missingId;
      }

      id = R.id.wallet;
      CardMenuItem wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // The root is passed both as rootView and through swipeRefresh, so the two fields reference
      // the same view.
      return new BkFragmentHomeBinding((WatersportsSwipeRefresh) rootView, logo, messages,
          preApproval, progress, propertyName, propertySelector, restaurantPurchases,
          routineMaintenance, swipeRefresh, transport, utilities, wallet);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
