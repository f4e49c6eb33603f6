/*
 * Concrete binding for item_card_container. The constructor maps the tree into a 23-slot array by
 * id, passes each slot to the base constructor, tags the root and requests a first rebind.
 * setVariable routes the "data" variable to setData, which only stores it; executeBindings clears
 * the dirty flag and writes nothing to the views.
 */
package com.jaldelor.id.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldelor.id.R;

public class ItemCardContainerBindingImpl extends ItemCardContainerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot in the array built by mapBindings; slot 0 is the root, so these 22
    // ids use slots 1 to 22.
    sViewsWithIds.put(R.id.tv_card_number, 1);
    sViewsWithIds.put(R.id.materialCardView, 2);
    sViewsWithIds.put(R.id.cardview_visitor_card, 3);
    sViewsWithIds.put(R.id.iv_default_icon, 4);
    sViewsWithIds.put(R.id.cl1, 5);
    sViewsWithIds.put(R.id.iv_company_img, 6);
    sViewsWithIds.put(R.id.tv_person_name, 7);
    sViewsWithIds.put(R.id.tv_person_code_title, 8);
    sViewsWithIds.put(R.id.cl_person_frame, 9);
    sViewsWithIds.put(R.id.cv_person_image, 10);
    sViewsWithIds.put(R.id.person_img, 11);
    sViewsWithIds.put(R.id.tv_person_code, 12);
    sViewsWithIds.put(R.id.tv_department_title, 13);
    sViewsWithIds.put(R.id.tv_department_name, 14);
    sViewsWithIds.put(R.id.tv_title, 15);
    sViewsWithIds.put(R.id.tv_title_name, 16);
    sViewsWithIds.put(R.id.cl_qr_code, 17);
    sViewsWithIds.put(R.id.iv_qr_code, 18);
    sViewsWithIds.put(R.id.iv_bottom_img, 19);
    sViewsWithIds.put(R.id.warning, 20);
    sViewsWithIds.put(R.id.centeredImage, 21);
    sViewsWithIds.put(R.id.errorMessage, 22);
  }

  public ItemCardContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 23 is the root plus the 22 ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private ItemCardContainerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow the base constructor's parameter order, not index order: slot 3 goes first as
    // cardviewVisitorCard, slot 0 becomes mainLayout and slot 1 becomes tvCardNumber.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.ImageView) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (com.google.android.material.card.MaterialCardView) bindings[10]
        , (android.widget.TextView) bindings[22]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.card.MaterialCardView) bindings[2]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        );
    // mainLayout is the root view; its layout tag is cleared once mapped, and the binding is then
    // stored on the root.
    this.mainLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is nonzero, so hasPendingBindings reports true until executeBindings runs; this also
        // replaces the all-ones value set by the field initializer.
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
    // binding variable id of "data"
    if (3 == variableId) {
      setData((com.jaldelor.id.model.CardListDataItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.jaldelor.id.model.CardListDataItem Data) {
    // Stores the value only, without touching the dirty flags or requesting a rebind, so getData
    // sees it at once and the views stay as they were.
    this.mData = Data;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base class got a local field count of 0, so no observable fields are registered to react
    // to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Cleared under the same lock that invalidateAll and hasPendingBindings use.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
