/*
 * Builds the activity_main binding from a view tree. mapBindings walks the tree into a five-slot
 * array and uses sViewsWithIds to put each view with an id into its slot. The private constructor
 * then casts or wraps those slots into the superclass fields. The layout has no variables, so the
 * rebind cycle is only a dirty flag: invalidateAll sets it, requestRebind schedules the pass, and
 * executeBindings clears it without touching a view.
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
 * Maps activity_main's views. The included layouts are not data-binding layouts, so each include is
 * found by its id and handed to its view binding's bind().
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root drawer. The include ids name the roots of the included layouts.
    sViewsWithIds.put(R.id.main_view, 1);
    sViewsWithIds.put(R.id.nav_view, 2);
    sViewsWithIds.put(R.id.option_view, 3);
    sViewsWithIds.put(R.id.footer_view, 4);
  }

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size of 5 covers slot 0 plus the four slots mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // drawerLayout reads slot 0, the root. An include that is absent gives a null binding rather
    // than an exception.
    super(bindingComponent, root, 0
        , (com.jaldelor.id.view.drawer.AdvanceDrawerLayout) bindings[0]
        , (bindings[4] != null) ? com.jaldelor.id.databinding.SideNavigationFooterViewBinding.bind((android.view.View) bindings[4]) : null
        , (bindings[1] != null) ? com.jaldelor.id.databinding.AppMainViewBinding.bind((android.view.View) bindings[1]) : null
        , (com.google.android.material.navigation.NavigationView) bindings[2]
        , (bindings[3] != null) ? com.jaldelor.id.databinding.SideNavigationOptionViewBinding.bind((android.view.View) bindings[3]) : null
        );
    // Clears the tag that mapBindings read to find the root; setRootTag then ties this binding to
    // the root view.
    this.drawerLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass of executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // No variables: this bit only marks a rebind as pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true from construction until executeBindings runs, because the flag starts with
    // every bit set and invalidateAll leaves it at 1.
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
    // With zero local fields no observable is registered, so there is never a change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag, because no view depends on a variable.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
