/*
 * Exposes the views of the activity_activation layout as final, non-null fields and provides the
 * usual inflate and bind factories for it. A concrete subclass maps the layout's views by index
 * and hands them to the protected constructor. The factories reach that subclass through
 * ViewDataBinding's inflateInternal and bind helpers. The factories without a component argument
 * substitute DataBindingUtil.getDefaultComponent().
 */
package com.jaldelor.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldelor.id.R;

/**
 * Here btnUnlock is an AppCompatButton and etCardNumber an EditText; the layout must declare views
 * of these classes for the subclass casts to succeed.
 */
public abstract class ActivityActivationBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton btnUnlock;
  @NonNull
  public final ConstraintLayout clCardDetail;
  @NonNull
  public final ConstraintLayout clToolbar;
  @NonNull
  public final EditText etCardNumber;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivScan;
  @NonNull
  public final TextView tvAutoDetection;

  /**
   * Arguments arrive in field order, not in the layout's slot order; each is stored unchanged.
   */
  protected ActivityActivationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnUnlock, ConstraintLayout clCardDetail, ConstraintLayout clToolbar,
      EditText etCardNumber, ImageView imageView, ImageView ivBack, ImageView ivScan,
      TextView tvAutoDetection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnlock = btnUnlock;
    this.clCardDetail = clCardDetail;
    this.clToolbar = clToolbar;
    this.etCardNumber = etCardNumber;
    this.imageView = imageView;
    this.ivBack = ivBack;
    this.ivScan = ivScan;
    this.tvAutoDetection = tvAutoDetection;
  }

  @NonNull
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when attachToRoot is true the inflated tree is added to root, and the
    // returned binding still refers to the inflated top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityActivationBinding>inflateInternal(inflater, R.layout.activity_activation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving layout parameters to whatever later attaches the view.
    return ViewDataBinding.<ActivityActivationBinding>inflateInternal(inflater, R.layout.activity_activation, null, false, component);
  }

  public static ActivityActivationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActivationBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_activation; the cast expects the helper to
    // return this layout's binding.
    return (ActivityActivationBinding)bind(component, view, R.layout.activity_activation);
  }
}
