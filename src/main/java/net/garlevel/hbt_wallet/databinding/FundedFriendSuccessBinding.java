/*
 * Binds the funded_friend_success layout, rooted in a relative layout, to an image view held as
 * backBrn, a result title text and a toolbar. Callers either inflate it or bind an existing root.
 * bind checks the three ids in order and throws a NullPointerException carrying the resource name
 * of the first one absent.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;

public final class FundedFriendSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBrn;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final Toolbar toolbar;

  private FundedFriendSuccessBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBrn,
      @NonNull TextView resultTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backBrn = backBrn;
    this.resultTitle = resultTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundedFriendSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundedFriendSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters during inflation. Adding to it is a separate step,
    // so bind always receives the inflated root rather than the parent that an attaching inflate
    // would return.
    View root = inflater.inflate(R.layout.funded_friend_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundedFriendSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If back_brn and toolbar are both missing, id still equals back_brn when the block exits,
    // because the search stops at the first failure.
    missingId: {
      id = R.id.back_brn;
      ImageView backBrn = ViewBindings.findChildViewById(rootView, id);
      if (backBrn == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FundedFriendSuccessBinding((RelativeLayout) rootView, backBrn, resultTitle,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
