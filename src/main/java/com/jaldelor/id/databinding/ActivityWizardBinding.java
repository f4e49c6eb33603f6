/*
 * Declares the data binding for activity_wizard, which exposes only the root view through the base
 * class. The inflate overloads create the layout and the bind overloads wrap an existing tree.
 * Each public overload adds DataBindingUtil's default component and forwards to its deprecated
 * twin, which hands the layout id to ViewDataBinding.
 */
package com.jaldelor.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldelor.id.R;

/**
 * Binding for activity_wizard. Only the root is held; no child view is used through the binding and
 * there are no variables.
 */
public abstract class ActivityWizardBinding extends ViewDataBinding {
  protected ActivityWizardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Only the root and the component reach the base class; the subclass passes zero local fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses root's layout parameters, and attaches the tree to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWizardBinding>inflateInternal(inflater, R.layout.activity_wizard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWizardBinding>inflateInternal(inflater, R.layout.activity_wizard, null, false, component);
  }

  public static ActivityWizardBinding bind(@NonNull View view) {
    // Wraps an activity_wizard tree that is already inflated rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWizardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWizardBinding)bind(component, view, R.layout.activity_wizard);
  }
}
