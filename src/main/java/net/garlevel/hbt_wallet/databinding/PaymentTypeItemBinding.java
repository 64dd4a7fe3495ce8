/*
 * Binds the views of the payment_type_item layout once, so callers read the balance text, card
 * title, title holder and card background directly. Either inflate path ends in bind, which throws
 * a NullPointerException naming the first view it cannot find.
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

public final class PaymentTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout cardBackground;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final LinearLayout titleHolder;

  private PaymentTypeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView balance,
      @NonNull LinearLayout cardBackground, @NonNull TextView cardTitle,
      @NonNull LinearLayout titleHolder) {
    this.rootView = rootView;
    this.balance = balance;
    this.cardBackground = cardBackground;
    this.cardTitle = cardTitle;
    this.titleHolder = titleHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.payment_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentTypeItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // id is updated before each lookup, so a break leaves it set to the missing view. balance is
    // checked first, then card_title, then title_holder.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      // cardBackground is the root view itself rather than a child found by id, so it can never be
      // missing. It and rootView refer to the same LinearLayout.
      LinearLayout cardBackground = (LinearLayout) rootView;

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.title_holder;
      LinearLayout titleHolder = ViewBindings.findChildViewById(rootView, id);
      if (titleHolder == null) {
        break missingId;
      }

      return new PaymentTypeItemBinding((LinearLayout) rootView, balance, cardBackground, cardTitle,
          titleHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
