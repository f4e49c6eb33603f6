/*
 * Data binding base type for item_langauge. It exposes a MaterialCardView, a ConstraintLayout, a
 * RadioButton and two TextViews, and has no bindable variables. A subclass constructor supplies
 * the views, and the inflate and bind overloads go through ViewDataBinding.inflateInternal and
 * ViewDataBinding.bind, keyed by the item_langauge layout, so the runtime provides the concrete
 * instance.
 */
package com.jaldelor.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldelor.id.R;
import com.google.android.material.card.MaterialCardView;

public abstract class ItemLangaugeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCardBg;

  @NonNull
  public final MaterialCardView cvMain;

  @NonNull
  public final RadioButton rbLanguage;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each supplied view in its final field, so the subclass must pass views in this
   * parameter order; _localFieldCount goes up unchanged.
   */
  protected ItemLangaugeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCardBg, MaterialCardView cvMain, RadioButton rbLanguage,
      TextView tvLanguage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCardBg = clCardBg;
    this.cvMain = cvMain;
    this.rbLanguage = rbLanguage;
    this.tvLanguage = tvLanguage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemLangaugeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLangaugeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_langauge under root and adds it to root only when attachToRoot is true.
    return ViewDataBinding.<ItemLangaugeBinding>inflateInternal(inflater, R.layout.item_langauge, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLangaugeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLangaugeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes have no parent to apply to, and nothing is
    // attached.
    return ViewDataBinding.<ItemLangaugeBinding>inflateInternal(inflater, R.layout.item_langauge, null, false, component);
  }

  public static ItemLangaugeBinding bind(@NonNull View view) {
    // Finds the binding for a view already inflated from item_langauge, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLangaugeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLangaugeBinding)bind(component, view, R.layout.item_langauge);
  }
}
