/*
 * Binds the profile screen's views to an AdjustedUserModel. The constructor maps a 25-slot view
 * array, keeps the views and two included sub-bindings, and calls invalidateAll, which requests a
 * rebind. Setting the view model or invalidating sets bits in mDirtyFlags under the object lock.
 * executeBindings later snapshots and clears those bits, derives the user's full name and the
 * first property's SKU, writes them to two TextViews, and passes the same view model down to the
 * basic and billing sub-bindings. Lifecycle owner, invalidation and pending-binding checks are
 * forwarded to both sub-bindings so they refresh together.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.garlevel.hbt_wallet.BR;
import net.garlevel.hbt_wallet.R;

public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 3 of the 25-entry bindings array holds two included layouts, which land in slots 4
        // and 5. The three arrays are parallel, so the first name, first index and first layout
        // belong together.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(3, 
            new String[] {"profile_basic_information", "profile_billing_information"},
            new int[] {4, 5},
            new int[] { R.layout.profile_basic_information,
                R.layout.profile_billing_information});
        // Maps each view ID to its slot in the bindings array, from 6 to 24. Slots 0 to 3 are not
        // in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.header_holder, 7);
        sViewsWithIds.put(R.id.profile_image, 8);
        sViewsWithIds.put(R.id.utilities, 9);
        sViewsWithIds.put(R.id.wallet, 10);
        sViewsWithIds.put(R.id.messages, 11);
        sViewsWithIds.put(R.id.bottom_divider, 12);
        sViewsWithIds.put(R.id.vessel_holder, 13);
        sViewsWithIds.put(R.id.basic_info_holder, 14);
        sViewsWithIds.put(R.id.show_basic_info, 15);
        sViewsWithIds.put(R.id.edit_profile_btn, 16);
        sViewsWithIds.put(R.id.billing_information_holder, 17);
        sViewsWithIds.put(R.id.show_billing_info, 18);
        sViewsWithIds.put(R.id.edit_billing_info, 19);
        sViewsWithIds.put(R.id.linked_dependants_holder, 20);
        sViewsWithIds.put(R.id.show_linked_dependents, 21);
        sViewsWithIds.put(R.id.add_dependent, 22);
        sViewsWithIds.put(R.id.missing_dependents, 23);
        sViewsWithIds.put(R.id.depedent_recycler, 24);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 25-slot array using the slots given by sIncludes and sViewsWithIds,
        // and the private constructor reads that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the count of local field IDs this binding observes, matching cases 0
        // and 1 in onFieldChange. Each cast must agree with the view type at that slot, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (net.garlevel.hbt_wallet.components.cardmenuitem.CardMenuItem) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (net.garlevel.hbt_wallet.databinding.ProfileBasicInformationBinding) bindings[4]
            , (net.garlevel.hbt_wallet.databinding.ProfileBillingInformationBinding) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (net.garlevel.hbt_wallet.components.cardmenuitem.CardMenuItem) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (net.garlevel.hbt_wallet.components.cardmenuitem.CardMenuItem) bindings[10]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Slots 1 and 3 are not in sViewsWithIds, so these views were reached through their layout
        // tags during mapping. The tags are cleared once the views are held.
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Links each included binding to this one as its container, so rebinds they request are
        // routed through this binding. This comes before invalidateAll below, so the requests made
        // there already go through this one.
        setContainedBinding(this.profileBasicInformation);
        setContainedBinding(this.profileBillingInformation);
        this.properties.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x8 set, which executeBindings treats like a view model change. The
        // first pass therefore reads the view model, even if it is null, and sets both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping earlier bits. 0x8 marks a full refresh and
                // falls inside the 0xc mask that executeBindings tests for the view-model branch.
                mDirtyFlags = 0x8L;
        }
        profileBasicInformation.invalidateAll();
        profileBillingInformation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the sub-binding bits 0x1 and 0x2. The included
            // bindings are asked only when this binding has no bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileBasicInformation.hasPendingBindings()) {
            return true;
        }
        if (profileBillingInformation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any ID other than the view model, so a caller can tell the variable
        // does not belong to this layout.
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
        // Bit 0x4 marks a view model change, and together with 0x8 it forms the 0xc mask that
        // makes executeBindings recompute the texts. A null model is accepted: the name becomes "
        // " and the properties text becomes the placeholder.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that viewModel changed. requestRebind schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layouts get the same owner, so their own observations follow the same
        // lifecycle.
        profileBasicInformation.setLifecycleOwner(lifecycleOwner);
        profileBillingInformation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the basic-information sub-binding and 1 the billing one. Unknown IDs
        // return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeProfileBasicInformation((net.garlevel.hbt_wallet.databinding.ProfileBasicInformationBinding) object, fieldId);
            case 1 :
                return onChangeProfileBillingInformation((net.garlevel.hbt_wallet.databinding.ProfileBillingInformationBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (field 0) sets bit 0x1 and returns true to request a rebind;
     * single-field changes return false. No branch of executeBindings tests 0x1, so it only causes
     * a pass that ends in executeBindingsOn for the sub-bindings.
     */
    private boolean onChangeProfileBasicInformation(net.garlevel.hbt_wallet.databinding.ProfileBasicInformationBinding ProfileBasicInformation, int fieldId) {
        // 0 means all fields changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the basic-information case, using bit 0x2 for the billing sub-binding.
     */
    private boolean onChangeProfileBillingInformation(net.garlevel.hbt_wallet.databinding.ProfileBillingInformationBinding ProfileBillingInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so flags set while this pass runs survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserFirstName = null;
        net.garlevel.hbt_wallet.models.AdjustedUserModel viewModel = mViewModel;
        java.util.List<net.garlevel.hbt_wallet.models.user.PropertyModel> viewModelUserProperties = null;
        boolean HasFirstName = false;
        java.lang.String viewModelUserLastName = null;
        boolean HasProperty = false;
        boolean HasLastName = false;
        net.garlevel.hbt_wallet.models.user.UserProfileModel viewModelUser = null;

        // Entered for 0x4 (setViewModel) or 0x8 (invalidateAll). With only 0x1 or 0x2 set, every
        // local stays null or false and no view in this layout is touched.
        if ((dirtyFlags & 0xcL) != 0) {



                    // read viewModel.user
                    viewModelUser = (viewModel != null) ? viewModel.getUser() : null;


                    // With a null view model or user, all three reads stay null, and the checks
                    // below treat null as length or size 0.
                    if (viewModelUser != null) {
                        // read viewModel.user.firstName
                        viewModelUserFirstName = viewModelUser.getFirstName();
                        // read viewModel.user.properties
                        viewModelUserProperties = viewModelUser.getProperties();
                        // read viewModel.user.lastName
                        viewModelUserLastName = viewModelUser.getLastName();
                    }


                    // read !(viewModel.user.firstName.length() <= 0)
                    HasFirstName = !((viewModelUserFirstName != null ? viewModelUserFirstName.length() : 0) <= 0);
                    // read !(viewModel.user.properties.size() <= 0)
                    HasProperty = !((viewModelUserProperties != null ? viewModelUserProperties.size() : 0) <= 0);
                    // read !(viewModel.user.lastName.length() <= 0)
                    HasLastName = !((viewModelUserLastName != null ? viewModelUserLastName.length() : 0) <= 0);
                // These nested checks repeat the outer mask test, so they always pass. Each
                // records one choice in the local snapshot: 0x20/0x10 for first name present or
                // absent, 0x80/0x40 for properties non-empty or empty, 0x200/0x100 for last name.
                // Only 0x80 is read later.
                if((dirtyFlags & 0xcL) != 0) {
                    if(HasFirstName) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(HasProperty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(HasLastName) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }

        java.lang.String viewModelUserFullName = null;
        net.garlevel.hbt_wallet.models.user.PropertyModel viewModelUserPropertiesFirst = null;
        java.lang.String viewModelUserPropertiesSku = null;
        java.lang.String propertiesText = null;

        // Missing names become empty strings, but the separating space is always kept. First "Ana"
        // with a null last name gives "Ana ", and both missing give " ".
        if ((dirtyFlags & 0xcL) != 0) {
                    // read (hasFirstName ? firstName : "") + " " + (hasLastName ? lastName : "")
                    viewModelUserFullName = ((HasFirstName) ? (viewModelUserFirstName) : ("")) + " " + ((HasLastName) ? (viewModelUserLastName) : (""));
        }
        // 0x80 is set only when the property list has at least one item, so get(0) is reached only
        // for a non-empty list. The first item's SKU can still be null.
        if ((dirtyFlags & 0x80L) != 0) {
                    // read viewModel.user.properties.get(0)
                    viewModelUserPropertiesFirst = (viewModelUserProperties != null) ? getFromList(viewModelUserProperties, 0) : null;
                    // read viewModel.user.properties.get(0).sku
                    viewModelUserPropertiesSku = (viewModelUserPropertiesFirst != null) ? viewModelUserPropertiesFirst.getSku() : null;
        }
        // With no properties, the placeholder string is read through the properties view's
        // resources. Otherwise the first SKU is shown, even when it is null.
        if ((dirtyFlags & 0xcL) != 0) {
                    // read hasProperty ? viewModel.user.properties.get(0).sku : placeholder
                    propertiesText = (HasProperty) ? (viewModelUserPropertiesSku) : (properties.getResources().getString(R.string.no_data_placeholder));
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // The same view model goes to both included bindings, which fill their own views in
            // the executeBindingsOn calls below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelUserFullName);
            this.profileBasicInformation.setViewModel(viewModel);
            this.profileBillingInformation.setViewModel(viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.properties, propertiesText);
        }
        // These run on every pass, whatever bits were set, so a change inside an included binding
        // is applied through this binding.
        executeBindingsOn(profileBasicInformation);
        executeBindingsOn(profileBillingInformation);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
