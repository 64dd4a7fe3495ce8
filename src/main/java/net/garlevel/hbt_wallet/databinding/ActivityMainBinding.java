/*
 * Declares the data-binding type for the main screen, exposing its app bar, bottom navigation,
 * fragment container, toolbar and title as final fields, plus one bindable variable, isCompose.
 * Every inflate and bind factory ends in ViewDataBinding's inflateInternal or bind with the main
 * layout id. Each passes either a supplied binding component or DataBindingUtil's default, and
 * setIsCompose is left to the concrete subclass.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.garlevel.hbt_wallet.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout actionBar;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final FragmentContainerView navHostContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stays null until setIsCompose or setVariable stores a value, and getIsCompose returns it as
   * is.
   */
  @Bindable
  protected Boolean mIsCompose;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout actionBar, BottomNavigationView bottomNav,
      FragmentContainerView navHostContainer, Toolbar toolbar, TextView toolbarTitle) {
    // _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.bottomNav = bottomNav;
    this.navHostContainer = navHostContainer;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setIsCompose(@Nullable Boolean isCompose);

  @Nullable
  public Boolean getIsCompose() {
    return mIsCompose;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so callers that never pick one take the same path as the
    // overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as above with no parent, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind is given R.layout.activity_main, the layout this type belongs
    // to.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
