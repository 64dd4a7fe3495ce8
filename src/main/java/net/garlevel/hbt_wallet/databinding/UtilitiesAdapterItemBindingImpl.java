/*
 * Ties the utilities_adapter_item views to the base fields and tracks pending work in mDirtyFlags.
 * The constructor maps the tree into four slots, passes them on and calls invalidateAll, which
 * sets flag 0x2 and asks for a rebind. executeBindings then clears the flags without writing to
 * any view. setViewModel keeps the model without touching the flags.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.garlevel.hbt_wallet.BR;
import net.garlevel.hbt_wallet.R;

public class UtilitiesAdapterItemBindingImpl extends UtilitiesAdapterItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, and the ids fill slots 1 to 3, so price ends up in slot
        // 3 and then in the price field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.date_view, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.price, 3);
    }

    public UtilitiesAdapterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UtilitiesAdapterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slots 1, 2, 0 and 3 become dateView,
        // description, parentHolder and price.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.parentHolder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns false for any id other than BR.viewModel, so the caller knows the variable was not
     * taken.
     */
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

    public void setViewModel(@Nullable net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
