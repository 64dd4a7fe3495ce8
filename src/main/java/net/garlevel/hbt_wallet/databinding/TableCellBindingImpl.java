/*
 * Keeps a table_cell row's category name and variance text in step with its
 * RoutineMaintenanceModel. The constructor resolves five views into the bindings array, keeps the
 * untyped root in mboundView0, clears the lookup tags on the views it writes and calls
 * invalidateAll so the first scheduled pass runs. setViewModel and invalidateAll only set bits in
 * mDirtyFlags and request a rebind; executeBindings swaps those bits out under the lock and, when
 * either bit is set, reads both strings from the model and writes both TextViews together.
 * budgeted and actuals are only exposed for other code to fill, never written here.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.garlevel.hbt_wallet.BR;
import net.garlevel.hbt_wallet.R;

/**
 * Binds table_cell to a RoutineMaintenanceModel: the category name and the variance percentage.
 * The view holder writes the amounts and sets the colours.
 */
public class TableCellBindingImpl extends TableCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by id; their slots 3 and 4 follow the root at 0 and the two tagged
        // TextViews at 1 and 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.budgeted, 3);
        sViewsWithIds.put(R.id.actuals, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TableCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the length of the bindings array, one slot per view the binding tracks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TableCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base-class order is actuals, budgeted, categoryName, percentDifference, so the casts
        // take slots 4, 3, 1 and 2 in that order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.categoryName.setTag(null);
        // The root LinearLayout has no id and is not a public field, so it is kept privately only
        // to clear its tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.percentDifference.setTag(null);
        setRootTag(root);
        // Must come last: it schedules executeBindings, which reads categoryName and
        // percentDifference, so both must already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x2, which falls inside the 0x3 mask, so the next
                // pass rewrites both texts from the current model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a pass is owed; after executeBindings clears them this returns
            // false until the next setViewModel or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.viewModel leaves the binding untouched and returns false, letting a
        // generic caller see that the variable is not part of this layout.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((net.garlevel.hbt_wallet.models.routinemaintenance.RoutineMaintenanceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.garlevel.hbt_wallet.models.routinemaintenance.RoutineMaintenanceModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing keeps a pending 0x2 from invalidateAll, so both reasons are handled by one
            // pass: 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and there is no change
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear in one locked step so a setViewModel during this pass sets a fresh
            // bit for the next rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCategoryName = null;
        java.lang.String viewModelVariancePercentage = null;
        net.garlevel.hbt_wallet.models.routinemaintenance.RoutineMaintenanceModel viewModel = mViewModel;

        // A null model (or a null step on the way) leaves the text null, which shows as empty.
        if ((dirtyFlags & 0x3L) != 0) {

                // Both getters are called only on a non-null model; the two strings are read and
                // written together, so one cannot change without the other being refreshed.
                if (viewModel != null) {
                    // read viewModel.categoryName
                    viewModelCategoryName = viewModel.getCategoryName();
                    // read viewModel.variancePercentage
                    viewModelVariancePercentage = viewModel.getVariancePercentage();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryName, viewModelCategoryName);
            // Written on every pass, including with null, so a recycled row never keeps a previous
            // category's percentage.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentDifference, viewModelVariancePercentage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
