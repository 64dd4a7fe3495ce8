/*
 * Gives typed access to the admin_messages_user_layout layout, a LinearLayout root holding a
 * RecyclerView and a LinearLayout. Both inflate overloads inflate the layout and call bind, which
 * requires the two children and throws on the first one missing. Only bind reaches the private
 * constructor, so an instance always holds both views.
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

public final class AdminMessagesUserLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView messageRecycler;

  /**
   * A LinearLayout, not a Button, so it is used as a plain view and looked up by its id like the
   * other children.
   */
  @NonNull
  public final LinearLayout newMessageBtn;

  private AdminMessagesUserLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView messageRecycler, @NonNull LinearLayout newMessageBtn) {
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
  public static AdminMessagesUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminMessagesUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only sets the root's layout params; a true flag with a null parent
    // throws a NullPointerException at addView below.
    View root = inflater.inflate(R.layout.admin_messages_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminMessagesUserLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // message_recycler is also an id in admin_messages_home; the lookup only searches under this
      // root, so the two do not clash.
      id = R.id.message_recycler;
      RecyclerView messageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (messageRecycler == null) {
        break missingId;
      }

      id = R.id.new_message_btn;
      LinearLayout newMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (newMessageBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, once both children were
      // found.
      return new AdminMessagesUserLayoutBinding((LinearLayout) rootView, messageRecycler,
          newMessageBtn);
    }
    // id holds whichever of the two lookups failed first, and its package:id/name form goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
