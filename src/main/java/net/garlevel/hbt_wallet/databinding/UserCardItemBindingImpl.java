/*
 * Fills three text views of the user_card_item layout from a UserProfileModel: full name, email
 * and phone number. setViewModel and invalidateAll each set a bit in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears the flags under the lock, reads the model once,
 * and writes the texts only when either bit was set. Reading and clearing the flags together means
 * a model set while bindings run raises a new flag for the next pass instead of being lost.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.garlevel.hbt_wallet.BR;
import net.garlevel.hbt_wallet.R;

public class UserCardItemBindingImpl extends UserCardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only profile_image is found by id, in slot 4; slot 0 is the card root, and slots 1 to 3
        // are the bound text views, which mapBindings locates without an id entry.
        sViewsWithIds.put(R.id.profile_image, 4);
    }
    /**
     * Kept private because only executeBindings writes to these views: mboundView1 gets the full
     * name, mboundView2 the email, and mboundView3 the phone number.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public UserCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UserCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[4]
            );
        this.cardViewHolder.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((net.garlevel.hbt_wallet.models.user.UserProfileModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0x1, notifies observers of BR.viewModel and schedules a rebind, so the texts
     * change on the next binding pass rather than during this call.
     */
    public void setViewModel(@Nullable net.garlevel.hbt_wallet.models.user.UserProfileModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelFirstName = null;
        java.lang.String viewModelPhoneNumber = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelEmail = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelLastName = null;
        net.garlevel.hbt_wallet.models.user.UserProfileModel viewModel = mViewModel;
        java.lang.String viewModelFirstNameViewModelLastName = null;

        // Mask 0x3 covers both the model flag (0x1) and the full-invalidate flag (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all four strings stay null, and Java string concatenation then
                // gives "null null" as the name; firstName "X" and lastName "Y" give "X Y".
                if (viewModel != null) {
                    // read viewModel.firstName
                    androidxDatabindingViewDataBindingSafeUnboxViewModelFirstName = viewModel.getFirstName();
                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = viewModel.getPhoneNumber();
                    // read viewModel.email
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEmail = viewModel.getEmail();
                    // read viewModel.lastName
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLastName = viewModel.getLastName();
                }


                // read viewModel.firstName + " "
                viewModelFirstNameViewModelLastName = androidxDatabindingViewDataBindingSafeUnboxViewModelFirstName + " ";


                // read (viewModel.firstName + " ") + viewModel.lastName
                viewModelFirstNameViewModelLastName = viewModelFirstNameViewModelLastName + androidxDatabindingViewDataBindingSafeUnboxViewModelLastName;
        }
        // Uses the same mask as above, so the text views are written whenever the values were
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelFirstNameViewModelLastName);
            // email and phoneNumber are passed as read, so null values reach setText unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxViewModelEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPhoneNumber);
        }
    }
    // flag 0 (0x1L): viewModel
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
