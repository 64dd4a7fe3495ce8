/*
 * Declares typed references to the profile screen's views and to two included section bindings,
 * the AdjustedUserModel slot, and the static calls that inflate or bind fragment_profile. A
 * subclass maps the inflated layout into these fields and supplies setViewModel. The fields are
 * final and set once in the constructor, so each binding stays tied to one inflated layout.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.components.cardmenuitem.CardMenuItem;
import net.garlevel.hbt_wallet.models.AdjustedUserModel;

/**
 * Binding for fragment_profile. profileBasicInformation and profileBillingInformation are the
 * bindings of the two included sections; the subclass passes mViewModel on to both.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  /**
   * The fields are public and final, so holders use them directly instead of calling findViewById.
   */
  @NonNull
  public final ImageView addDependent;

  @NonNull
  public final LinearLayout basicInfoHolder;

  @NonNull
  public final LinearLayout billingInformationHolder;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RecyclerView depedentRecycler;

  @NonNull
  public final ImageView editBillingInfo;

  @NonNull
  public final ImageView editProfileBtn;

  @NonNull
  public final LinearLayout headerHolder;

  @NonNull
  public final LinearLayout linkedDependantsHolder;

  @NonNull
  public final CardMenuItem messages;

  @NonNull
  public final TextView missingDependents;

  /**
   * This is a binding, not a view. Its views are reached through its own fields, and its root view
   * through getRoot().
   */
  @NonNull
  public final ProfileBasicInformationBinding profileBasicInformation;

  /**
   * Like profileBasicInformation, this is a nested binding whose variables are set through its own
   * setters, not through views of this layout.
   */
  @NonNull
  public final ProfileBillingInformationBinding profileBillingInformation;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView properties;

  @NonNull
  public final ImageView showBasicInfo;

  @NonNull
  public final ImageView showBillingInfo;

  @NonNull
  public final ImageView showLinkedDependents;

  /**
   * The only SwipeRefreshLayout in this binding; the code that owns the binding sets its refresh
   * state through it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CardMenuItem utilities;

  @NonNull
  public final CardView vesselHolder;

  @NonNull
  public final CardMenuItem wallet;

  @Bindable
  protected AdjustedUserModel mViewModel;

  /**
   * Takes _localFieldCount from the subclass, then one argument per field in alphabetical field
   * order, 23 in all. Each is stored as given.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addDependent, LinearLayout basicInfoHolder, LinearLayout billingInformationHolder,
      View bottomDivider, RecyclerView depedentRecycler, ImageView editBillingInfo,
      ImageView editProfileBtn, LinearLayout headerHolder, LinearLayout linkedDependantsHolder,
      CardMenuItem messages, TextView missingDependents,
      ProfileBasicInformationBinding profileBasicInformation,
      ProfileBillingInformationBinding profileBillingInformation, ImageView profileImage,
      ProgressBar progress, TextView properties, ImageView showBasicInfo,
      ImageView showBillingInfo, ImageView showLinkedDependents, SwipeRefreshLayout swipeRefresh,
      CardMenuItem utilities, CardView vesselHolder, CardMenuItem wallet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDependent = addDependent;
    this.basicInfoHolder = basicInfoHolder;
    this.billingInformationHolder = billingInformationHolder;
    this.bottomDivider = bottomDivider;
    this.depedentRecycler = depedentRecycler;
    this.editBillingInfo = editBillingInfo;
    this.editProfileBtn = editProfileBtn;
    this.headerHolder = headerHolder;
    this.linkedDependantsHolder = linkedDependantsHolder;
    this.messages = messages;
    this.missingDependents = missingDependents;
    this.profileBasicInformation = profileBasicInformation;
    this.profileBillingInformation = profileBillingInformation;
    this.profileImage = profileImage;
    this.progress = progress;
    this.properties = properties;
    this.showBasicInfo = showBasicInfo;
    this.showBillingInfo = showBillingInfo;
    this.showLinkedDependents = showLinkedDependents;
    this.swipeRefresh = swipeRefresh;
    this.utilities = utilities;
    this.vesselHolder = vesselHolder;
    this.wallet = wallet;
  }

  /**
   * Abstract. getViewModel below returns mViewModel, so a subclass must store the model there for
   * the getter to see it.
   */
  public abstract void setViewModel(@Nullable AdjustedUserModel viewModel);

  /**
   * Null before the first setViewModel.
   */
  @Nullable
  public AdjustedUserModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot false, the parent only supplies
    // layout params for the root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_profile, including its two included sections, and returns
    // the binding for its root.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params until it is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_profile layout that is already inflated. The default
    // component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id to this type.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
