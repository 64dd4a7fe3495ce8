/*
 * Shows one MediaModel: its caption goes into a caption text view, and its numeric type decides
 * whether the photo view or the player view is visible. Setting the model or invalidating raises
 * bits in a dirty-flag word under the object's lock and requests a rebind. executeBindings later
 * copies and clears those bits. If the model bit or the invalidate-all bit was set, it reads the
 * model and pushes caption and visibility to the views.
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

public class GalleryPopupViewBindingImpl extends GalleryPopupViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id and stored at these slots of the
        // bindings array: meta at 4 and date_event at 5. Slots 0 to 3 hold the root, photo view,
        // player view and caption, located through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.meta, 4);
        sViewsWithIds.put(R.id.date_event, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout boundRoot;
    @NonNull
    private final android.widget.TextView captionText;

    public GalleryPopupViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of six views, the highest slot
        // index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GalleryPopupViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
            );
        // The tags used to locate the bound views are cleared once the views are captured;
        // setRootTag then tags the root with this binding.
        this.imageHolder.setTag(null);
        this.boundRoot = (android.widget.RelativeLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.captionText = (android.widget.TextView) bindings[3];
        this.captionText.setTag(null);
        this.videoHolder.setTag(null);
        setRootTag(root);
        // Requests the first bind so the views reflect the initial null model: caption null and
        // both media views GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone is enough to make executeBindings re-read
                // the model, because it tests the mask 0x3.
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
            setViewModel((net.garlevel.hbt_wallet.models.MediaModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.garlevel.hbt_wallet.models.MediaModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The model bit is raised under the same lock that executeBindings uses to copy and
            // clear flags, so a bit raised after a bind took its copy stays set for the next bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so there are no observed fields and this
        // never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCaption = null;
        int viewModelType = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelTypeEq1 = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTypeEq1ViewVISIBLEViewGONE = 0;
        int viewModelTypeEq3ViewVISIBLEViewGONE = 0;
        boolean viewModelTypeEq3 = false;
        net.garlevel.hbt_wallet.models.MediaModel viewModel = mViewModel;

        // Mask 0x3 covers the model bit and the invalidate-all bit; with neither set, nothing is
        // read or written.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves caption null and type 0, so both equality tests below are
                // false and both media views become GONE.
                if (viewModel != null) {
                    // read viewModel.caption
                    viewModelCaption = viewModel.getCaption();
                    // read viewModel.type
                    viewModelType = viewModel.getType();
                }


                // read safe_unbox(viewModel.type) == 1
                androidxDatabindingViewDataBindingSafeUnboxViewModelTypeEq1 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelType)) == (1);
                // read safe_unbox(viewModel.type) == 3
                viewModelTypeEq3 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelType)) == (3);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelTypeEq1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelTypeEq3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read safe_unbox(viewModel.type) == 1 ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelTypeEq1ViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelTypeEq1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read safe_unbox(viewModel.type) == 3 ? View.VISIBLE : View.GONE
                viewModelTypeEq3ViewVISIBLEViewGONE = ((viewModelTypeEq3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Type 1 shows the photo view and hides the player, and type 3 does the reverse. Any other
        // type, such as 2, hides both. The caption text is set in every case.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageHolder.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelTypeEq1ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, viewModelCaption);
            this.videoHolder.setVisibility(viewModelTypeEq3ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.type == 1 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): viewModel.type == 1 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.type == 3 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.type == 3 ? View.VISIBLE : View.GONE
      flag mapping end*/
}
