/*
 * Builds the activity_theme_selection binding. mapBindings walks the root into an eight-slot
 * array, using sViewsWithIds to place the back image, the three rows and the three radio buttons.
 * The private constructor then casts each slot to its field. With no variables, the binding work
 * comes down to one dirty flag that invalidateAll sets and executeBindings clears.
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
 * Maps the views of activity_theme_selection. No variables, so one dirty bit is the whole state.
 */
public class ActivityThemeSelectionBindingImpl extends ActivityThemeSelectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each radio button takes the slot after its row's.
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.cv_light, 2);
    sViewsWithIds.put(R.id.rb_light_icon, 3);
    sViewsWithIds.put(R.id.cv_dark, 4);
    sViewsWithIds.put(R.id.rb_dark_icon, 5);
    sViewsWithIds.put(R.id.cv_default, 6);
    sViewsWithIds.put(R.id.rb_default_icon, 7);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityThemeSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size of 8 is slot 0, the root, plus slots 1 to 7 from the map above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  /**
   * For example, cvDark is the first view parameter and is read from slot 4, the slot put for
   * R.id.cv_dark.
   */
  private ActivityThemeSelectionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[7]
        , (android.widget.RadioButton) bindings[3]
        );
    // Slot 0 is the root; it is kept here because no superclass field holds it.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root; setRootTag then ties this binding to
    // the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    // Returns true until executeBindings has run after construction or after an invalidateAll.
    synchronized(this) {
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
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is all this does; the binding writes nothing to the views.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
