/*
 * Concrete binding that records which of the four variables changed in a bit mask and, when the
 * binding framework calls executeBindings, writes only those values into the views. Each setter
 * stores its value, sets its bit (0x1 input, 0x2 title, 0x4 hint, 0x8 text), notifies listeners
 * with the variable id and requests a rebind; bit 0x10 marks everything dirty. Every read or write
 * of the mask happens inside synchronized(this), so a setter and executeBindings cannot interleave
 * on it.
 */
package com.jaldelor.id.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaldelor.id.R;

public class DialogInputOptionsBindingImpl extends DialogInputOptionsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These views get no binding expressions; the number is their slot in the bindings array, so
    // save_button goes to slot 3 and input_email_layout to slot 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.save_button, 3);
    sViewsWithIds.put(R.id.input_email_layout, 4);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x10.
   */
  private long mDirtyFlags = -1L;
  public DialogInputOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, matched by the casts below: 0 root, 1 title, 2 input field, 3 save button, 4
    // input layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogInputOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.google.android.material.textfield.TextInputEditText) bindings[2]
      , (com.google.android.material.textfield.TextInputLayout) bindings[4]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[1]
      );
    this.inputEmail.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleTxt.setTag(null);
    setRootTag(root);
    // Makes the first executeBindings write every view, even while all variables are still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every mask tested in executeBindings includes 0x10, so this bit alone refreshes all
        // views.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // Variable ids: 5 = input, 9 = title, 4 = hint, 8 = text
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // An unknown id returns false so the caller can tell the variable does not belong to this
    // layout; a value of the wrong type throws ClassCastException.
    boolean variableSet = true;
    if (5 == variableId) {
      setInput((java.lang.Integer) variable);
    }
    else if (9 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (4 == variableId) {
      setHint((java.lang.String) variable);
    }
    else if (8 == variableId) {
      setText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setInput(@Nullable Integer Input) {
    this.mInput = Input;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public void setHint(@Nullable String Hint) {
    this.mHint = Hint;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setText(@Nullable String Text) {
    this.mText = Text;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the mask in one locked step means a setter that runs afterwards sets
      // a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer input = mInput;
    java.lang.String title = mTitle;
    int inputMaxLengthInput = 0;
    java.lang.String hint = mHint;
    java.lang.String text = mText;

    if ((dirtyFlags & 0x11L) != 0) {
      // safeUnbox maps null to 0: after setInput(null) the mask is 0x1, so
      // setMaxLength(inputEmail, 0) runs below.
      inputMaxLengthInput = androidx.databinding.ViewDataBinding.safeUnbox(input);
    }
    // After setHint alone the mask is 0x4, so only this block runs; 0x4 shares no bit with 0x11,
    // 0x18 or 0x12.
    if ((dirtyFlags & 0x14L) != 0) {
      this.inputEmail.setHint(hint);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // The adapter leaves the field alone when the new text equals what it already shows.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEmail, text);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.inputEmail, inputMaxLengthInput);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTxt, title);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a field change to react to.
    return false;
  }
}
