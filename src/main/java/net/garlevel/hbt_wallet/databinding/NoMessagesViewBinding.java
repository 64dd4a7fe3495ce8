/*
 * Binds no_messages_view, whose only exposed view is its RelativeLayout root, held both as the
 * root and as noMessagesView. bind performs no child lookups; it only checks for null and casts.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.garlevel.hbt_wallet.R;

public final class NoMessagesViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout noMessagesView;

  private NoMessagesViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout noMessagesView) {
    this.rootView = rootView;
    this.noMessagesView = noMessagesView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoMessagesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoMessagesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added only when requested, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.no_messages_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoMessagesViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only thing that stops a null root from being
    // wrapped.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // noMessagesView and the root are one object; the cast fails for any root that is not a
    // RelativeLayout.
    RelativeLayout noMessagesView = (RelativeLayout) rootView;

    return new NoMessagesViewBinding((RelativeLayout) rootView, noMessagesView);
  }
}
