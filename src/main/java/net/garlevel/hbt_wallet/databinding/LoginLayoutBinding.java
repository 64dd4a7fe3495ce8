/*
 * Binds the login_layout tree: four EditText fields, an error container with its text, a login
 * Button, and logo and refresh images, all under a RelativeLayout root. The inflate overloads
 * build the tree and give its root to bind, which looks up the nine children in field order. bind
 * either returns a fully populated holder or throws and names the first id it could not find.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;

public final class LoginLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * editText1 to editText4 are four separate fields found by the ids edit_text_1 to edit_text_4.
   * Nothing here relates them to each other, so any ordering or focus movement between them is up
   * to callers.
   */
  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText4;

  /**
   * errorHolder and errorText are found independently. Showing the holder and setting its text are
   * two separate steps for callers.
   */
  @NonNull
  public final LinearLayout errorHolder;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView refreshBtn;

  /**
   * The constructor is private, so instances exist only after bind has checked every child.
   */
  private LoginLayoutBinding(@NonNull RelativeLayout rootView, @NonNull EditText editText1,
      @NonNull EditText editText2, @NonNull EditText editText3, @NonNull EditText editText4,
      @NonNull LinearLayout errorHolder, @NonNull TextView errorText, @NonNull Button loginBtn,
      @NonNull ImageView logo, @NonNull ImageView refreshBtn) {
    this.rootView = rootView;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.errorHolder = errorHolder;
    this.errorText = errorText;
    this.loginBtn = loginBtn;
    this.logo = logo;
    this.refreshBtn = refreshBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching so the layout's own root is returned. When
    // attachToParent is true it is then added to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is set before each search, so breaking out leaves id on the first view that could not
    // be found. With edit_text_2 and logo both missing, the message names edit_text_2.
    missingId: {
      id = R.id.edit_text_1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.edit_text_2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.edit_text_3;
      EditText editText3 = ViewBindings.findChildViewById(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.edit_text_4;
      EditText editText4 = ViewBindings.findChildViewById(rootView, id);
      if (editText4 == null) {
        break missingId;
      }

      id = R.id.error_holder;
      LinearLayout errorHolder = ViewBindings.findChildViewById(rootView, id);
      if (errorHolder == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.login_btn;
      // loginBtn must actually be a Button or a subclass. A view with this id of a different class
      // throws ClassCastException at this assignment, not the missing-id exception.
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      ImageView refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all nine lookups. A root of another type fails here
      // with ClassCastException.
      return new LoginLayoutBinding((RelativeLayout) rootView, editText1, editText2, editText3,
          editText4, errorHolder, errorText, loginBtn, logo, refreshBtn);
    }
    // The numeric id is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
