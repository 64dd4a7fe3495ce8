/*
 * Inflates or attaches the file_selector_activity layout, whose FrameLayout root is the only view
 * the binding keeps. With no children to look up by id, bind only checks for null and casts the
 * root.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.garlevel.hbt_wallet.R;

public final class FileSelectorActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FileSelectorActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileSelectorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileSelectorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.file_selector_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileSelectorActivityBinding bind(@NonNull View rootView) {
    // The explicit null check is the only failure this bind reports itself, since no child views
    // are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new FileSelectorActivityBinding((FrameLayout) rootView);
  }
}
