/*
 * Gives typed, non-null access to the views of the activity_bio_activation layout, along with the
 * factories that inflate or bind it. Construction runs through ViewDataBinding: inflateInternal or
 * bind creates the concrete subclass. That subclass looks up the views and passes them to the
 * protected constructor for storage in final fields. Factory overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldelor.id.R;

/**
 * Unlike the activation layout's binding, btnUnlock here is a plain TextView, as is btWizard; gl1
 * and gl2 are ConstraintLayout Guidelines, which position other views rather than draw anything.
 */
public abstract class ActivityBioActivationBinding extends ViewDataBinding {

  @NonNull
  public final TextView btWizard;
  @NonNull
  public final TextView btnUnlock;
  @NonNull
  public final ConstraintLayout clScanBtn;
  @NonNull
  public final ConstraintLayout clToolbar;
  @NonNull
  public final ConstraintLayout clWizardBtn;
  @NonNull
  public final Guideline gl1;
  @NonNull
  public final Guideline gl2;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final ImageView imageView3;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final TextView tvAutoDetection;

  /**
   * Each argument is assigned to the field of the same name; the base class only receives the
   * component, root and local field count.
   */
  protected ActivityBioActivationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btWizard, TextView btnUnlock, ConstraintLayout clScanBtn, ConstraintLayout clToolbar,
      ConstraintLayout clWizardBtn, Guideline gl1, Guideline gl2, ImageView imageView,
      ImageView imageView3, ImageView ivBack, TextView tvAutoDetection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btWizard = btWizard;
    this.btnUnlock = btnUnlock;
    this.clScanBtn = clScanBtn;
    this.clToolbar = clToolbar;
    this.clWizardBtn = clWizardBtn;
    this.gl1 = gl1;
    this.gl2 = gl2;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.ivBack = ivBack;
    this.tvAutoDetection = tvAutoDetection;
  }

  @NonNull
  public static ActivityBioActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only borrows root's layout
    // parameters, and root may then be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBioActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBioActivationBinding>inflateInternal(inflater, R.layout.activity_bio_activation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBioActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBioActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no layout parameters are created for the top view.
    return ViewDataBinding.<ActivityBioActivationBinding>inflateInternal(inflater, R.layout.activity_bio_activation, null, false, component);
  }

  public static ActivityBioActivationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBioActivationBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the top view of an inflated activity_bio_activation layout; the result is cast to
    // this class.
    return (ActivityBioActivationBinding)bind(component, view, R.layout.activity_bio_activation);
  }
}
