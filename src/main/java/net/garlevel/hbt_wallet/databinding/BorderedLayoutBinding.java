/*
 * Gives typed access to the content holder and the title view of the bordered_layout layout, which
 * has a FrameLayout root. inflate creates the tree and passes it to bind. bind finds
 * content_holder, then title_view, and throws a NullPointerException naming whichever id is absent
 * first.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;

public final class BorderedLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentHolder;

  @NonNull
  public final TextView titleView;

  private BorderedLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentHolder, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BorderedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BorderedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root for bind. If attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.bordered_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BorderedLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_holder;
      LinearLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout rather than found by id, so a layout whose root is another
      // type fails here with ClassCastException.
      return new BorderedLayoutBinding((FrameLayout) rootView, contentHolder, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
