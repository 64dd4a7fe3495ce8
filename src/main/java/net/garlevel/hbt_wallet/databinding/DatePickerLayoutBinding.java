/*
 * Inflates or attaches the date_picker_layout and exposes its root LinearLayout, under the name
 * dateTextHolder, together with the TextView that shows the date. The only child looked up by id
 * is date_text_view; when it is absent, bind throws a NullPointerException carrying its resource
 * name. Both inflate overloads delegate to bind after inflating.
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

public final class DatePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateTextHolder;

  @NonNull
  public final TextView dateTextView;

  private DatePickerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateTextHolder, @NonNull TextView dateTextView) {
    this.rootView = rootView;
    this.dateTextHolder = dateTextHolder;
    this.dateTextView = dateTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only if attachToParent is true, in
    // which case parent must be non-null.
    View root = inflater.inflate(R.layout.date_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerLayoutBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; id holds the first one missing.
    int id;
    missingId: {
      // dateTextHolder is the root view itself, cast rather than found by id, so getRoot and
      // dateTextHolder return the same object.
      LinearLayout dateTextHolder = (LinearLayout) rootView;

      id = R.id.date_text_view;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; a non-LinearLayout root would
      // already have failed at the earlier cast.
      return new DatePickerLayoutBinding((LinearLayout) rootView, dateTextHolder, dateTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
