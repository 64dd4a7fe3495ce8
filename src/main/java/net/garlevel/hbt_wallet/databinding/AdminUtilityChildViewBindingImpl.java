/*
 * Concrete binding that shows or hides a row's edit and delete controls based on a
 * TransactionHistoryModel. setViewModel and invalidateAll only mark bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and reads
 * getCanDelete and getCanEdit once per pass. It converts each permission to VISIBLE or GONE and
 * shows the holder whenever either action is allowed. No other model data is bound; the title,
 * date, cost and reserved-by views are only mapped so the base class can expose them.
 */
package net.garlevel.hbt_wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.garlevel.hbt_wallet.BR;
import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel;

public class AdminUtilityChildViewBindingImpl extends AdminUtilityChildViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 4 to 8. Slots 0 to 3 hold the root and the three action
        // containers, which carry expressions and so have no entry here.
        sViewsWithIds.put(R.id.date, 4);
        sViewsWithIds.put(R.id.add_new_btn, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.reserved_by, 7);
        sViewsWithIds.put(R.id.cost, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdminUtilityChildViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the bindings array length: five id-only slots plus the root and the three
        // expression-bound containers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AdminUtilityChildViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that mapBindings used to find the views driven by visibility
        // expressions.
        this.delete.setTag(null);
        this.edit.setTag(null);
        this.editDeleteHolder.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 on its own forces every visibility to be recomputed on the next
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings has consumed every bit, including right after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is accepted, and unknown ids return false. A value of another type for
        // viewModel fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((TransactionHistoryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TransactionHistoryModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed; ORing keeps any pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the flags under the lock means a setViewModel that runs
            // concurrently is rebound in a later pass rather than dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null model produces: both permissions false, which yields GONE
        // for all three views.
        boolean viewModelCanDelete = false;
        boolean viewModelCanEdit = false;
        net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel viewModel = mViewModel;
        int viewModelCanDeleteViewVISIBLEViewGONE = 0;
        int viewModelCanEditViewVISIBLEViewGONE = 0;
        boolean viewModelCanEditOrCanDelete = false;
        int viewModelEditDeleteHolderVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model both flags stay false, so edit, delete and the holder all end
                // up GONE instead of throwing.
                if (viewModel != null) {
                    // read viewModel.getCanDelete()
                    viewModelCanDelete = viewModel.getCanDelete();
                    // read viewModel.getCanEdit()
                    viewModelCanEdit = viewModel.getCanEdit();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelCanEdit) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelCanDelete) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read viewModel.getCanDelete() ? VISIBLE : View.GONE
                viewModelCanDeleteViewVISIBLEViewGONE = ((viewModelCanDelete) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.getCanEdit() ? VISIBLE : View.GONE
                viewModelCanEditViewVISIBLEViewGONE = ((viewModelCanEdit) ? (View.VISIBLE) : (View.GONE));
        }
        // Worked case: canEdit false and canDelete true give edit GONE and delete VISIBLE. The
        // or-value is then true, so the holder is VISIBLE. With both permissions false, the holder
        // is GONE along with both buttons.
        if ((dirtyFlags & 0x3L) != 0) {
                // read viewModel.getCanEdit() || viewModel.getCanDelete()
                viewModelCanEditOrCanDelete = ((viewModelCanEdit) ? (true) : (viewModelCanDelete));
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelCanEditOrCanDelete) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // the holder stays visible while either action is available
                viewModelEditDeleteHolderVisibility = ((viewModelCanEditOrCanDelete) ? (View.VISIBLE) : (View.GONE));
        }
        // Either dirty bit writes all three visibilities, even when only one permission changed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.delete.setVisibility(viewModelCanDeleteViewVISIBLEViewGONE);
            this.edit.setVisibility(viewModelCanEditViewVISIBLEViewGONE);
            this.editDeleteHolder.setVisibility(viewModelEditDeleteHolderVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
