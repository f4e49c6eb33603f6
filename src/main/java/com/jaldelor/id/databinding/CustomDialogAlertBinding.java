/*
 * Gives typed access to the views of the custom_dialog_alert layout: two buttons, a message and a
 * title text view, and a close LinearLayout. It also holds four bindable strings: the left and
 * right button labels, the message and the title. The getters here return the stored strings,
 * while the setters are abstract; the subclass must store each value, mark it dirty and request a
 * rebind. The inflate overloads build the tree through ViewDataBinding.inflateInternal with this
 * layout, and bind wraps a view that already exists.
 */
package com.jaldelor.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldelor.id.R;

public abstract class CustomDialogAlertBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btLeft;

  @NonNull
  public final AppCompatButton btRight;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout ivClose;

  /**
   * Stored value for setBtnLeft, read back by getBtnLeft and by the subclass when it rebinds. It
   * may be null.
   */
  @Bindable
  protected String mBtnLeft;

  @Bindable
  protected String mBtnRight;

  @Bindable
  protected String mMessage;

  @Bindable
  protected String mTitle;

  /**
   * The views arrive already located by the subclass. _localFieldCount is passed unchanged to the
   * superclass as the number of observable fields it tracks.
   */
  protected CustomDialogAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btLeft, AppCompatButton btRight, TextView dialogMessage, TextView dialogTitle,
      LinearLayout ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.ivClose = ivClose;
  }

  public abstract void setBtnLeft(@Nullable String btnLeft);

  @Nullable
  public String getBtnLeft() {
    return mBtnLeft;
  }

  public abstract void setBtnRight(@Nullable String btnRight);

  @Nullable
  public String getBtnRight() {
    return mBtnRight;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static CustomDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The target type is given as the generic argument, so no cast is written here. With
    // attachToRoot true the inflated tree is added to root.
    return ViewDataBinding.<CustomDialogAlertBinding>inflateInternal(inflater, R.layout.custom_dialog_alert, root, attachToRoot, component);
  }

  @NonNull
  public static CustomDialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attach is false, so the tree is left without a parent.
    return ViewDataBinding.<CustomDialogAlertBinding>inflateInternal(inflater, R.layout.custom_dialog_alert, null, false, component);
  }

  @NonNull
  public static CustomDialogAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomDialogAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind resolves a binding for this layout id. The cast assumes the view was
    // inflated from custom_dialog_alert.
    return (CustomDialogAlertBinding)bind(component, view, R.layout.custom_dialog_alert);
  }
}
