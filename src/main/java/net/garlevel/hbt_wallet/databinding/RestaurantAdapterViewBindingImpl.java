/*
 * Fills restaurant_adapter_view from a TransactionHistoryModel by writing its note into
 * description, the only view with a binding expression. The constructor locates the views, clears
 * their lookup tags, ties itself to the root and calls invalidateAll, so the first scheduled
 * executeBindings writes the text even if no model is ever set. setViewModel and invalidateAll
 * only raise bits in mDirtyFlags and request a rebind; executeBindings takes and clears those bits
 * under the lock and rewrites the text when either is set.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.garlevel.hbt_wallet.BR;
import net.garlevel.hbt_wallet.R;

public class RestaurantAdapterViewBindingImpl extends RestaurantAdapterViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by a binding tag; the numbers are their slots in the
        // bindings array, after slot 0 for the root and slot 1 for description.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.date_view, 2);
        sViewsWithIds.put(R.id.price, 3);
    }

    public RestaurantAdapterViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: root, description, dateView and price.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RestaurantAdapterViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slot order: dateView is slot 2,
        // description slot 1, parentHolder (the root) slot 0 and price slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Only the views the layout tagged for binding lose their tag here; dateView and price
        // were found by id and keep whatever tag they have.
        this.description.setTag(null);
        this.parentHolder.setTag(null);
        // Marks root as belonging to this binding, so a later bind or getBinding on the same root
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with 0x2, which executeBindings treats like a model
                // change, so the text is rewritten from whatever mViewModel holds.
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
        // 3 is the id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Worked case: right after construction the flags are 0x2; setting a model before the
            // rebind runs makes them 0x2 | 0x1 = 0x3, and the single pass that follows writes the
            // text once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so there is
        // never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setViewModel that arrives
        // during the pass raises a bit that is not lost but handled by the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNote = null;
        net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel viewModel = mViewModel;

        // A null model leaves viewModelNote null, so description is written with null and shows no
        // text rather than keeping an earlier row's note.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.note
                    viewModelNote = viewModel.getNote();
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelNote);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
