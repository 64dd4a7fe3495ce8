/*
 * Shows or hides parts of a message bubble based on SingleMessageModel.getMessageType. Type 0
 * shows textType, type 2 shows the image at slot 2, and types 1 and 2 show the card holder. Any
 * other value hides all three views. A null model or a null type unboxes to 0, so it behaves as
 * type 0. setViewModel marks bit 0x1 and requests a rebind; executeBindings takes and clears the
 * flags under the lock and applies the three visibilities.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.garlevel.hbt_wallet.BR;
import net.garlevel.hbt_wallet.R;

public class MessagingLayoutUserBubbleBindingImpl extends MessagingLayoutUserBubbleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 8 are views with an id but no expression; the root, textType, the image and
        // the card at slots 0 to 3 are found through their layout tags.
        sViewsWithIds.put(R.id.message_dates, 4);
        sViewsWithIds.put(R.id.msg_holder, 5);
        sViewsWithIds.put(R.id.user_name, 6);
        sViewsWithIds.put(R.id.image_type, 7);
        sViewsWithIds.put(R.id.message_time, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This image is bound by expression but has no public field, so the binding keeps it
     * privately. It is the view shown only for type 2.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;

    public MessagingLayoutUserBubbleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills nine slots, and the casts below pick the slots by index, so the two
        // must stay in step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MessagingLayoutUserBubbleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.cardViewHolder.setTag(null);
        // The root is bound but has no public field, so it is kept here and its tag is cleared
        // like the others.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.textType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 sits in mask 0x3 together with the model bit, so invalidating reapplies
                // all three visibilities even with no model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever a model change or an invalidation has not yet been applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only the viewModel id and returns false for any other id. A value that is not a
        // SingleMessageModel fails at the cast.
        boolean variableSet = true;
        // variable id 3: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((net.garlevel.hbt_wallet.models.messaging.SingleMessageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.garlevel.hbt_wallet.models.messaging.SingleMessageModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone is enough to pass mask 0x3 in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is not observed, so changing messageType on the same instance has no effect
        // until setViewModel or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so bits set by a concurrent
        // setViewModel survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.garlevel.hbt_wallet.models.messaging.SingleMessageModel viewModel = mViewModel;
        java.lang.Integer viewModelMessageType = null;
        boolean viewModelMessageTypeInt0 = false;
        boolean viewModelMessageTypeInt2 = false;
        boolean viewModelMessageTypeInt1 = false;
        boolean viewModelMessageTypeInt1OrInt2 = false;
        int viewModelMessageTypeInt0ViewVISIBLEViewGONE = 0;
        int viewModelMessageTypeInt2ViewVISIBLEViewGONE = 0;
        int viewModelMessageTypeInt1OrInt2ViewVISIBLEViewGONE = 0;

        // Runs on a model change or an invalidation; no other bits reach this block.
        if ((dirtyFlags & 0x3L) != 0) {



                // Without a model, messageType stays null and safeUnbox turns it into 0, so the
                // bubble takes the type-0 layout.
                if (viewModel != null) {
                    // read viewModel.messageType
                    viewModelMessageType = viewModel.getMessageType();
                }


                // read viewModel.messageType == 0
                viewModelMessageTypeInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMessageType) == 0;
                // read viewModel.messageType == 2
                viewModelMessageTypeInt2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMessageType) == 2;
                // read viewModel.messageType == 1
                viewModelMessageTypeInt1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMessageType) == 1;
            // Bits 0x10 to 0x200 set in this block only record which branch each condition took;
            // none of them is tested later in this method.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelMessageTypeInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelMessageTypeInt2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelMessageTypeInt1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.messageType == 0 ? View.VISIBLE : View.GONE
                viewModelMessageTypeInt0ViewVISIBLEViewGONE = ((viewModelMessageTypeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.messageType == 2 ? View.VISIBLE : View.GONE
                viewModelMessageTypeInt2ViewVISIBLEViewGONE = ((viewModelMessageTypeInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.messageType == 1 ? true : viewModel.messageType == 2
                viewModelMessageTypeInt1OrInt2 = viewModelMessageTypeInt1 ? true : viewModelMessageTypeInt2;
            // For type 1, Int1 is true, so the card is visible while the image and textType are
            // gone. For type 2, both the card and the image are visible. For type 5, all three are
            // gone.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelMessageTypeInt1OrInt2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read (viewModel.messageType == 1 ? true : viewModel.messageType == 2) ? View.VISIBLE : View.GONE
                viewModelMessageTypeInt1OrInt2ViewVISIBLEViewGONE = (viewModelMessageTypeInt1OrInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // The visibilities are applied together, so the three views always reflect the same
        // messageType read.
        if ((dirtyFlags & 0x3L) != 0) {

            this.cardViewHolder.setVisibility(viewModelMessageTypeInt1OrInt2ViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(viewModelMessageTypeInt2ViewVISIBLEViewGONE);
            this.textType.setVisibility(viewModelMessageTypeInt0ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.messageType == 1 ? true : viewModel.messageType == 2
        flag 3 (0x8L): viewModel.messageType == 1 ? true : viewModel.messageType == 2
        flag 4 (0x10L): viewModel.messageType == 0 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.messageType == 0 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.messageType == 2 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.messageType == 2 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): (viewModel.messageType == 1 ? true : viewModel.messageType == 2) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): (viewModel.messageType == 1 ? true : viewModel.messageType == 2) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
