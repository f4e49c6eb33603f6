/*
 * Declares the data binding for activity_theme_selection. It has final fields for the back image
 * and for three rows, each row paired with a radio button, and the subclass constructor sets them
 * once. Callers get an instance through the inflate overloads, which create the layout, or the
 * bind overloads, which wrap an existing tree. Each public overload supplies DataBindingUtil's
 * default component and forwards to its deprecated twin, which passes the layout id to
 * ViewDataBinding.
 */
package com.jaldelor.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldelor.id.R;

/**
 * Binding for activity_theme_selection, used both by ThemeSelectionActivity and by ThemeFragment: a
 * row and a radio button for each of dark, light and system default.
 */
public abstract class ActivityThemeSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cvDark;

  @NonNull
  public final ConstraintLayout cvDefault;

  @NonNull
  public final ConstraintLayout cvLight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioButton rbDarkIcon;

  @NonNull
  public final RadioButton rbDefaultIcon;

  @NonNull
  public final RadioButton rbLightIcon;

  /**
   * The three rows and the three radio buttons share types, so each must be passed in its own
   * place; a swap is not caught here.
   */
  protected ActivityThemeSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cvDark, ConstraintLayout cvDefault, ConstraintLayout cvLight,
      ImageView ivBack, RadioButton rbDarkIcon, RadioButton rbDefaultIcon,
      RadioButton rbLightIcon) {
    // The root and the component go up first; the seven view fields never change after they are
    // assigned here.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvDark = cvDark;
    this.cvDefault = cvDefault;
    this.cvLight = cvLight;
    this.ivBack = ivBack;
    this.rbDarkIcon = rbDarkIcon;
    this.rbDefaultIcon = rbDefaultIcon;
    this.rbLightIcon = rbLightIcon;
  }

  /**
   * Inflates with root's layout parameters; when attachToRoot is true the new tree is also added
   * to root.
   */
  @NonNull
  public static ActivityThemeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThemeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThemeSelectionBinding>inflateInternal(inflater, R.layout.activity_theme_selection, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no layout parameters from a parent.
   */
  @NonNull
  public static ActivityThemeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThemeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means there is no parent, so the result is not attached anywhere.
    return ViewDataBinding.<ActivityThemeSelectionBinding>inflateInternal(inflater, R.layout.activity_theme_selection, null, false, component);
  }

  /**
   * Wraps a tree already inflated from this layout instead of inflating another one.
   */
  public static ActivityThemeSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThemeSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_theme_selection.
    return (ActivityThemeSelectionBinding)bind(component, view, R.layout.activity_theme_selection);
  }
}
