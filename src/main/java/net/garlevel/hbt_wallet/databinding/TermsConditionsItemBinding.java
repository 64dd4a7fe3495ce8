/*
 * Declares the typed handle for terms_conditions_item: a single TextView, valueHolder, fixed at
 * construction, and a bindable String slot that a subclass assigns through setViewModel. Creation
 * goes through ViewDataBinding with R.layout.terms_conditions_item, which returns the subclass
 * registered for that layout as this type; the overloads without a component forward
 * DataBindingUtil's default component.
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

/**
 * Binding for terms_conditions_item, one line of the terms and conditions. The view holder writes
 * the text; mViewModel is the line.
 */
public abstract class TermsConditionsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView valueHolder;

  /**
   * A plain String, not an observable, so replacing it reaches listeners only through the
   * subclass's setViewModel, and changing nothing else in it is possible.
   */
  @Bindable
  protected String mViewModel;

  protected TermsConditionsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView valueHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.valueHolder = valueHolder;
  }

  /**
   * The subclass decides whether assigning the line also writes valueHolder; the view holder may
   * set the text directly as well.
   */
  public abstract void setViewModel(@Nullable String viewModel);

  @Nullable
  public String getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TermsConditionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout params for the line view; the caller
    // or the list attaches it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TermsConditionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TermsConditionsItemBinding>inflateInternal(inflater, R.layout.terms_conditions_item, root, attachToRoot, component);
  }

  @NonNull
  public static TermsConditionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TermsConditionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TermsConditionsItemBinding>inflateInternal(inflater, R.layout.terms_conditions_item, null, false, component);
  }

  /**
   * Binds an already inflated terms_conditions_item view; the deprecated overload below casts the
   * result to this type.
   */
  public static TermsConditionsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TermsConditionsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TermsConditionsItemBinding)bind(component, view, R.layout.terms_conditions_item);
  }
}
