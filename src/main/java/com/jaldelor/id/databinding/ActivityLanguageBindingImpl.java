/*
 * Builds the activity_language binding from an inflated view: mapBindings finds the root and four
 * views by id, and the private constructor casts them into the base class fields. With no
 * variables, the dirty-flag methods just start one rebind that does nothing but clear the flag.
 */
package com.jaldelor.id.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldelor.id.R;

/**
 * Maps the views of activity_language into the superclass fields. The layout has no variables to
 * bind.
 */
public class ActivityLanguageBindingImpl extends ActivityLanguageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 are found by id; slot 0 is the root, so mapBindings gets a size of 5.
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.et_search, 2);
    sViewsWithIds.put(R.id.tv_serchResult, 3);
    sViewsWithIds.put(R.id.rv_language, 4);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Delegates to the private constructor with the filled slot array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityLanguageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order (search field, back button, list, result
    // text), so the slots are taken as 2, 1, 4, 3 rather than in sequence.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that marked the root for mapBindings.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, after every field is set: it sets the dirty flag to 1 and requests a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields, so a change never marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is written to views; clearing the flags ends the rebind.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
