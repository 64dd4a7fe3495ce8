/*
 * Holds typed references to the card_select_parent layout under a LinearLayout root: an
 * AddCreditCardComponent, a close image, a ComposeView and a title. inflate builds the tree and
 * calls bind, which looks up each id in order. bind throws a NullPointerException naming the first
 * id it cannot find. The root is exposed through getRoot() and also as parentId.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.components.addcreditcard.AddCreditCardComponent;

public final class CardSelectParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddCreditCardComponent cardComponent;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout parentId;

  @NonNull
  public final TextView title;

  private CardSelectParentBinding(@NonNull LinearLayout rootView,
      @NonNull AddCreditCardComponent cardComponent, @NonNull ImageView closeBtn,
      @NonNull ComposeView composeView, @NonNull LinearLayout parentId, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardComponent = cardComponent;
    this.closeBtn = closeBtn;
    this.composeView = composeView;
    this.parentId = parentId;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSelectParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSelectParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as this layout's root, which bind expects.
    View root = inflater.inflate(R.layout.card_select_parent, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSelectParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_component;
      AddCreditCardComponent cardComponent = ViewBindings.findChildViewById(rootView, id);
      if (cardComponent == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // parentId is the root cast to LinearLayout, not a looked-up child. A root of another type
      // throws ClassCastException instead of the missing-view error.
      LinearLayout parentId = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and parentId end up as the same object.
      return new CardSelectParentBinding((LinearLayout) rootView, cardComponent, closeBtn,
          composeView, parentId, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
