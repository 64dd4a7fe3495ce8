/*
 * Holds direct references to the views of the passenger_select_parent layout: a LinearLayout root
 * with a check box, an arrow image, a clickable inner LinearLayout and a title text. Both inflate
 * overloads end in bind, and bind can also be called on a view already inflated. bind resolves
 * each child by id once, so later access needs no lookups.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;

public final class PassengerSelectParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox apartmentHeckbox;

  @NonNull
  public final ImageView arrowHolder;

  @NonNull
  public final LinearLayout clickableHolder;

  @NonNull
  public final TextView toolbarTitle;

  private PassengerSelectParentBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox apartmentHeckbox, @NonNull ImageView arrowHolder,
      @NonNull LinearLayout clickableHolder, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.apartmentHeckbox = apartmentHeckbox;
    this.arrowHolder = arrowHolder;
    this.clickableHolder = clickableHolder;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerSelectParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerSelectParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root takes layout parameters from it, but attaching is done
    // separately below so that inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.passenger_select_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerSelectParentBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // Each lookup stores its id before searching, so breaking out at the first null leaves id
    // naming that view. The checks run in a fixed order and stop at the first miss.
    missingId: {
      id = R.id.apartment_heckbox;
      CheckBox apartmentHeckbox = ViewBindings.findChildViewById(rootView, id);
      if (apartmentHeckbox == null) {
        break missingId;
      }

      id = R.id.arrow_holder;
      ImageView arrowHolder = ViewBindings.findChildViewById(rootView, id);
      if (arrowHolder == null) {
        break missingId;
      }

      id = R.id.clickable_holder;
      LinearLayout clickableHolder = ViewBindings.findChildViewById(rootView, id);
      if (clickableHolder == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new PassengerSelectParentBinding((LinearLayout) rootView, apartmentHeckbox, arrowHolder,
          clickableHolder, toolbarTitle);
    }
    // getResourceName gives the id's full package:type/entry name, so the exception message
    // identifies the entry that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
