/*
 * Renders a user's basic profile from an AdjustedUserModel into four text views: full name, first
 * property name, lowercased email and phone number. setViewModel and invalidateAll mark bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits under the
 * lock, derives each text with null and empty fallbacks, and writes all four views only when the
 * model or full-refresh bit is set. Branch choices are stored as extra bits in the local copy of
 * the flags, so each value is computed only on the branch that needs it.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import net.garlevel.hbt_wallet.BR;
import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.models.AdjustedUserModel;
import net.garlevel.hbt_wallet.models.user.PropertyModel;
import net.garlevel.hbt_wallet.models.user.UserProfileModel;

public class ProfileBasicInformationBindingImpl extends ProfileBasicInformationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only property_holder has an id without an expression. It takes slot 5, after the root at
        // 0 and the four text views at 1 to 4, hence the array size of 6.
        sViewsWithIds.put(R.id.property_holder, 5);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ProfileBasicInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProfileBasicInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            );
        // The root gets the literal tag "closed" instead of null, so code reading this holder's
        // tag finds that value after binding.
        this.basicInfoHolders.setTag("closed");
        // mboundView1 to mboundView4 show full name, first property name, email and phone, in that
        // order, as set at the end of executeBindings.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit 0x2 and drops any other bits, so the next pass
                // recomputes every text.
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
            // 0x1 marks the model as changed; ORing keeps a pending full refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so changes inside the model do not rebind on their
        // own; a new setViewModel or invalidateAll is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a request arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdjustedUserModel viewModel = mViewModel;
        // Locals start as null, false or 0, so any step skipped because of a null link still
        // leaves a defined empty value for the final texts.
        UserProfileModel viewModelUser = null;
        java.lang.String viewModelUserEmail = null;
        java.lang.String viewModelUserEmailLowerCase = null;
        java.lang.String viewModelUserPhoneNumber = null;
        java.lang.String viewModelUserFirstName = null;
        java.lang.String viewModelUserLastName = null;
        List<PropertyModel> viewModelUserProperties = null;
        PropertyModel viewModelUserPropertiesGetInt0 = null;
        java.lang.String viewModelUserPropertiesGetInt0Name = null;
        boolean viewModelUserPhoneNumberNotNull = false;
        boolean viewModelUserFirstNameLengthGT0 = false;
        boolean viewModelUserPropertiesSizeGT0 = false;
        boolean viewModelUserLastNameLengthGT0 = false;
        boolean viewModelUserPhoneNumberNotEmpty = false;
        java.lang.String viewModelUserFullName = null;
        java.lang.String viewModelUserPhoneNumberText = null;

        // Derived values are computed only when the model or a full refresh is pending. A null
        // model or user leaves every string null and every count 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                }


                if (viewModelUser != null) {
                    // read viewModel.user.email
                    viewModelUserEmail = viewModelUser.getEmail();
                    // read viewModel.user.phoneNumber
                    viewModelUserPhoneNumber = viewModelUser.getPhoneNumber();
                    // read viewModel.user.firstName
                    viewModelUserFirstName = viewModelUser.getFirstName();
                    // read viewModel.user.properties
                    viewModelUserProperties = viewModelUser.getProperties();
                    // read viewModel.user.lastName
                    viewModelUserLastName = viewModelUser.getLastName();
                }
                // toLowerCase without a locale argument uses the device's default locale.
                if(viewModelUserEmail != null) {
                    // read viewModel.user.email.toLowerCase()
                    viewModelUserEmailLowerCase = viewModelUserEmail.toLowerCase();
                }


                // read viewModel.user.phoneNumber != null
                viewModelUserPhoneNumberNotNull = viewModelUserPhoneNumber != null;
            // 0x800 means a phone number exists and must still be checked for emptiness below;
            // 0x400 means it is null.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelUserPhoneNumberNotNull) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }


            // read viewModel.user.firstName.length()
            int viewModelUserFirstNameLength = viewModelUserFirstName!=null?viewModelUserFirstName.length():0;
            // read viewModel.user.properties.size()
            int viewModelUserPropertiesSize = viewModelUserProperties!=null?viewModelUserProperties.size():0;
            // read viewModel.user.lastName.length()
            int viewModelUserLastNameLength = viewModelUserLastName!=null?viewModelUserLastName.length():0;


            // read viewModel.user.firstName.length() > 0
            viewModelUserFirstNameLengthGT0 = (viewModelUserFirstNameLength) > (0);
            // read viewModel.user.properties.size() > 0
            viewModelUserPropertiesSizeGT0 = (viewModelUserPropertiesSize) > (0);
            // read viewModel.user.lastName.length() > 0
            viewModelUserLastNameLengthGT0 = (viewModelUserLastNameLength) > (0);
            // Each test picks one bit of a pair. For example, a first name of length 3 sets 0x20,
            // while an empty or null one sets 0x10. The later text branches read these choices.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelUserFirstNameLengthGT0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 0x8 causes the first property to be read below; 0x4 leaves its name to the
            // placeholder.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelUserPropertiesSizeGT0) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelUserLastNameLengthGT0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // isEmpty is reached only for a non-null number, so an empty number yields false and 12345
        // yields true.
        if ((dirtyFlags & 0x800L) != 0) {
            // read !viewModel.user.phoneNumber.isEmpty()
            viewModelUserPhoneNumberNotEmpty = !(viewModelUserPhoneNumber != null ? viewModelUserPhoneNumber.isEmpty() : false);
        }

        // Missing parts are dropped but the single space always stays. First name Ann with no last
        // name gives "Ann ", and with both missing the result is a lone space.
        if ((dirtyFlags & 0x3L) != 0) {
            // read (viewModel.user.firstName.length() > 0 ? viewModel.user.firstName : "") + " " + (viewModel.user.lastName.length() > 0 ? viewModel.user.lastName : "")
            viewModelUserFullName = ((viewModelUserFirstNameLengthGT0) ? (viewModelUserFirstName) : ("")) + " " + ((viewModelUserLastNameLengthGT0) ? (viewModelUserLastName) : (""));
        }

        // Index 0 is read only when the size check proved the list non-empty; for example,
        // properties [A, B] yield A's name.
        if ((dirtyFlags & 0x8L) != 0) {
                if (viewModelUserProperties != null) {
                    // read viewModel.user.properties.get(0)
                    viewModelUserPropertiesGetInt0 = getFromList(viewModelUserProperties, 0);
                }
                if (viewModelUserPropertiesGetInt0 != null) {
                    // read viewModel.user.properties.get(0).name
                    viewModelUserPropertiesGetInt0Name = viewModelUserPropertiesGetInt0.getName();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // An empty or null properties list shows the no_data_placeholder string instead of a
            // name.
            if (!viewModelUserPropertiesSizeGT0) {
                viewModelUserPropertiesGetInt0Name = mboundView2.getResources().getString(R.string.no_data_placeholder);
            }
            // A null number forces the not-empty flag false, because the isEmpty check above was
            // skipped for it.
            if (!viewModelUserPhoneNumberNotNull) {
                viewModelUserPhoneNumberNotEmpty = false;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelUserPhoneNumberNotEmpty) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
        } else {
            // With no pending flag these defaults are never shown, since the setText calls below
            // also require 0x3.
            viewModelUserPhoneNumberNotEmpty = false;
            viewModelUserPropertiesGetInt0Name = null;
        }

        // Null and empty numbers both fall back to "-": null skips the empty check and empty fails
        // it, so only a non-empty number such as 12345 is shown.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.user.phoneNumber is set ? viewModel.user.phoneNumber : "-"
            viewModelUserPhoneNumberText = viewModelUserPhoneNumberNotEmpty ? viewModelUserPhoneNumber : "-";

            TextViewBindingAdapter.setText(this.mboundView1, viewModelUserFullName);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelUserPropertiesGetInt0Name);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelUserEmailLowerCase);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelUserPhoneNumberText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L), flag 3 (0x8L): viewModel.user.properties.size() > 0
        flag 4 (0x10L), flag 5 (0x20L): viewModel.user.firstName.length() > 0
        flag 6 (0x40L), flag 7 (0x80L): viewModel.user.phoneNumber is neither null nor empty
        flag 8 (0x100L), flag 9 (0x200L): viewModel.user.lastName.length() > 0
        flag 10 (0x400L), flag 11 (0x800L): viewModel.user.phoneNumber != null
    flag mapping end*/
}
