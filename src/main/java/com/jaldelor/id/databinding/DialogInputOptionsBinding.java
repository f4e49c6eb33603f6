/*
 * Data-binding base for the dialog_input_options layout: it holds the four views (input field, its
 * layout, save button, title) and four bindable values (one Integer, three Strings) that the
 * concrete subclass writes into those views. The getters return the stored fields; the setters are
 * abstract so the subclass can record which value changed and schedule a rebind. The inflate
 * overloads build the layout through ViewDataBinding.inflateInternal, and the bind overloads
 * attach to a view that is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.jaldelor.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldelor.id.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DialogInputOptionsBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final TextInputLayout inputEmailLayout;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView titleTxt;

  /**
   * The subclass applies this as the input field's maximum length; a null is unboxed to 0 when
   * bindings run.
   */
  @Bindable
  protected Integer mInput;

  /**
   * Shown in the title view; the subclass writes it only when the title has changed or all values
   * are invalidated.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mHint;

  @Bindable
  protected String mText;

  /**
   * The subclass calls this after mapping views from the layout and passes 0 for _localFieldCount,
   * because none of the four variables is an observable object.
   */
  protected DialogInputOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText inputEmail, TextInputLayout inputEmailLayout, TextView saveButton,
      TextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEmail = inputEmail;
    this.inputEmailLayout = inputEmailLayout;
    this.saveButton = saveButton;
    this.titleTxt = titleTxt;
  }

  public abstract void setInput(@Nullable Integer input);

  @Nullable
  public Integer getInput() {
    return mInput;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setHint(@Nullable String hint);

  @Nullable
  public String getHint() {
    return mHint;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static DialogInputOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout parameters for the inflated
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogInputOptionsBinding>inflateInternal(inflater, R.layout.dialog_input_options, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInputOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<DialogInputOptionsBinding>inflateInternal(inflater, R.layout.dialog_input_options, null, false, component);
  }

  public static DialogInputOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInputOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_input_options layout.
    return (DialogInputOptionsBinding)bind(component, view, R.layout.dialog_input_options);
  }
}
