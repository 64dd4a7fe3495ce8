/*
 * Binds the views of the wallet_dashboard_view layout, whose root is a WatersportsSwipeRefresh, to
 * typed final fields. inflate inflates the layout and hands its root to bind. bind looks up each
 * of seven children by id in a fixed order, takes the root itself as swipeRefresh, and throws
 * naming the first id it cannot find. The instance keeps only these view references.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.components.borderedlayout.BorderedLayout;
import net.garlevel.hbt_wallet.extentions.WatersportsSwipeRefresh;

public final class WalletDashboardViewBinding implements ViewBinding {
  @NonNull
  private final WatersportsSwipeRefresh rootView;

  @NonNull
  public final TextView descriptionText;

  /**
   * Typed as plain View, so a view of any class with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout fundWalletFromCard;

  @NonNull
  public final LinearLayout fundWalletFromWire;

  @NonNull
  public final ProgressBar progress;

  /**
   * The same object as getRoot(), because bind fills it by casting the root, not by lookup.
   */
  @NonNull
  public final WatersportsSwipeRefresh swipeRefresh;

  @NonNull
  public final LinearLayout transferHistory;

  @NonNull
  public final BorderedLayout walletBalance;

  private WalletDashboardViewBinding(@NonNull WatersportsSwipeRefresh rootView,
      @NonNull TextView descriptionText, @NonNull View divider,
      @NonNull LinearLayout fundWalletFromCard, @NonNull LinearLayout fundWalletFromWire,
      @NonNull ProgressBar progress, @NonNull WatersportsSwipeRefresh swipeRefresh,
      @NonNull LinearLayout transferHistory, @NonNull BorderedLayout walletBalance) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.fundWalletFromCard = fundWalletFromCard;
    this.fundWalletFromWire = fundWalletFromWire;
    this.progress = progress;
    this.swipeRefresh = swipeRefresh;
    this.transferHistory = transferHistory;
    this.walletBalance = walletBalance;
  }

  @Override
  @NonNull
  public WatersportsSwipeRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletDashboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_ attributes on the layout's root are not applied when it is
    // inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletDashboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the inflated root that bind
    // expects. When attachToParent is true, the view is added explicitly afterwards, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.wallet_dashboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletDashboardViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error
    int id;
    // A null lookup breaks to the code after this block with id left on the missing view. For
    // example, if fund_wallet_from_wire is absent, the first three lookups succeed and the
    // exception names that id.
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fund_wallet_from_card;
      LinearLayout fundWalletFromCard = ViewBindings.findChildViewById(rootView, id);
      if (fundWalletFromCard == null) {
        break missingId;
      }

      id = R.id.fund_wallet_from_wire;
      LinearLayout fundWalletFromWire = ViewBindings.findChildViewById(rootView, id);
      if (fundWalletFromWire == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast runs only once the first five lookups have passed. It throws ClassCastException
      // if the layout root is another view type.
      WatersportsSwipeRefresh swipeRefresh = (WatersportsSwipeRefresh) rootView;

      id = R.id.transfer_history;
      LinearLayout transferHistory = ViewBindings.findChildViewById(rootView, id);
      if (transferHistory == null) {
        break missingId;
      }

      id = R.id.wallet_balance;
      // The result is cast to the variable's type, so a view with this id that is not a
      // BorderedLayout throws ClassCastException instead of returning null.
      BorderedLayout walletBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      return new WalletDashboardViewBinding((WatersportsSwipeRefresh) rootView, descriptionText,
          divider, fundWalletFromCard, fundWalletFromWire, progress, swipeRefresh, transferHistory,
          walletBalance);
    }
    // getResourceName gives the full resource name, for example package:id/entry, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
