/*
 * Wraps the transport cancel dialog layout, a LinearLayout root holding one cancellationWarning
 * text view, in a typed holder. Both inflate methods inflate without attaching, optionally add the
 * root to the parent, then pass it to bind. bind finds the single child and builds the binding, or
 * throws if it is absent.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;

public final class TransportCancelDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancellationWarning;

  private TransportCancelDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancellationWarning) {
    this.rootView = rootView;
    this.cancellationWarning = cancellationWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transport_cancel_dialog, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportCancelDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cancellation_warning;
      TextView cancellationWarning = ViewBindings.findChildViewById(rootView, id);
      if (cancellationWarning == null) {
        break missingId;
      }

      // The layout's top view must be a LinearLayout; otherwise this cast throws
      // ClassCastException even though the child lookup succeeded.
      return new TransportCancelDialogBinding((LinearLayout) rootView, cancellationWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
