/*
 * Gives typed access to the views of the admin_fragment_home layout, whose root is a
 * WatersportsSwipeRefresh holding an ImageView, a ProgressBar and three CardMenuItem views. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks the children up in a
 * fixed order and throws on the first one missing. The swipeRefresh field is not searched for: it
 * is the root itself, so rootView and swipeRefresh refer to the same object.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.components.cardmenuitem.CardMenuItem;
import net.garlevel.hbt_wallet.extentions.WatersportsSwipeRefresh;

public final class AdminFragmentHomeBinding implements ViewBinding {
  /**
   * Same object as swipeRefresh; this one is private and returned by getRoot.
   */
  @NonNull
  private final WatersportsSwipeRefresh rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CardMenuItem messages;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WatersportsSwipeRefresh swipeRefresh;

  @NonNull
  public final CardMenuItem transport;

  @NonNull
  public final CardMenuItem utilities;

  /**
   * Private, so bind is the only way to get an instance, and bind passes the root twice, as
   * rootView and as swipeRefresh.
   */
  private AdminFragmentHomeBinding(@NonNull WatersportsSwipeRefresh rootView,
      @NonNull ImageView logo, @NonNull CardMenuItem messages, @NonNull ProgressBar progress,
      @NonNull WatersportsSwipeRefresh swipeRefresh, @NonNull CardMenuItem transport,
      @NonNull CardMenuItem utilities) {
    this.rootView = rootView;
    this.logo = logo;
    this.messages = messages;
    this.progress = progress;
    this.swipeRefresh = swipeRefresh;
    this.transport = transport;
    this.utilities = utilities;
  }

  @Override
  @NonNull
  public WatersportsSwipeRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params here; attaching happens through
    // addView, and a true flag with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.admin_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminFragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so after a break it names the first child missing in
    // the order logo, messages, progress, transport, utilities.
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

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is the swipe refresh view, so it is taken by cast instead of a child lookup. A
      // root of any other type throws ClassCastException here, before transport and utilities are
      // checked.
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

      return new AdminFragmentHomeBinding((WatersportsSwipeRefresh) rootView, logo, messages,
          progress, swipeRefresh, transport, utilities);
    }
    // Turns the failed id into its package:id/name form for the exception message, for example
    // net.garlevel.hbt_wallet:id/transport.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
