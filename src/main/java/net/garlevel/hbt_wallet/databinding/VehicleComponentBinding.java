/*
 * Binds the vehicle_component layout, whose root is a CardView, to fields for its make, model and
 * registration texts, a text holder and an image. inflate creates the view tree and passes its
 * root to bind. bind looks up each required child by id in a fixed order and throws at the first
 * one missing, naming its id. The root serves twice, as rootView and as cardViewHolder.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;

public final class VehicleComponentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView carMake;

  @NonNull
  public final TextView carModel;

  @NonNull
  public final TextView carRegistration;

  /**
   * Refers to the same CardView as the root, not to a child.
   */
  @NonNull
  public final CardView cardViewHolder;

  @NonNull
  public final LinearLayout eventTextHolder;

  @NonNull
  public final ImageView imageHolder;

  private VehicleComponentBinding(@NonNull CardView rootView, @NonNull TextView carMake,
      @NonNull TextView carModel, @NonNull TextView carRegistration,
      @NonNull CardView cardViewHolder, @NonNull LinearLayout eventTextHolder,
      @NonNull ImageView imageHolder) {
    this.rootView = rootView;
    this.carMake = carMake;
    this.carModel = carModel;
    this.carRegistration = carRegistration;
    this.cardViewHolder = cardViewHolder;
    this.eventTextHolder = eventTextHolder;
    this.imageHolder = imageHolder;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters; the explicit addView
    // follows and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vehicle_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleComponentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception
    int id;
    missingId: {
      id = R.id.car_make;
      TextView carMake = ViewBindings.findChildViewById(rootView, id);
      if (carMake == null) {
        break missingId;
      }

      id = R.id.car_model;
      TextView carModel = ViewBindings.findChildViewById(rootView, id);
      if (carModel == null) {
        break missingId;
      }

      id = R.id.car_registration;
      TextView carRegistration = ViewBindings.findChildViewById(rootView, id);
      if (carRegistration == null) {
        break missingId;
      }

      // No lookup happens here because the root itself is the card holder, so a root that is not a
      // CardView fails with ClassCastException rather than the missing-view exception.
      CardView cardViewHolder = (CardView) rootView;

      id = R.id.event_text_holder;
      LinearLayout eventTextHolder = ViewBindings.findChildViewById(rootView, id);
      if (eventTextHolder == null) {
        break missingId;
      }

      id = R.id.image_holder;
      ImageView imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      return new VehicleComponentBinding((CardView) rootView, carMake, carModel, carRegistration,
          cardViewHolder, eventTextHolder, imageHolder);
    }
    // id still holds the last id tried, so the message names exactly the absent view, such as
    // car_model when car_make was found but car_model was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
