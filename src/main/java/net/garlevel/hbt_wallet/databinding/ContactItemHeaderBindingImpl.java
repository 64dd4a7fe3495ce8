/*
 * Implements the contact header binding. It locates the layout's views once, records which inputs
 * changed in a bit set, and writes the model's title into the title TextView when a rebind runs.
 * setViewModel and invalidateAll set bits and request a rebind. executeBindings takes and clears
 * the bits under the object lock, then reads getTitle only if bit 0 or bit 1 was set. The
 * RecyclerView is only located here and never written.
 */
package net.garlevel.hbt_wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.garlevel.hbt_wallet.BR;
import net.garlevel.hbt_wallet.R;

public class ContactItemHeaderBindingImpl extends ContactItemHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Places the recycler in slot 2 of the bindings array; slots 0 and 1 are filled from the
        // tags on the root layout and the title view.
        sViewsWithIds.put(R.id.message_recycler, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContactItemHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree into a three-slot array, one slot per bound view, and passes it to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContactItemHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed local fields, so onFieldChange never receives anything to handle.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that were used to locate these views for binding.
        this.mboundView0.setTag(null);
        this.messageTitle.setTag(null);
        setRootTag(root);
        // Sets a dirty bit so that the first rebind writes the title even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, replacing the all-ones starting value with bit 1
                // alone, which is enough to pass the 0x3 check in executeBindings.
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
        // Only viewModel is recognized. Any other ID returns false and leaves state unchanged, and
        // a value that is not a MessageContactModel throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((net.garlevel.hbt_wallet.models.messaging.MessageContactModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.garlevel.hbt_wallet.models.messaging.MessageContactModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 marks the model as changed. notifyPropertyChanged then tells listeners on this
            // binding that viewModel has a new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits together under the lock, so a change made during this
            // pass sets fresh bits and triggers its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        net.garlevel.hbt_wallet.models.messaging.MessageContactModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the title null, so the TextView is cleared instead of
                // keeping an old value.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setViewModel the bits are 0x1, and 0x1 & 0x3 is non-zero, so the
            // title is written; a pass with no bits set skips the write.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
