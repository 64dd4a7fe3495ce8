/*
 * Binds the views of the vehicle_selector layout, whose root is a CoordinatorLayout, to typed
 * final fields. Callers use inflate, which inflates the layout and passes its root to bind, or
 * call bind directly on a root they already have. bind looks up each required child by id in a
 * fixed order and either builds the instance or throws, naming the first id it could not find.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;

public final class VehicleSelectorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Same object as the root returned by getRoot, because bind fills it by casting the root instead
   * of looking it up.
   */
  @NonNull
  public final CoordinatorLayout coordinatorParent;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout listParent;

  @NonNull
  public final LinearLayout parentHolder;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final NestedScrollView scrollView;

  private VehicleSelectorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView closeBtn, @NonNull CoordinatorLayout coordinatorParent,
      @NonNull TextView descriptionText, @NonNull LinearLayout listParent,
      @NonNull LinearLayout parentHolder, @NonNull ProgressBar progress,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.coordinatorParent = coordinatorParent;
    this.descriptionText = descriptionText;
    this.listParent = listParent;
    this.parentHolder = parentHolder;
    this.progress = progress;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params, so layout_ attributes on the
    // layout's root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root, which bind needs; with true it would return the parent. A true attachToParent
    // therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.vehicle_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleSelectorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the missing view's id. Reaching the return means every view was found.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout, but only after close_btn
      // has been found.
      CoordinatorLayout coordinatorParent = (CoordinatorLayout) rootView;

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.list_parent;
      LinearLayout listParent = ViewBindings.findChildViewById(rootView, id);
      if (listParent == null) {
        break missingId;
      }

      id = R.id.parent_holder;
      LinearLayout parentHolder = ViewBindings.findChildViewById(rootView, id);
      if (parentHolder == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new VehicleSelectorBinding((CoordinatorLayout) rootView, closeBtn, coordinatorParent,
          descriptionText, listParent, parentHolder, progress, scrollView);
    }
    // Turns the int id into its package:type/entry name, so a missing progress view is reported by
    // its name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
