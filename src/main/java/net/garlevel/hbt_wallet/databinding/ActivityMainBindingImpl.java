/*
 * Is the concrete binding for the main screen. The public constructor walks the view tree once
 * with mapBindings, placing the root and five id'd views into numbered slots that the private
 * constructor casts into typed fields. A dirty-flags word records pending work: invalidateAll sets
 * it and asks for a rebind, and executeBindings clears it. isCompose is only stored, as no view
 * here reads it.
 */
package net.garlevel.hbt_wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.garlevel.hbt_wallet.BR;
import net.garlevel.hbt_wallet.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array mapBindings returns. Slot 0 is the root, so six
        // slots are requested and the indices used below must match these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.nav_host_container, 4);
        sViewsWithIds.put(R.id.bottom_nav, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (BottomNavigationView) bindings[5]
            , (FragmentContainerView) bindings[4]
            , (Toolbar) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Runs after mDirtyFlags' field initializer, so the value set here is not overwritten.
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
        // Only the isCompose id is accepted; any other id returns false, and a non-Boolean value
        // for it throws ClassCastException.
        boolean variableSet = true;
        // 2 is the id of the isCompose variable
        if (BR.isCompose == variableId) {
            setIsCompose((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsCompose(@Nullable Boolean IsCompose) {
        this.mIsCompose = IsCompose;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a field change never asks for
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
