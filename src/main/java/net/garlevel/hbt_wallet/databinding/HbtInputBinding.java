/*
 * Binds the hbt_input layout, whose root is itself a Material text-input layout wrapping an edit
 * text. The root doubles as the textInputHolder field, so bind looks up only the inner edit text
 * and throws with its resource name if it is absent.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.garlevel.hbt_wallet.R;

public final class HbtInputBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout textInputHolder;

  @NonNull
  public final TextInputEditText textInputHolderValue;

  private HbtInputBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout textInputHolder, @NonNull TextInputEditText textInputHolderValue) {
    this.rootView = rootView;
    this.textInputHolder = textInputHolder;
    this.textInputHolderValue = textInputHolderValue;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HbtInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HbtInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind must receive. The
    // optional attach comes after and needs a non-null parent.
    View root = inflater.inflate(R.layout.hbt_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HbtInputBinding bind(@NonNull View rootView) {
    // The root view itself is the text input holder; the block is left with the id of the missing view.
    TextInputLayout textInputHolder = (TextInputLayout) rootView;
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the root holder cannot be found this
      // way. The edit text's id is recorded only on failure, since it is the sole lookup.
      TextInputEditText textInputHolderValue = ViewBindings.findChildViewById(rootView, R.id.text_input_holder_value);
      if (textInputHolderValue == null) {
        id = R.id.text_input_holder_value;
        break missingId;
      }
      // rootView is passed twice, as the root and as textInputHolder, so getRoot() and
      // textInputHolder return the same view.
      return new HbtInputBinding((TextInputLayout) rootView, textInputHolder, textInputHolderValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
