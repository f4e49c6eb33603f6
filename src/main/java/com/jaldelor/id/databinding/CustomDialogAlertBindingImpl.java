/*
 * Implements the dialog binding with a dirty-bit mask. Each setter stores its string, sets one bit
 * and requests a rebind. executeBindings later copies and clears the mask under the instance lock
 * and updates only the views whose bits were set. Each of the four strings drives both the text
 * and the visibility of one view: null or empty gives View.GONE, and any other value gives
 * View.VISIBLE. Bit 0x10 means a full refresh and is set by invalidateAll, so the first pass after
 * construction writes every view.
 */
package com.jaldelor.id.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldelor.id.R;

public class CustomDialogAlertBindingImpl extends CustomDialogAlertBinding {

    /**
     * Null because this dialog has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only iv_close is entered in this table, mapped to slot 5 of the bindings array. The
        // constructor casts that slot to the ivClose LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 5);
    }
    /**
     * The root CardView from slot 0, kept here only so its tag can be cleared.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public CustomDialogAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array. Going by the casts below, slot 0 is the root card, 1
        // the title, 2 the message, 3 the left button, 4 the right button and 5 the close layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomDialogAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            );
        // The tag of each bound view is reset to null. ivClose is not bound to any property, so
        // its tag is left as it is.
        this.btLeft.setTag(null);
        this.btRight.setTag(null);
        this.dialogMessage.setTag(null);
        this.dialogTitle.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with root before the first rebind is scheduled.
        setRootTag(root);
        // Schedules a first pass with only the full-refresh bit set, so every view gets its text
        // and visibility even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the mask rather than ORing into it. 0x10 on its own already selects
                // every branch in executeBindings, because each property mask (0x11, 0x12, 0x14,
                // 0x18) includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x10 included, means a change that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 2, 7, 9 and 1 select the right button, message, title and left button, the same ids
        // each setter passes to notifyPropertyChanged. Any other id changes nothing and returns
        // false. A value that is not a String throws ClassCastException at the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setBtnRight((String) variable);
        }
        else if (7 == variableId) {
            setMessage((String) variable);
        }
        else if (9 == variableId) {
            setTitle((String) variable);
        }
        else if (1 == variableId) {
            setBtnLeft((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBtnRight(@Nullable String BtnRight) {
        // There is no equality check, so setting the same string again still marks it dirty and
        // rebinds.
        this.mBtnRight = BtnRight;
        synchronized(this) {
            // Bit 0x1 belongs to btnRight. The other setters use 0x2 for message, 0x4 for title
            // and 0x8 for btnLeft.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that id 2 changed, the same id setVariable maps to this setter.
        notifyPropertyChanged(2);
        // This only schedules executeBindings; the views change on that later pass.
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Like the other setters, but it uses bit 0x8 and notifies id 1.
     */
    @Override
    public void setBtnLeft(@Nullable String BtnLeft) {
        this.mBtnLeft = BtnLeft;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock. A setter that runs during this pass sets fresh bits,
        // which schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every check in this pass sees the same value.
        java.lang.String btnRight = mBtnRight;
        java.lang.String message = mMessage;
        java.lang.String title = mTitle;
        java.lang.String btnLeft = mBtnLeft;
        boolean btnRightJavaLangObjectNull = false;
        boolean messageJavaLangObjectNull = false;
        boolean titleJavaLangObjectNull = false;
        boolean btnLeftJavaLangObjectNull = false;
        boolean btnRightStringEmpty = false;
        boolean messageStringEmpty = false;
        boolean titleStringEmpty = false;
        boolean btnLeftStringEmpty = false;
        int btnRightAndroidVisibilityVISIBLEAndroidVisibilityGONE = 0;
        int titleAndroidVisibilityVISIBLEAndroidVisibilityGONE = 0;
        int messageAndroidVisibilityVISIBLEAndroidVisibilityGONEMessageTxtJavaLangObjectNull = 0;
        int btnLeftAndroidVisibilityVISIBLEAndroidVisibilityGONETitleTxtJavaLangObjectNull = 0;

        // Bits from 0x20 upward live only in this local copy. For btnRight, 0x40 records null and
        // 0x20 records non-null, and only the non-null bit lets isEmpty be called below. The other
        // properties follow the same pattern with their own bits.
        if ((dirtyFlags & 0x11L) != 0) {
            // read btnRight == null
            btnRightJavaLangObjectNull = (btnRight) == (null);
            if((dirtyFlags & 0x11L) != 0) {
                if(btnRightJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // read message == null
            messageJavaLangObjectNull = (message) == (null);
            if((dirtyFlags & 0x12L) != 0) {
                if(messageJavaLangObjectNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // read title == null
            titleJavaLangObjectNull = (title) == (null);
            if((dirtyFlags & 0x14L) != 0) {
                if(titleJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // read btnLeft == null
            btnLeftJavaLangObjectNull = (btnLeft) == (null);
            if((dirtyFlags & 0x18L) != 0) {
                if(btnLeftJavaLangObjectNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // isEmpty is reached only when the non-null bit was set. The inner null test repeats that
        // guard, so the call can never throw.
        if((dirtyFlags & 0x20000L) != 0) {
            if(btnLeft != null) {
                // read btnLeft.empty()
                btnLeftStringEmpty = btnLeft.isEmpty();
            }
        }
        if((dirtyFlags & 0x20L) != 0) {
            if(btnRight != null) {
                // read btnRight.empty()
                btnRightStringEmpty = btnRight.isEmpty();
            }
        }
        if((dirtyFlags & 0x2000L) != 0) {
            if(message != null) {
                // read message.empty()
                messageStringEmpty = message.isEmpty();
            }
        }
        if((dirtyFlags & 0x800L) != 0) {
            if(title != null) {
                // read title.empty()
                titleStringEmpty = title.isEmpty();
            }
        }
        // Null counts as empty. For example, btnRight "" gives null=false and isEmpty=true, so
        // GONE. btnRight null skips isEmpty and also gives GONE. "OK" gives VISIBLE.
        if((dirtyFlags & 0x11L) != 0) {
            // read btnRight == null ? true : btnRight.empty()
            btnRightStringEmpty = btnRightJavaLangObjectNull ? true : btnRightStringEmpty;
            if((dirtyFlags & 0x11L) != 0) {
                if(btnRightStringEmpty) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            btnRightAndroidVisibilityVISIBLEAndroidVisibilityGONE = ((btnRightStringEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if((dirtyFlags & 0x14L) != 0) {
            // read title == null ? true : title.empty()
            titleStringEmpty = titleJavaLangObjectNull ? true : titleStringEmpty;
            if((dirtyFlags & 0x14L) != 0) {
                if(titleStringEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            titleAndroidVisibilityVISIBLEAndroidVisibilityGONE = ((titleStringEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // A null or empty message hides the message view, leaving only the title and buttons
        // visible.
        if((dirtyFlags & 0x12L) != 0) {
            // read message == null ? true : message.empty()
            messageStringEmpty = messageJavaLangObjectNull ? true : messageStringEmpty;
            if((dirtyFlags & 0x12L) != 0) {
                if(messageStringEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            messageAndroidVisibilityVISIBLEAndroidVisibilityGONEMessageTxtJavaLangObjectNull = ((messageStringEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The left button follows the same null-or-empty rule. Bits 0x10000 and 0x8000 are
        // recorded for it but never read again.
        if((dirtyFlags & 0x18L) != 0) {
            // read btnLeft == null ? true : btnLeft.empty()
            btnLeftStringEmpty = btnLeftJavaLangObjectNull ? true : btnLeftStringEmpty;
            if((dirtyFlags & 0x18L) != 0) {
                if(btnLeftStringEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            btnLeftAndroidVisibilityVISIBLEAndroidVisibilityGONETitleTxtJavaLangObjectNull = ((btnLeftStringEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // For each property whose bit or 0x10 is set, text and visibility are written together.
        // The raw string, null included, goes to the adapter's setText.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btLeft, btnLeft);
            this.btLeft.setVisibility(btnLeftAndroidVisibilityVISIBLEAndroidVisibilityGONETitleTxtJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btRight, btnRight);
            this.btRight.setVisibility(btnRightAndroidVisibilityVISIBLEAndroidVisibilityGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogMessage, message);
            this.dialogMessage.setVisibility(messageAndroidVisibilityVISIBLEAndroidVisibilityGONEMessageTxtJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogTitle, title);
            this.dialogTitle.setVisibility(titleAndroidVisibilityVISIBLEAndroidVisibilityGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
