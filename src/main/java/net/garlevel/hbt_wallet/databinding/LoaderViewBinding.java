/*
 * Binds the loader_view layout: a LinearLayout root holding a cancelLoader TextView and a
 * ProgressBar. The inflate overloads create the tree and pass its root to bind, which finds both
 * views or throws and names the first absent id.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;

public final class LoaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelLoader;

  @NonNull
  public final ProgressBar progress;

  private LoaderViewBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelLoader,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.cancelLoader = cancelLoader;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the loader's own root as the returned view.
    // Attaching is done separately, and only when asked.
    View root = inflater.inflate(R.layout.loader_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // cancelLoader is looked up before progress, so it is the id reported if both are missing.
    missingId: {
      id = R.id.cancel_loader;
      TextView cancelLoader = ViewBindings.findChildViewById(rootView, id);
      if (cancelLoader == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups succeed. Any other root type throws
      // ClassCastException here.
      return new LoaderViewBinding((LinearLayout) rootView, cancelLoader, progress);
    }
    // The stored id is turned into its resource name to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
