/*
 * Binds the fragment_wire_transfer_history_upload layout, whose root is a scroll view, to ten
 * typed child references. They cover transfer details (amount, reference number, date,
 * description), upload widgets (file name, progress bar, delete image, approve/reject text) and
 * two linear containers. Both inflate overloads end in bind, which looks up each child by id and
 * builds the object only after all ten are found. Otherwise it throws, so every public field is
 * non-null in any instance.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;

public final class FragmentWireTransferHistoryUploadBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView amountToTransfer;

  @NonNull
  public final TextView approveRejectBtn;

  @NonNull
  public final TextView dateSubmitted;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView referenceNumber;

  @NonNull
  public final LinearLayout uploadComponent;

  @NonNull
  public final LinearLayout uploadedComponent;

  private FragmentWireTransferHistoryUploadBinding(@NonNull ScrollView rootView,
      @NonNull TextView amountToTransfer, @NonNull TextView approveRejectBtn,
      @NonNull TextView dateSubmitted, @NonNull ImageView deleteBtn,
      @NonNull TextView descriptionText, @NonNull TextView fileName, @NonNull ProgressBar progress,
      @NonNull TextView referenceNumber, @NonNull LinearLayout uploadComponent,
      @NonNull LinearLayout uploadedComponent) {
    this.rootView = rootView;
    this.amountToTransfer = amountToTransfer;
    this.approveRejectBtn = approveRejectBtn;
    this.dateSubmitted = dateSubmitted;
    this.deleteBtn = deleteBtn;
    this.descriptionText = descriptionText;
    this.fileName = fileName;
    this.progress = progress;
    this.referenceNumber = referenceNumber;
    this.uploadComponent = uploadComponent;
    this.uploadedComponent = uploadedComponent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWireTransferHistoryUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWireTransferHistoryUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters with attachToRoot false, and the view is
    // added afterward when requested. A null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.fragment_wire_transfer_history_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWireTransferHistoryUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so when the block is left early it holds the id that
    // failed. Lookups run in field order from amount_to_transfer to uploaded_component, so only
    // the first missing view is reported. For example, with both file_name and progress absent,
    // the message names file_name.
    missingId: {
      id = R.id.amount_to_transfer;
      // findChildViewById searches the root's children and returns null when none carries the id.
      // A view with that id but another class fails the assignment's cast with ClassCastException
      // instead.
      TextView amountToTransfer = ViewBindings.findChildViewById(rootView, id);
      if (amountToTransfer == null) {
        break missingId;
      }

      id = R.id.approve_reject_btn;
      TextView approveRejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (approveRejectBtn == null) {
        break missingId;
      }

      id = R.id.date_submitted;
      TextView dateSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (dateSubmitted == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reference_number;
      TextView referenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (referenceNumber == null) {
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

      // Reached only when all ten lookups succeeded; the root must be a ScrollView or this cast
      // throws.
      return new FragmentWireTransferHistoryUploadBinding((ScrollView) rootView, amountToTransfer,
          approveRejectBtn, dateSubmitted, deleteBtn, descriptionText, fileName, progress,
          referenceNumber, uploadComponent, uploadedComponent);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message. A NullPointerException is thrown rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
