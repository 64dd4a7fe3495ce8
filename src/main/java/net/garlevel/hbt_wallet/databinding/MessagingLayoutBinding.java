/*
 * Holds typed references to the messaging screen's root LinearLayout, its RecyclerView and a
 * TextView. Both inflate overloads build messaging_layout and pass it to bind. bind looks up each
 * child by id and throws, naming the first id it could not find.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;

public final class MessagingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView messageRecycler;

  @NonNull
  public final TextView newMessageBtn;

  private MessagingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView messageRecycler, @NonNull TextView newMessageBtn) {
    this.rootView = rootView;
    this.messageRecycler = messageRecycler;
    this.newMessageBtn = newMessageBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added only on request. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.messaging_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagingLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id most recently looked up, so the exception after the labeled block
    // names the child that was missing.
    int id;
    missingId: {
      id = R.id.message_recycler;
      RecyclerView messageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (messageRecycler == null) {
        break missingId;
      }

      id = R.id.new_message_btn;
      TextView newMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (newMessageBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new MessagingLayoutBinding((LinearLayout) rootView, messageRecycler, newMessageBtn);
    }
    // Reached only through a break, that is, when a required child was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
