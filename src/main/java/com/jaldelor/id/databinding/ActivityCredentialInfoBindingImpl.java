/*
 * Binds the credential detail screen to a CredentialInfoViewModel. Every bound value comes from
 * the card item held in the model's cardDetail SingleLiveEvent. The constructor finds all 45 views
 * in one walk of the layout, hands them to the base class and calls invalidateAll. setViewModel
 * and changes to the observed event set bits in mDirtyFlags under the instance lock.
 * executeBindings then takes and clears those bits, re-reads the card item and sets text,
 * visibility and the default switch. Bits above the lowest three exist only in a local copy during
 * one pass and record which branches were taken.
 */
package com.jaldelor.id.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaldelor.id.R;

/**
 * Only three bits are ever stored in mDirtyFlags: 0x1 when the cardDetail value changes, 0x2 when
 * a view model is set and 0x4 to refresh everything.
 */
public class ActivityCredentialInfoBindingImpl extends ActivityCredentialInfoBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 14 to 44 of the bindings array. Slot 0 is the root, and slots 1 to 13
     * are found by mapBindings through their layout tags, which the constructor then clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_toolbar, 14);
        sViewsWithIds.put(R.id.iv_back, 15);
        sViewsWithIds.put(R.id.textView, 16);
        sViewsWithIds.put(R.id.iv_delete, 17);
        sViewsWithIds.put(R.id.cl1, 18);
        sViewsWithIds.put(R.id.iv_default_icon, 19);
        sViewsWithIds.put(R.id.iv_company_img, 20);
        sViewsWithIds.put(R.id.tv_person_name, 21);
        sViewsWithIds.put(R.id.person_img, 22);
        sViewsWithIds.put(R.id.cl_Bio_registeration_view, 23);
        sViewsWithIds.put(R.id.cl_alias, 24);
        sViewsWithIds.put(R.id.tv_alias, 25);
        sViewsWithIds.put(R.id.tv_alias_value, 26);
        sViewsWithIds.put(R.id.iv_arrow, 27);
        sViewsWithIds.put(R.id.cl_card_number, 28);
        sViewsWithIds.put(R.id.card_no_textView, 29);
        sViewsWithIds.put(R.id.tv_card_number, 30);
        sViewsWithIds.put(R.id.cl_activated, 31);
        sViewsWithIds.put(R.id.activated_textView, 32);
        sViewsWithIds.put(R.id.tv_activated_date, 33);
        sViewsWithIds.put(R.id.cl_expired, 34);
        sViewsWithIds.put(R.id.expired_textView, 35);
        sViewsWithIds.put(R.id.tv_expired_date, 36);
        sViewsWithIds.put(R.id.qrmode_textView, 37);
        sViewsWithIds.put(R.id.qrcode_switch, 38);
        sViewsWithIds.put(R.id.tv_remote_mode, 39);
        sViewsWithIds.put(R.id.remote_mode_switch, 40);
        sViewsWithIds.put(R.id.cl_default_card, 41);
        sViewsWithIds.put(R.id.tv_default_card, 42);
        sViewsWithIds.put(R.id.tv_biometric_registeration, 43);
        sViewsWithIds.put(R.id.iv_next_arrow, 44);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The count 45 must cover every slot index from 0 to 44 used below.
     */
    public ActivityCredentialInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private ActivityCredentialInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 is later registered to the
        // cardDetail event. The casts must follow the base constructor's parameter order, so a
        // changed layout means changing both lists together.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (com.jaldelor.id.utils.RoundedTopBitmapConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.Switch) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.Switch) bindings[40]
            , (android.widget.Switch) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tags that mapBindings used to locate slots 1 to 13, so these views
        // keep no leftover tag.
        this.clBiometricRegisteration.setTag(null);
        this.clQrcode.setTag(null);
        this.clRemoteMode.setTag(null);
        this.cvPersonImage.setTag(null);
        this.ivFaceRecognization.setTag(null);
        this.ivPalmRecognization.setTag(null);
        // The root ConstraintLayout sits in slot 0 and is held only here, not among the base class
        // fields.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swDefault.setTag(null);
        this.tvDepartmentName.setTag(null);
        this.tvDepartmentTitle.setTag(null);
        this.tvPersonalCodeTitle.setTag(null);
        this.tvPersonnelCode.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitleName.setTag(null);
        // Tags the root with this binding, so later lookups from the view return this object.
        setRootTag(root);
        // Forces a first full bind; otherwise the views would show layout defaults until the model
        // or the event changed.
        invalidateAll();
    }

    /**
     * Bit 0x4 falls inside the 0x7 mask that executeBindings checks, so every bound view is
     * recomputed. Assigning instead of OR-ing loses nothing, because a full refresh already covers
     * the other two reasons.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including 0x4 right after construction, until
     * executeBindings clears the field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 10, the view model, is the only id accepted. Any other id leaves the binding untouched
     * and returns false. An object of the wrong type under id 10 fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setViewModel((com.jaldelor.id.ui.mainPage.credential.credentialInfo.CredentialInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed; the next pass then binds every view to its empty-state value. Bit 0x2 plus
     * the rebind request makes the new model's event get registered and read.
     */
    @Override
    public void setViewModel(@Nullable com.jaldelor.id.ui.mainPage.credential.credentialInfo.CredentialInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only observable slot, the cardDetail event; any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCardDetail((com.jaldelor.id.utils.SingleLiveEvent<com.jaldelor.id.model.CardListDataItem>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole event value changed, so bit 0x1 is set. Returning true lets the
     * base class schedule a rebind; other field ids are ignored.
     */
    private boolean onChangeViewModelCardDetail(com.jaldelor.id.utils.SingleLiveEvent<com.jaldelor.id.model.CardListDataItem> ViewModelCardDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each local starts at its empty-state value, and a missing model or card item leaves it
     * there. The views then end up with face, palm and biometric rows GONE, QR and remote rows
     * VISIBLE, text rows and the photo card INVISIBLE, and the switch unchecked.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change that arrives while views are
        // being set raises new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCardDetailDepartment = null;
        java.lang.String viewModelCardDetailEmpCode = null;
        java.lang.String viewModelCardDetailTitle = null;
        java.lang.String viewModelCardDetailProfilePhoto = null;
        java.lang.Boolean viewModelCardDetailDefault = null;
        boolean viewModelCardDetailBioFaceEnable = false;
        boolean viewModelCardDetailBioPalmEnable = false;
        boolean viewModelCardDetailBioCode = false;
        boolean viewModelCardDetailDefaultUnboxed = false;
        boolean viewModelCardDetailDepartmentNull = false;
        boolean viewModelCardDetailTitleNull = false;
        boolean viewModelCardDetailProfilePhotoNull = false;
        boolean viewModelCardDetailEmpCodeNull = false;
        boolean viewModelCardDetailDepartmentEmpty = false;
        boolean viewModelCardDetailTitleEmpty = false;
        boolean viewModelCardDetailProfilePhotoEmpty = false;
        boolean viewModelCardDetailEmpCodeEmpty = false;
        boolean viewModelCardDetailDepartmentNullOrEmpty = false;
        boolean viewModelCardDetailTitleNullOrEmpty = false;
        boolean viewModelCardDetailProfilePhotoNullOrEmpty = false;
        boolean viewModelCardDetailEmpCodeNullOrEmpty = false;
        int viewModelCardDetailBioFaceEnableViewVISIBLEViewGONE = 0;
        int viewModelCardDetailBioPalmEnableViewVISIBLEViewGONE = 0;
        int viewModelCardDetailBioCodeViewVISIBLEViewGONE = 0;
        int viewModelCardDetailBioCodeViewGONEViewVISIBLE = 0;
        int viewModelCardDetailDepartmentEmptyViewINVISIBLEViewVISIBLE = 0;
        int viewModelCardDetailTitleEmptyViewINVISIBLEViewVISIBLE = 0;
        int viewModelCardDetailProfilePhotoEmptyViewINVISIBLEViewVISIBLE = 0;
        int viewModelCardDetailEmpCodeEmptyViewINVISIBLEViewVISIBLE = 0;
        com.jaldelor.id.ui.mainPage.credential.credentialInfo.CredentialInfoViewModel viewModel = mViewModel;
        com.jaldelor.id.utils.SingleLiveEvent<com.jaldelor.id.model.CardListDataItem> viewModelCardDetail = null;
        com.jaldelor.id.model.CardListDataItem viewModelCardDetailValue = null;

        // Any of the three reasons (0x1, 0x2, 0x4) triggers a complete recompute; there is no
        // finer split by field.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cardDetail
                    viewModelCardDetail = viewModel.getCardDetail();
                }
            // Re-registers slot 0 on every pass, so the binding observes the event of the current
            // model; passing null when there is no model drops the earlier registration.
            updateLiveDataRegistration(0, viewModelCardDetail);

                if (viewModelCardDetail != null) {
                    // read viewModel.cardDetail.getValue()
                    viewModelCardDetailValue = viewModelCardDetail.getValue();
                }

                // All reads stay inside this null check, so with no card item the defaults
                // declared above remain.
                if (viewModelCardDetailValue != null) {
                    // read viewModel.cardDetail.getValue().isBioFaceEnable()
                    viewModelCardDetailBioFaceEnable = viewModelCardDetailValue.isBioFaceEnable();
                    // read viewModel.cardDetail.getValue().isBioPalmEnable()
                    viewModelCardDetailBioPalmEnable = viewModelCardDetailValue.isBioPalmEnable();
                    // read viewModel.cardDetail.getValue().getDepartment()
                    viewModelCardDetailDepartment = viewModelCardDetailValue.getDepartment();
                    // read viewModel.cardDetail.getValue().getTitle()
                    viewModelCardDetailTitle = viewModelCardDetailValue.getTitle();
                    // read viewModel.cardDetail.getValue().isBioCode()
                    viewModelCardDetailBioCode = viewModelCardDetailValue.isBioCode();
                    // read viewModel.cardDetail.getValue().getProfilePhoto()
                    viewModelCardDetailProfilePhoto = viewModelCardDetailValue.getProfilePhoto();
                    // read viewModel.cardDetail.getValue().isDefault()
                    viewModelCardDetailDefault = viewModelCardDetailValue.isDefault();
                    // read viewModel.cardDetail.getValue().getEmpCode()
                    viewModelCardDetailEmpCode = viewModelCardDetailValue.getEmpCode();
                }
            // Branch bits go only into the local dirtyFlags and are never stored back. Each pair
            // marks which side of a condition was taken, for example 0x100000 for face enabled and
            // 0x80000 for not.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCardDetailBioFaceEnable) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCardDetailBioPalmEnable) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                // A true bioCode sets 0x40 and 0x40000 together; a false one sets 0x20 and
                // 0x20000.
                if(viewModelCardDetailBioCode) {
                        dirtyFlags |= 0x40040L;
                }
                else {
                        dirtyFlags |= 0x20020L;
                }
            }

                // read viewModel.cardDetail.getValue().isBioFaceEnable() ? View.VISIBLE : View.GONE
                viewModelCardDetailBioFaceEnableViewVISIBLEViewGONE = ((viewModelCardDetailBioFaceEnable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.cardDetail.getValue().isBioPalmEnable() ? View.VISIBLE : View.GONE
                viewModelCardDetailBioPalmEnableViewVISIBLEViewGONE = ((viewModelCardDetailBioPalmEnable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.cardDetail.getValue().getDepartment() == null
                viewModelCardDetailDepartmentNull = (viewModelCardDetailDepartment) == (null);
                // read viewModel.cardDetail.getValue().getTitle() == null
                viewModelCardDetailTitleNull = (viewModelCardDetailTitle) == (null);
                // read viewModel.cardDetail.getValue().isBioCode()? View.VISIBLE : View.GONE
                viewModelCardDetailBioCodeViewVISIBLEViewGONE = ((viewModelCardDetailBioCode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.cardDetail.getValue().isBioCode()? View.GONE : View.VISIBLE
                viewModelCardDetailBioCodeViewGONEViewVISIBLE = ((viewModelCardDetailBioCode) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.cardDetail.getValue().getProfilePhoto() == null
                viewModelCardDetailProfilePhotoNull = (viewModelCardDetailProfilePhoto) == (null);
                // read viewModel.cardDetail.getValue().isDefault()
                viewModelCardDetailDefaultUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardDetailDefault);
                // read viewModel.cardDetail.getValue().getEmpCode() == null
                viewModelCardDetailEmpCodeNull = (viewModelCardDetailEmpCode) == (null);
            // Non-null strings get 0x80 (department), 0x200000 (title), 0x8000 (photo) and 0x8
            // (employee code). Null ones get 0x100, 0x400000, 0x10000 and 0x10.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCardDetailDepartmentNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCardDetailTitleNull) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCardDetailProfilePhotoNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCardDetailEmpCodeNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // isEmpty() is only read for values known not to be null
        if ((dirtyFlags & 0x80L) != 0) {

                // A null department leaves Empty false, which does not matter, because NullOrEmpty
                // then takes its null branch.
                if (viewModelCardDetailDepartment != null) {
                    // read viewModel.cardDetail.getValue().getDepartment().isEmpty()
                    viewModelCardDetailDepartmentEmpty = viewModelCardDetailDepartment.isEmpty();
                }
        }
        if ((dirtyFlags & 0x200000L) != 0) {

                if (viewModelCardDetailTitle != null) {
                    // read viewModel.cardDetail.getValue().getTitle().isEmpty()
                    viewModelCardDetailTitleEmpty = viewModelCardDetailTitle.isEmpty();
                }
        }
        if ((dirtyFlags & 0x8000L) != 0) {

                if (viewModelCardDetailProfilePhoto != null) {
                    // read viewModel.cardDetail.getValue().getProfilePhoto().isEmpty()
                    viewModelCardDetailProfilePhotoEmpty = viewModelCardDetailProfilePhoto.isEmpty();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                if (viewModelCardDetailEmpCode != null) {
                    // read viewModel.cardDetail.getValue().getEmpCode().isEmpty()
                    viewModelCardDetailEmpCodeEmpty = viewModelCardDetailEmpCode.isEmpty();
                }
        }

        // Example: a department of "" is not null, so bit 0x80 is set and isEmpty gives true.
        // NullOrEmpty is then true, and both department views become INVISIBLE with empty text. A
        // department of "Sales" makes them VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel.cardDetail.getValue().getEmpCode()==null || viewModel.cardDetail.getValue().getEmpCode().isEmpty()
                viewModelCardDetailEmpCodeNullOrEmpty = ((viewModelCardDetailEmpCodeNull) ? (true) : (viewModelCardDetailEmpCodeEmpty));
                // read viewModel.cardDetail.getValue().getDepartment()==null || viewModel.cardDetail.getValue().getDepartment().isEmpty()
                viewModelCardDetailDepartmentNullOrEmpty = ((viewModelCardDetailDepartmentNull) ? (true) : (viewModelCardDetailDepartmentEmpty));
                // read viewModel.cardDetail.getValue().getProfilePhoto()==null || viewModel.cardDetail.getValue().getProfilePhoto().isEmpty()
                viewModelCardDetailProfilePhotoNullOrEmpty = ((viewModelCardDetailProfilePhotoNull) ? (true) : (viewModelCardDetailProfilePhotoEmpty));
                // read viewModel.cardDetail.getValue().getTitle()==null || viewModel.cardDetail.getValue().getTitle().isEmpty()
                viewModelCardDetailTitleNullOrEmpty = ((viewModelCardDetailTitleNull) ? (true) : (viewModelCardDetailTitleEmpty));
            // These pairs record the null-or-empty outcome for employee code, department, photo
            // and title in the local copy: 0x4000000/0x2000000, 0x400/0x200, 0x1000000/0x800000
            // and 0x1000/0x800.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCardDetailEmpCodeNullOrEmpty) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCardDetailDepartmentNullOrEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCardDetailProfilePhotoNullOrEmpty) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCardDetailTitleNullOrEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read viewModel.cardDetail.getValue().getEmpCode()==null || viewModel.cardDetail.getValue().getEmpCode().isEmpty() ? View.INVISIBLE : View.VISIBLE
                viewModelCardDetailEmpCodeEmptyViewINVISIBLEViewVISIBLE = ((viewModelCardDetailEmpCodeNullOrEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read viewModel.cardDetail.getValue().getDepartment()==null || viewModel.cardDetail.getValue().getDepartment().isEmpty() ? View.INVISIBLE : View.VISIBLE
                viewModelCardDetailDepartmentEmptyViewINVISIBLEViewVISIBLE = ((viewModelCardDetailDepartmentNullOrEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read viewModel.cardDetail.getValue().getProfilePhoto()==null || viewModel.cardDetail.getValue().getProfilePhoto().isEmpty() ? View.INVISIBLE : View.VISIBLE
                viewModelCardDetailProfilePhotoEmptyViewINVISIBLEViewVISIBLE = ((viewModelCardDetailProfilePhotoNullOrEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read viewModel.cardDetail.getValue().getTitle()==null || viewModel.cardDetail.getValue().getTitle().isEmpty() ? View.INVISIBLE : View.VISIBLE
                viewModelCardDetailTitleEmptyViewINVISIBLEViewVISIBLE = ((viewModelCardDetailTitleNullOrEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }

        // INVISIBLE hides a view but keeps its space in the layout. GONE, used for the face, palm,
        // biometric, QR and remote rows, removes the space as well.
        if ((dirtyFlags & 0x7L) != 0) {

            // The biometric row is shown only when bioCode is true.
            this.clBiometricRegisteration.setVisibility(viewModelCardDetailBioCodeViewVISIBLEViewGONE);
            // The QR and remote-mode rows take the inverse of bioCode, so either the biometric row
            // or these two rows are shown, never both.
            this.clQrcode.setVisibility(viewModelCardDetailBioCodeViewGONEViewVISIBLE);
            this.clRemoteMode.setVisibility(viewModelCardDetailBioCodeViewGONEViewVISIBLE);
            // The photo card is hidden when the profile photo string is null or empty; this
            // binding sets only its visibility, not an image.
            this.cvPersonImage.setVisibility(viewModelCardDetailProfilePhotoEmptyViewINVISIBLEViewVISIBLE);
            this.ivFaceRecognization.setVisibility(viewModelCardDetailBioFaceEnableViewVISIBLEViewGONE);
            this.ivPalmRecognization.setVisibility(viewModelCardDetailBioPalmEnableViewVISIBLEViewGONE);
            // Receives the unboxed isDefault, where a null value reads as false.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swDefault, viewModelCardDetailDefaultUnboxed);
            // Label and value share one visibility, so a missing department hides both even though
            // the text is still set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDepartmentName, viewModelCardDetailDepartment);
            this.tvDepartmentName.setVisibility(viewModelCardDetailDepartmentEmptyViewINVISIBLEViewVISIBLE);
            this.tvDepartmentTitle.setVisibility(viewModelCardDetailDepartmentEmptyViewINVISIBLEViewVISIBLE);
            // The employee code label and value share one visibility, like the department pair.
            this.tvPersonalCodeTitle.setVisibility(viewModelCardDetailEmpCodeEmptyViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPersonnelCode, viewModelCardDetailEmpCode);
            this.tvPersonnelCode.setVisibility(viewModelCardDetailEmpCodeEmptyViewINVISIBLEViewVISIBLE);
            // The title label and value share one visibility, like the department pair.
            this.tvTitle.setVisibility(viewModelCardDetailTitleEmptyViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleName, viewModelCardDetailTitle);
            this.tvTitleName.setVisibility(viewModelCardDetailTitleEmptyViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
