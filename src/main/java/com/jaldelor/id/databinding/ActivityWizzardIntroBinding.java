/*
 * Declares the data binding for activity_wizzard_intro, exposing the slide pager, the title, the
 * dots row and the navigation controls as final fields that the subclass sets once. The inflate
 * overloads create the layout and the bind overloads wrap an existing tree. Every public overload
 * supplies DataBindingUtil's default component and forwards to the deprecated overload that takes
 * a component, which hands the layout id to ViewDataBinding.
 */
package com.jaldelor.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jaldelor.id.R;

/**
 * Binding for activity_wizzard_intro: the slide pager with its title, the row of page dots, and the
 * back, previous and next buttons. It declares no variables.
 */
public abstract class ActivityWizzardIntroBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPrevious;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ViewPager2 slideViewPager;

  @NonNull
  public final TextView tvTitle;

  /**
   * dotsLayout is a LinearLayout because the activity adds the dots with LinearLayout parameters.
   */
  protected ActivityWizzardIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNext, TextView btnPrevious, LinearLayout dotsLayout, ImageView ivBack,
      ViewPager2 slideViewPager, TextView tvTitle) {
    // The root and the component go to the base class first; the six view fields never change
    // after this.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.dotsLayout = dotsLayout;
    this.ivBack = ivBack;
    this.slideViewPager = slideViewPager;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityWizzardIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with root's layout parameters, and adds the tree to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWizzardIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWizzardIntroBinding>inflateInternal(inflater, R.layout.activity_wizzard_intro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWizzardIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container's layout parameters apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWizzardIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWizzardIntroBinding>inflateInternal(inflater, R.layout.activity_wizzard_intro, null, false, component);
  }

  public static ActivityWizzardIntroBinding bind(@NonNull View view) {
    // Wraps a tree that is already inflated from activity_wizzard_intro.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWizzardIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding for this layout id, which is why the result is
    // cast.
    return (ActivityWizzardIntroBinding)bind(component, view, R.layout.activity_wizzard_intro);
  }
}
