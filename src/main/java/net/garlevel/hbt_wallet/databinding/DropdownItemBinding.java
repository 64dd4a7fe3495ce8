/*
 * Inflates or attaches the dropdown_item layout, a LinearLayout root holding a single CheckBox
 * found by the category_select id. bind builds the binding only when that CheckBox exists.
 * Otherwise it throws a NullPointerException naming the id, and both inflate overloads pass
 * through this check.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;

public final class DropdownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox categorySelect;

  /**
   * Private and reached only from bind, after the CheckBox lookup has succeeded.
   */
  private DropdownItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox categorySelect) {
    this.rootView = rootView;
    this.categorySelect = categorySelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when attachToParent is true,
    // in which case parent must be non-null.
    View root = inflater.inflate(R.layout.dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; id holds the first one missing.
    int id;
    missingId: {
      id = R.id.category_select;
      CheckBox categorySelect = ViewBindings.findChildViewById(rootView, id);
      if (categorySelect == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different root type fails here with
      // ClassCastException.
      return new DropdownItemBinding((LinearLayout) rootView, categorySelect);
    }
    // With a single lookup, the only id that can reach this point is category_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
