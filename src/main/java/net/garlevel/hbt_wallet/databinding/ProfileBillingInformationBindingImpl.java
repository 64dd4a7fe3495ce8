package net.garlevel.hbt_wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import net.garlevel.hbt_wallet.BR;

/**
 * Binds profile_billing_information to an AdjustedUserModel: the user's billing account holder
 * and billing address. Like profile_basic_information it is included by fragment_profile, whose
 * binding passes its own model on; the root keeps the tag "closed" it had before processing.
 */
public class ProfileBillingInformationBindingImpl extends ProfileBillingInformationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ProfileBillingInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProfileBillingInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.billingAccountHolderValue.setTag(null);
        this.billingInfoHolderValue.setTag(null);
        this.billingInfoHolders.setTag("closed");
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
            setViewModel((net.garlevel.hbt_wallet.models.AdjustedUserModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.garlevel.hbt_wallet.models.AdjustedUserModel ViewModel) {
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
        net.garlevel.hbt_wallet.models.user.UserProfileModel viewModelUser = null;
        java.lang.String viewModelUserBillingAccountHolder = null;
        java.lang.String viewModelUserBillingAddress = null;
        net.garlevel.hbt_wallet.models.AdjustedUserModel viewModel = mViewModel;

        // A null model (or a null step on the way) leaves the text null, which shows as empty.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                }

                if (viewModelUser != null) {
                    // read viewModel.user.billingAccountHolder
                    viewModelUserBillingAccountHolder = viewModelUser.getBillingAccountHolder();
                    // read viewModel.user.billingAddress
                    viewModelUserBillingAddress = viewModelUser.getBillingAddress();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billingAccountHolderValue, viewModelUserBillingAccountHolder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billingInfoHolderValue, viewModelUserBillingAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
