/*
 * Binds a layout whose ScrollView root wraps one add-credit-card component. inflate builds the
 * tree, and bind finds the component by id, returning a binding only when it exists and otherwise
 * throwing with its resource name.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.components.addcreditcard.AddCreditCardComponent;

public final class AddCreditCardViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AddCreditCardComponent cardComponent;

  private AddCreditCardViewBinding(@NonNull ScrollView rootView,
      @NonNull AddCreditCardComponent cardComponent) {
    this.rootView = rootView;
    this.cardComponent = cardComponent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCreditCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCreditCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below so bind receives the
    // ScrollView root rather than the parent, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.add_credit_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCreditCardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // With a single lookup, card_component is the only id the throw below can report.
    missingId: {
      id = R.id.card_component;
      AddCreditCardComponent cardComponent = ViewBindings.findChildViewById(rootView, id);
      if (cardComponent == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new AddCreditCardViewBinding((ScrollView) rootView, cardComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
