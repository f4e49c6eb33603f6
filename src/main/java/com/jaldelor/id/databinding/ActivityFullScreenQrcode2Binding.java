/*
 * The base binding for the layout: it holds the two ImageViews as final fields and offers static
 * ways to get an instance, either inflating the layout by its resource id or binding a view
 * already inflated. The overloads without a component use DataBindingUtil's default component; the
 * deprecated ones take the component explicitly and otherwise work the same way.
 */
package com.jaldelor.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldelor.id.R;

/**
 * Binding for activity_full_screen_qrcode2: a back button and the image the card's QR code is drawn
 * into. It declares no variables.
 */
public abstract class ActivityFullScreenQrcode2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQrcode;

  /**
   * Both parameters are ImageViews, so their order is not checked by type.
   */
  protected ActivityFullScreenQrcode2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivQrcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivQrcode = ivQrcode;
  }

  @NonNull
  public static ActivityFullScreenQrcode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and then attachToRoot has nothing to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullScreenQrcode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFullScreenQrcode2Binding>inflateInternal(inflater, R.layout.activity_full_screen_qrcode2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFullScreenQrcode2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullScreenQrcode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityFullScreenQrcode2Binding>inflateInternal(inflater, R.layout.activity_full_screen_qrcode2, null, false, component);
  }

  public static ActivityFullScreenQrcode2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFullScreenQrcode2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_full_screen_qrcode2 layout; the binding is looked
    // up by that layout id through the binder mapper.
    return (ActivityFullScreenQrcode2Binding)bind(component, view, R.layout.activity_full_screen_qrcode2);
  }
}
