/*
 * Inflates or attaches the d3_select_view layout and keeps typed references to its back image,
 * progress loader, result title, toolbar and LiveWebView. Both inflate overloads end in bind,
 * which looks up each child by id and builds an instance only when every lookup succeeds, so
 * callers never get a binding with a null field. The root LinearLayout is stored twice, as
 * rootView and as coordinatorParent, so both names refer to the same view object.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.components.d3securewebview.LiveWebView;

public final class D3SelectViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBrn;

  @NonNull
  public final LinearLayout coordinatorParent;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LiveWebView webView;

  /**
   * Private, so bind is the only path to an instance, and it calls this only after all five child
   * lookups returned non-null views.
   */
  private D3SelectViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBrn,
      @NonNull LinearLayout coordinatorParent, @NonNull ProgressBar loader,
      @NonNull TextView resultTitle, @NonNull Toolbar toolbar, @NonNull LiveWebView webView) {
    this.rootView = rootView;
    this.backBrn = backBrn;
    this.coordinatorParent = coordinatorParent;
    this.loader = loader;
    this.resultTitle = resultTitle;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D3SelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from any
    // container and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D3SelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout attributes are resolved
    // against it; attaching is done separately by addView, and parent is dereferenced there, so it
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.d3_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D3SelectViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; id holds the first one missing.
    int id;
    missingId: {
      id = R.id.back_brn;
      ImageView backBrn = ViewBindings.findChildViewById(rootView, id);
      if (backBrn == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up by id; a root that is not a LinearLayout
      // fails with ClassCastException instead of the missing-view message.
      LinearLayout coordinatorParent = (LinearLayout) rootView;

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      LiveWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new D3SelectViewBinding((LinearLayout) rootView, backBrn, coordinatorParent, loader,
          resultTitle, toolbar, webView);
    }
    // id still holds the resource id whose lookup failed, and getResourceName turns it into its
    // readable name, such as the one for R.id.loader when only the loader is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
