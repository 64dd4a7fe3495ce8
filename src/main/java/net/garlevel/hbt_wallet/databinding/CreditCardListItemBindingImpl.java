/*
 * Implements the credit card list item binding. It locates the item's views once and shows the
 * card's masked number when a rebind runs. setViewModel and invalidateAll set dirty bits and
 * request a rebind. executeBindings takes and clears the bits under the lock, and reads
 * getMaskedNumber only when bit 0 or bit 1 is set. The masked number is written into the unnamed
 * TextView in slot 1, not into cardTitle, which is only located.
 */
package net.garlevel.hbt_wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.garlevel.hbt_wallet.BR;
import net.garlevel.hbt_wallet.R;

public class CreditCardListItemBindingImpl extends CreditCardListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts cardTitle in slot 2; slot 0, the root LinearLayout, and slot 1, the number
        // TextView, are found through their tags.
        sViewsWithIds.put(R.id.card_title, 2);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public CreditCardListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the three bound views into an array indexed by the slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CreditCardListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself, so parentHolder and the root view are the same LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Clears the binding tags on the two tagged views now that they have been located.
        this.parentHolder.setTag(null);
        setRootTag(root);
        // Schedules the first write of the masked number even before any card model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 only, replacing the all-ones starting value; that bit is enough for
                // the 0x3 check.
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
        // Accepts only the viewModel ID. Other IDs return false, and a value that is not a
        // CreditCardModel throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((net.garlevel.hbt_wallet.models.payments.CreditCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.garlevel.hbt_wallet.models.payments.CreditCardModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 marks the card as changed; listeners on this binding are then notified of the
            // new viewModel.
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
            // Takes and clears the bits atomically, so updates that arrive during the pass produce
            // a later rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMaskedNumber = null;
        net.garlevel.hbt_wallet.models.payments.CreditCardModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null card leaves the text null, which clears the number view instead of
                // keeping a previous card's number.
                if (viewModel != null) {
                    // read viewModel.maskedNumber
                    viewModelMaskedNumber = viewModel.getMaskedNumber();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a new card sets 0x1, and 0x1 & 0x3 is non-zero, so mboundView1 gets that
            // card's masked number.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelMaskedNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
