/*
 * Binds one MenuOptions item to a menu row. setItem stores the item, marks it dirty and schedules
 * a rebind. executeBindings then takes and clears the flags under the lock and, if either bit is
 * set, copies the image, the name and the theme flag into the views. mapBindings fills five slots,
 * the constructor hands them to the superclass fields, and invalidateAll schedules the first pass.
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
 * Writes the menu entry to its row: the name to tvTitle, the image to ivIcon, and isTheme to
 * tvDescription's visibility, which shows only on the theme entry. Dirty bits: 0x1 item, 0x2
 * everything.
 */
public class ItemMenuOptionsBindingImpl extends ItemMenuOptionsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 3 come from the binding tags on ivIcon, tvTitle and tvDescription; only the arrow
    // has no expression and is found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_next_arrow, 4);
  }

  public ItemMenuOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size of 5 covers the root in slot 0, the three bound views in slots 1 to 3, and the
    // arrow in slot 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemMenuOptionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // cvMain is the root in slot 0.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the tags that mapBindings read to place the root and the three bound views.
    this.cvMain.setTag(null);
    this.ivIcon.setTag(null);
    this.tvDescription.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the whole-refresh bit 0x2, replacing the all-ones start value, so the first
        // pass rewrites every view even before any setItem.
        mDirtyFlags = 0x2L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // binding variable id of "item"
    if (6 == variableId) {
      // A value that is not a MenuOptions throws ClassCastException here; null is accepted and
      // resets the row.
      setItem((com.jaldelor.id.model.MenuOptions) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.jaldelor.id.model.MenuOptions Item) {
    // For example, with the flags at 0, setItem makes them 0x1; executeBindings then sees 0x1 &
    // 0x3 = 1 and rewrites all three views.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a setItem during the pass sets a new bit
    // and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.jaldelor.id.model.MenuOptions item = mItem;
    android.graphics.drawable.Drawable itemImage = null;
    java.lang.String itemName = null;
    boolean itemIsTheme = false;
    int itemIsThemeViewVISIBLEViewGONE = 0;

    // Either bit means the item may have changed; there is no finer mask, so all three views are
    // rewritten together.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null item leaves the defaults: no image, no text, description hidden.
      if (item != null) {
        itemImage = item.getImage();
        itemName = item.getName();
        itemIsTheme = item.isTheme();
      }
      // An isTheme of true gives VISIBLE and false gives GONE, so a hidden description takes no
      // layout space.
      itemIsThemeViewVISIBLEViewGONE = ((itemIsTheme) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIcon, itemImage);
      this.tvDescription.setVisibility(itemIsThemeViewVISIBLEViewGONE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
