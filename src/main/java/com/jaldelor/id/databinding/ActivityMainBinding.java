/*
 * Declares the data binding for the activity_main layout and the static methods that create it,
 * either by inflating the layout or by wrapping a view tree that is already inflated. Each
 * overload without a component argument fills in DataBindingUtil's default component and forwards
 * to the deprecated overload that takes one. That overload hands the layout id to ViewDataBinding.
 * ActivityMainBindingImpl supplies the views, and the final fields here are set once in the
 * constructor.
 */
package com.jaldelor.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;
import com.jaldelor.id.R;
import com.jaldelor.id.view.drawer.AdvanceDrawerLayout;

/**
 * Binding for activity_main: the drawer layout at the root, the navigation view, and the three
 * included layouts, each held through its own view binding. It declares no variables.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AdvanceDrawerLayout drawerLayout;

  @NonNull
  public final SideNavigationFooterViewBinding footerView;

  @NonNull
  public final AppMainViewBinding mainView;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final SideNavigationOptionViewBinding optionView;

  /**
   * mainView, optionView and footerView are the bindings of the included layouts, not views.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdvanceDrawerLayout drawerLayout, SideNavigationFooterViewBinding footerView,
      AppMainViewBinding mainView, NavigationView navView,
      SideNavigationOptionViewBinding optionView) {
    // The base class keeps the root and the component; ActivityMainBindingImpl passes zero for the
    // count of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.footerView = footerView;
    this.mainView = mainView;
    this.navView = navView;
    this.optionView = optionView;
  }

  /**
   * Inflates with root's layout parameters, and adds the drawer to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The drawer is the root, so attaching to root adds the whole drawer to it.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the drawer gets no layout parameters from a container and is left
   * detached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps an activity_main tree that is already inflated instead of creating a new one.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding for the layout id, which is why the result is
    // cast.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
