/*
 * Concrete binding for dependent_view_item that shows the model's first and last name, joined by a
 * space, in an untagged TextView (mboundView1). Views are collected by mapBindings into a
 * five-slot array. The root goes in slot 0, the bound name view in slot 1, and three id-only views
 * in slots 2 to 4, as listed in sViewsWithIds. mDirtyFlags records what changed. setViewModel and
 * invalidateAll set flags and request a rebind, and executeBindings reads and clears the flags
 * under the object lock before writing the text. No observable fields are tracked, so the text
 * only refreshes when the model is set again or bindings are invalidated.
 */
package net.garlevel.hbt_wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.garlevel.hbt_wallet.BR;
import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.models.user.UserProfileModel;

public class DependentViewItemBindingImpl extends DependentViewItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array: user_age to 2, phone_number to
        // 3, email_value to 4. These slots feed the superclass constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_age, 2);
        sViewsWithIds.put(R.id.phone_number, 3);
        sViewsWithIds.put(R.id.email_value, 4);
    }
    @NonNull
    private final TextView mboundView1;

    public DependentViewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: slot 0 for the root, 1 for the name TextView, and 2 to 4 for the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DependentViewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, so emailValue takes slot 4,
        // phoneNumber slot 3 and userAge slot 2; the 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the tags on the root and on the name view once mapBindings has located them,
        // leaving the tags free for other use.
        this.dependentHolder.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks the bindings dirty at construction, so the first executeBindings fills the name
        // text even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so it replaces the all-ones starting value. Flag 0x2
                // still falls inside the 0x3 mask that executeBindings tests, so the text is
                // rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set flag, whether from the model or from invalidation, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the generated id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((UserProfileModel) variable);
        }
        else {
            // An id other than BR.viewModel is ignored, and false tells the caller this binding
            // has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserProfileModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x1 marks the model as changed; ORing keeps any invalidation flag already set.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding's own viewModel property, then asks the base to
        // schedule executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding registers no observable fields, so field changes
        // never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a model set while bindings run
            // adds new flags, which call for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserProfileModel viewModel = mViewModel;
        String viewModelFirstName = null;
        String viewModelFirstNameViewModelLastName = null;
        String viewModelLastName = null;

        // 0x3 covers both the model flag and the invalidate flag, so either one recomputes the
        // name; for example, first name Ann and last name Lee give "Ann Lee".
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.firstName
                    viewModelFirstName = viewModel.getFirstName();
                    // read viewModel.lastName
                    viewModelLastName = viewModel.getLastName();
                }


                // read (viewModel.firstName) + (" ")
                viewModelFirstNameViewModelLastName = (viewModelFirstName) + (" ");


                // read ((viewModel.firstName) + (" ")) + (viewModel.lastName)
                viewModelFirstNameViewModelLastName = viewModelFirstNameViewModelLastName + viewModelLastName;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the same mask as the computation above, so the text is written only when a
            // fresh value was just built.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelFirstNameViewModelLastName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
