/*
 * Binds missing_data_view, exposing its root LinearLayout, a description TextView, and
 * missingData, which is the root itself. inflate builds the layout and passes it to bind, which
 * requires the description_text child and throws, naming that id, when it is absent.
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

public final class MissingDataViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout missingData;

  private MissingDataViewBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText,
      @NonNull LinearLayout missingData) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.missingData = missingData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissingDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissingDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added only on request, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.missing_data_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissingDataViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // description_text is the only child looked up by id, so it is the only name the exception
      // can report.
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root is its own missingData view, so no lookup is needed, and both fields refer to the
      // same object.
      LinearLayout missingData = (LinearLayout) rootView;

      return new MissingDataViewBinding((LinearLayout) rootView, descriptionText, missingData);
    }
    // Reached only when description_text was not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
