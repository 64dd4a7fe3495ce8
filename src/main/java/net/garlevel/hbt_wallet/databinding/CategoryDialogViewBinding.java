/*
 * Binds the category_dialog_view layout. Its RelativeLayout root contains a search field and its
 * holder, a scroll view, a list container, a selection text and a button group. inflate creates
 * the tree and calls bind, which resolves the eight child ids in a fixed order. bind stops at the
 * first id not found and reports its resource name in a NullPointerException. Every public field
 * is a child found by id; the root is reachable only through getRoot().
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.garlevel.hbt_wallet.R;

public final class CategoryDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addPassengerBtn;

  @NonNull
  public final LinearLayout btnGroup;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final LinearLayout listHolder;

  @NonNull
  public final TextView passengersSelected;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Looked up on its own. bind does not check that searchValue sits inside this view.
   */
  @NonNull
  public final TextInputLayout searchHolder;

  @NonNull
  public final TextInputEditText searchValue;

  private CategoryDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addPassengerBtn, @NonNull LinearLayout btnGroup, @NonNull TextView doneBtn,
      @NonNull LinearLayout listHolder, @NonNull TextView passengersSelected,
      @NonNull NestedScrollView scrollView, @NonNull TextInputLayout searchHolder,
      @NonNull TextInputEditText searchValue) {
    this.rootView = rootView;
    this.addPassengerBtn = addPassengerBtn;
    this.btnGroup = btnGroup;
    this.doneBtn = doneBtn;
    this.listHolder = listHolder;
    this.passengersSelected = passengersSelected;
    this.scrollView = scrollView;
    this.searchHolder = searchHolder;
    this.searchValue = searchValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root instead of the parent, which bind needs.
    // parent is still used to build layout params.
    View root = inflater.inflate(R.layout.category_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names exactly the view that was null. For
    // example, a layout lacking done_btn reports that id even if later ids are also absent.
    missingId: {
      id = R.id.add_passenger_btn;
      TextView addPassengerBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPassengerBtn == null) {
        break missingId;
      }

      id = R.id.btn_group;
      LinearLayout btnGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.done_btn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.list_holder;
      LinearLayout listHolder = ViewBindings.findChildViewById(rootView, id);
      if (listHolder == null) {
        break missingId;
      }

      id = R.id.passengers_selected;
      TextView passengersSelected = ViewBindings.findChildViewById(rootView, id);
      if (passengersSelected == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_holder;
      TextInputLayout searchHolder = ViewBindings.findChildViewById(rootView, id);
      if (searchHolder == null) {
        break missingId;
      }

      id = R.id.search_value;
      TextInputEditText searchValue = ViewBindings.findChildViewById(rootView, id);
      if (searchValue == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root is
      // another type.
      return new CategoryDialogViewBinding((RelativeLayout) rootView, addPassengerBtn, btnGroup,
          doneBtn, listHolder, passengersSelected, scrollView, searchHolder, searchValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
