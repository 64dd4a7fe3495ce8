/*
 * Binds the upload_component layout to a class with one final field per required child view and no
 * data variables. inflate builds the view tree and hands its root to bind. bind looks up each
 * child by id and fails fast, naming the first id it cannot find. The root must be a LinearLayout,
 * since bind casts it before building the object.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;

public final class UploadComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final LinearLayout uploadComponent;

  @NonNull
  public final LinearLayout uploadedComponent;

  private UploadComponentBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteBtn,
      @NonNull TextView fileName, @NonNull LinearLayout uploadComponent,
      @NonNull LinearLayout uploadedComponent) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.fileName = fileName;
    this.uploadComponent = uploadComponent;
    this.uploadedComponent = uploadedComponent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false, so parent only supplies layout parameters, then adds the
   * view itself when attachToParent is true; in that case parent must not be null or addView
   * throws.
   */
  @NonNull
  public static UploadComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upload_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in a fixed order, delete_btn before file_name and so on, so if several views are
   * missing only the first is reported.
   */
  @NonNull
  public static UploadComponentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception
    int id;
    missingId: {
      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.upload_component;
      LinearLayout uploadComponent = ViewBindings.findChildViewById(rootView, id);
      if (uploadComponent == null) {
        break missingId;
      }

      id = R.id.uploaded_component;
      LinearLayout uploadedComponent = ViewBindings.findChildViewById(rootView, id);
      if (uploadedComponent == null) {
        break missingId;
      }

      return new UploadComponentBinding((LinearLayout) rootView, deleteBtn, fileName,
          uploadComponent, uploadedComponent);
    }
    // Turns the numeric id into its resource name; for example, a layout lacking file_name yields
    // an exception message ending in that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
