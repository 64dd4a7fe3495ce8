/*
 * Binds a SingleMessageModel to a chat bubble layout, showing or hiding three views by the model's
 * message type. The constructor fills a nine-slot view array, hands the named views to the base
 * class, clears their tags and marks everything dirty. setViewModel stores the model, raises a
 * dirty bit and schedules a rebind. executeBindings then takes and clears the bits under the
 * object's lock, reads messageType once and sets the visibilities. Type 0 shows only textType,
 * type 1 only cardViewHolder, type 2 both cardViewHolder and the image at slot 2; any other value
 * hides all three.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.garlevel.hbt_wallet.BR;
import net.garlevel.hbt_wallet.R;

public class MessageLayoutOtherBubbleBindingImpl extends MessageLayoutOtherBubbleBinding {

    /**
     * No included sub-layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 4 to 8 of the bindings array. Slots 0 to 3 are found by mapBindings
     * without this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These id-only views are handed to the base class but are never changed by
        // executeBindings.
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
     * The image at slot 2 has no public field; it stays visible only for message type 2.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;

    /**
     * The count 9 is the highest slot used (8) plus one. A smaller count would leave later views
     * out of the array.
     */
    public MessageLayoutOtherBubbleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MessageLayoutOtherBubbleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is tracked, which is why onFieldChange returns
        // false. The casts must follow the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the tags that mapBindings used to find the views frees them for other uses.
        this.cardViewHolder.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.textType.setTag(null);
        // Links this binding to the root so DataBindingUtil can find it from that view later.
        setRootTag(root);
        // Forces a first pass even before any model is set. With no model, safeUnbox yields 0, so
        // textType shows and the other two views are hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. executeBindings tests 0x3, so this bit or the model
                // bit triggers the whole pass. Plain assignment is enough because this bit already
                // covers every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings use, so it sees a
        // consistent value.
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
        // Only the viewModel id is accepted. Other ids return false so the caller knows the
        // variable does not belong to this layout. A value of the wrong type makes the cast throw.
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
        // The model is stored before the dirty bit is raised, so a pass that sees the bit also
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding first, then requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. Changes made during this pass set new
        // bits and get a pass of their own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMessageType = 0;
        int viewModelMessageTypeInt2Visible = 0;
        boolean viewModelMessageTypeInt1ViewModelMessageTypeInt2 = false;
        int viewModelMessageTypeInt1ViewModelMessageTypeInt2Visible = 0;
        boolean viewModelMessageTypeInt1 = false;
        boolean viewModelMessageTypeInt0 = false;
        boolean viewModelMessageTypeInt2 = false;
        int viewModelMessageTypeInt0Visible = 0;
        // The model is read once into a local, so a setViewModel call during the pass cannot mix
        // two models.
        net.garlevel.hbt_wallet.models.messaging.SingleMessageModel viewModel = mViewModel;
        java.lang.Integer viewModelMessageType1 = null;

        // 0x3 means the model changed or a full refresh was requested.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model or a null messageType unboxes to 0, so both show the same views as
                // type 0.
                if (viewModel != null) {
                    // read viewModel.messageType
                    viewModelMessageType1 = viewModel.getMessageType();
                }

                // read viewModel.messageType.intValue()
                viewModelMessageType = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMessageType1);
                // read viewModel.messageType.intValue() == 0
                viewModelMessageTypeInt0 = (viewModelMessageType) == (0);
                // read viewModel.messageType.intValue() == 2
                viewModelMessageTypeInt2 = (viewModelMessageType) == (2);
                // read viewModel.messageType.intValue() == 1
                viewModelMessageTypeInt1 = (viewModelMessageType) == (1);
            // Bits 0x4 to 0x200 record which branch each condition took, as listed in the flag
            // mapping at the end.
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelMessageTypeInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelMessageTypeInt2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelMessageTypeInt1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // read viewModel.messageType.intValue() == 0 ? View.VISIBLE : View.GONE
            viewModelMessageTypeInt0Visible = ((viewModelMessageTypeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModel.messageType.intValue() == 2 ? View.VISIBLE : View.GONE
            viewModelMessageTypeInt2Visible = ((viewModelMessageTypeInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: with type 2 this is true, so cardViewHolder is VISIBLE; with type 0 or 3 it is
        // false and the card is GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.messageType.intValue() == 1 || viewModel.messageType.intValue() == 2
            viewModelMessageTypeInt1ViewModelMessageTypeInt2 = viewModelMessageTypeInt1 || viewModelMessageTypeInt2;
            if (viewModelMessageTypeInt1ViewModelMessageTypeInt2) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }

            // read (viewModel.messageType.intValue() == 1 || viewModel.messageType.intValue() == 2) ? View.VISIBLE : View.GONE
            viewModelMessageTypeInt1ViewModelMessageTypeInt2Visible = ((viewModelMessageTypeInt1ViewModelMessageTypeInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: type 1 gives card VISIBLE, image GONE and textType GONE. Type 2 differs only in
        // that the image is VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            this.cardViewHolder.setVisibility(viewModelMessageTypeInt1ViewModelMessageTypeInt2Visible);

            this.mboundView2.setVisibility(viewModelMessageTypeInt2Visible);

            this.textType.setVisibility(viewModelMessageTypeInt0Visible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.messageType.intValue() == 1 ? true : false
        flag 3 (0x8L): viewModel.messageType.intValue() == 1 ? true : false
        flag 4 (0x10L): viewModel.messageType.intValue() == 0 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.messageType.intValue() == 0 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.messageType.intValue() == 2 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.messageType.intValue() == 2 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): (viewModel.messageType.intValue() == 1 || viewModel.messageType.intValue() == 2) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): (viewModel.messageType.intValue() == 1 || viewModel.messageType.intValue() == 2) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
