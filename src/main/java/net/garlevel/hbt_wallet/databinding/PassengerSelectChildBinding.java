/*
 * Binds passenger_select_child, holding its root LinearLayout and one CheckBox. bind looks up the
 * checkbox by id and throws, naming that id, when it is missing.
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

public final class PassengerSelectChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  private PassengerSelectChildBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerSelectChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerSelectChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.passenger_select_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerSelectChildBinding bind(@NonNull View rootView) {
    // Here the resource name is resolved inside the block just before the break, rather than being
    // kept as an id and resolved afterwards.
    String missingId;
    missingId: {
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, R.id.checkbox);
      if (checkbox == null) {
        missingId = rootView.getResources().getResourceName(R.id.checkbox);
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new PassengerSelectChildBinding((LinearLayout) rootView, checkbox);
    }
    // Reached only when the checkbox lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
