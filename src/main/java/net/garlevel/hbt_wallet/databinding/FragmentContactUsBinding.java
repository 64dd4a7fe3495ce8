/*
 * Exposes the two contact-page TextViews that code fills directly, keeps the
 * ContactInformationModel slot, and offers the static calls that inflate or bind
 * fragment_contact_us. FragmentContactUsBindingImpl writes the model's three texts.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.models.ContactInformationModel;

/**
 * Binding for fragment_contact_us. The company name, address and emergency number come from the
 * model; the fragment writes the parsed contact numbers and e-mail addresses itself.
 */
public abstract class FragmentContactUsBinding extends ViewDataBinding {
  /**
   * Filled by code, not by a binding expression; the binding never sets this text.
   */
  @NonNull
  public final TextView contactNumbers;

  @NonNull
  public final TextView emailAddressString;

  @Bindable
  protected ContactInformationModel mViewModel;

  /**
   * The subclass passes 0 for _localFieldCount, so no observable model fields are watched.
   */
  protected FragmentContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contactNumbers, TextView emailAddressString) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactNumbers = contactNumbers;
    this.emailAddressString = emailAddressString;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind of the three model
   * texts.
   */
  public abstract void setViewModel(@Nullable ContactInformationModel viewModel);

  /**
   * Null until a model is set.
   */
  @Nullable
  public ContactInformationModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot false, the container only lends
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactUsBinding>inflateInternal(inflater, R.layout.fragment_contact_us, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root ScrollView has no layout params until it is
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContactUsBinding>inflateInternal(inflater, R.layout.fragment_contact_us, null, false, component);
  }

  public static FragmentContactUsBinding bind(@NonNull View view) {
    // The view must already be the root of a fragment_contact_us layout. The default component is
    // used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentContactUsBinding)bind(component, view, R.layout.fragment_contact_us);
  }
}
