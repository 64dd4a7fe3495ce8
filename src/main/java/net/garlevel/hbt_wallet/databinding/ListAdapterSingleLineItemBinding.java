/*
 * Binds the list_adapter_single_line_item layout to an icon ImageView and a title TextView under a
 * ConstraintLayout root. The inflate overloads build the tree and hand its root to bind, which
 * finds both views or throws and names the first one that is absent.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;

public final class ListAdapterSingleLineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView listAdapterSingleLineItemIcon;

  @NonNull
  public final TextView listAdapterSingleLineItemTitle;

  /**
   * The constructor is private. It is reached only from bind once both children have been found.
   */
  private ListAdapterSingleLineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView listAdapterSingleLineItemIcon,
      @NonNull TextView listAdapterSingleLineItemTitle) {
    this.rootView = rootView;
    this.listAdapterSingleLineItemIcon = listAdapterSingleLineItemIcon;
    this.listAdapterSingleLineItemTitle = listAdapterSingleLineItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAdapterSingleLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAdapterSingleLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the return value is the item's own root; when
    // attachToParent is set, the root is added to the parent afterwards. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_adapter_single_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAdapterSingleLineItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so after a break it names the missing view. The icon is
    // checked first, so if both views are absent the icon's id is reported.
    missingId: {
      id = R.id.list_adapter_single_line_item_icon;
      ImageView listAdapterSingleLineItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (listAdapterSingleLineItemIcon == null) {
        break missingId;
      }

      id = R.id.list_adapter_single_line_item_title;
      TextView listAdapterSingleLineItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listAdapterSingleLineItemTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed. A different root
      // type fails here with ClassCastException.
      return new ListAdapterSingleLineItemBinding((ConstraintLayout) rootView,
          listAdapterSingleLineItemIcon, listAdapterSingleLineItemTitle);
    }
    // The numeric id is resolved to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
