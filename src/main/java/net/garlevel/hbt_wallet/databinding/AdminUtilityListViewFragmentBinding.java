/*
 * Holds direct references to the four required views of admin_utility_list_view_fragment: two
 * image buttons, a property name text and a RecyclerView. inflate builds the hierarchy without
 * attaching it, adds it to the parent when asked, and passes the root to bind. bind looks each
 * child up by id and stops at the first one that is absent, throwing an exception that names its
 * resource. No data is bound, so the fields never change after construction.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;

public final class AdminUtilityListViewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftBtn;

  @NonNull
  public final TextView propertyName;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView rightBtn;

  /**
   * Private; only bind builds instances, and only after all four lookups succeed.
   */
  private AdminUtilityListViewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftBtn, @NonNull TextView propertyName, @NonNull RecyclerView recycler,
      @NonNull ImageView rightBtn) {
    this.rootView = rootView;
    this.leftBtn = leftBtn;
    this.propertyName = propertyName;
    this.recycler = recycler;
    this.rightBtn = rightBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminUtilityListViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminUtilityListViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation. A true attachToParent needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.admin_utility_list_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminUtilityListViewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break the message names the missing view.
    missingId: {
      id = R.id.left_btn;
      ImageView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.property_name;
      TextView propertyName = ViewBindings.findChildViewById(rootView, id);
      if (propertyName == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.right_btn;
      ImageView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new AdminUtilityListViewFragmentBinding((LinearLayout) rootView, leftBtn, propertyName,
          recycler, rightBtn);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
