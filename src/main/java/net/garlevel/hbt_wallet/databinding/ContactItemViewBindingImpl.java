/*
 * Implements the contact item binding. The views are located once from the layout, and changes are
 * recorded as bits in mDirtyFlags. When a rebind runs, the model's title is copied into the title
 * TextView. setViewModel ORs in bit 0 and invalidateAll sets bit 1, and both request a rebind.
 * executeBindings atomically takes and clears the bits, then reads getTitle only if either bit is
 * set. The image and list holder are located but never updated here.
 */
package net.garlevel.hbt_wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.garlevel.hbt_wallet.BR;
import net.garlevel.hbt_wallet.R;

public class ContactItemViewBindingImpl extends ContactItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message_list_holder, 2);
        // The list holder goes to slot 2 and the image to slot 3; slots 0 and 1 come from the tags
        // on the root layout and the title.
        sViewsWithIds.put(R.id.message_image, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContactItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a four-slot array, one slot per bound view, by walking the tree under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which is why onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tags that marked these views for lookup once they have been found.
        this.mboundView0.setTag(null);
        this.messageTitle.setTag(null);
        setRootTag(root);
        // Ensures the first rebind writes the title even if no model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with bit 1 alone; that bit still
                // satisfies the 0x3 mask in executeBindings.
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
        // Only viewModel is handled. Other IDs return false with no side effect, and a value of
        // the wrong type throws ClassCastException.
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
            // Bit 0 records the new model; notifyPropertyChanged informs listeners on this binding
            // before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding registers no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the bits under one lock means a change made mid-pass sets new
            // bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        net.garlevel.hbt_wallet.models.messaging.MessageContactModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the title stays null, so the TextView is cleared instead of
                // showing stale text.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 is non-zero, so the title is
            // written even when the model is unchanged.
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
