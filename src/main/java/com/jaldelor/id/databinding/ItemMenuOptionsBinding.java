/*
 * Data binding base type for item_menu_options: it holds a ConstraintLayout, two ImageViews and
 * two TextViews, plus one bindable MenuOptions named item. A subclass supplies the views through
 * the constructor and implements setItem, while getItem returns the stored mItem. The inflate
 * overloads go through ViewDataBinding.inflateInternal and bind through ViewDataBinding.bind,
 * using the default component unless one is passed.
 */
package com.jaldelor.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldelor.id.R;
import com.jaldelor.id.model.MenuOptions;

public abstract class ItemMenuOptionsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cvMain;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNextArrow;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stays null until a subclass stores a value through setItem; getItem returns it as is.
   */
  @Bindable
  protected MenuOptions mItem;

  /**
   * Stores each supplied view in its final field, so the subclass must pass views in this
   * parameter order; _localFieldCount goes to the base class unchanged.
   */
  protected ItemMenuOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cvMain, ImageView ivIcon, ImageView ivNextArrow, TextView tvDescription,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvMain = cvMain;
    this.ivIcon = ivIcon;
    this.ivNextArrow = ivNextArrow;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass decides how the item is stored and reflected in the views; null is permitted.
   */
  public abstract void setItem(@Nullable MenuOptions item);

  @Nullable
  public MenuOptions getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMenuOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMenuOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_menu_options under root and adds it to root only when attachToRoot is true.
    return ViewDataBinding.<ItemMenuOptionsBinding>inflateInternal(inflater, R.layout.item_menu_options, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMenuOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMenuOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes have no parent to apply to, and nothing is
    // attached.
    return ViewDataBinding.<ItemMenuOptionsBinding>inflateInternal(inflater, R.layout.item_menu_options, null, false, component);
  }

  public static ItemMenuOptionsBinding bind(@NonNull View view) {
    // Finds the binding for a view already inflated from item_menu_options, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMenuOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the runtime for the binding mapped to item_menu_options and narrows it to this type.
    return (ItemMenuOptionsBinding)bind(component, view, R.layout.item_menu_options);
  }
}
