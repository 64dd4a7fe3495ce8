/*
 * Binds the restaurant layout, whose root is a WatersportsSwipeRefresh, to a content holder, a
 * RecyclerView and a WalletItem found by ID. inflate creates the view tree and hands it to bind.
 * bind checks each required child in turn and throws NullPointerException naming the first ID it
 * cannot find.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.components.WalletItem;
import net.garlevel.hbt_wallet.extentions.WatersportsSwipeRefresh;

public final class FragmentRestaurantBinding implements ViewBinding {
  @NonNull
  private final WatersportsSwipeRefresh rootView;

  @NonNull
  public final LinearLayout contentHolder;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Refers to the same object as rootView. The root itself plays this role, so bind does no lookup
   * for it.
   */
  @NonNull
  public final WatersportsSwipeRefresh swipeRefresh;

  @NonNull
  public final WalletItem walletItem;

  private FragmentRestaurantBinding(@NonNull WatersportsSwipeRefresh rootView,
      @NonNull LinearLayout contentHolder, @NonNull RecyclerView recycler,
      @NonNull WatersportsSwipeRefresh swipeRefresh, @NonNull WalletItem walletItem) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
    this.walletItem = walletItem;
  }

  @Override
  @NonNull
  public WatersportsSwipeRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. attachToParent true needs a
    // non-null parent, because the view is then added by hand.
    View root = inflater.inflate(R.layout.fragment_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the missing view's ID.
    // content_holder, recycler and wallet_item are checked in that order.
    missingId: {
      id = R.id.content_holder;
      LinearLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Cast without a lookup. A root of any other type fails here with ClassCastException rather
      // than the missing-view exception.
      WatersportsSwipeRefresh swipeRefresh = (WatersportsSwipeRefresh) rootView;

      id = R.id.wallet_item;
      WalletItem walletItem = ViewBindings.findChildViewById(rootView, id);
      if (walletItem == null) {
        break missingId;
      }

      return new FragmentRestaurantBinding((WatersportsSwipeRefresh) rootView, contentHolder,
          recycler, swipeRefresh, walletItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
