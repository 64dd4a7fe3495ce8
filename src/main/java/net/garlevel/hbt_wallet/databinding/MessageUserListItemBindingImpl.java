/*
 * Binds one row of a message list from two variables, a first-message string and a
 * MessageListModel. Each setter stores its value, sets a bit in mDirtyFlags under the object's
 * lock and requests a rebind. executeBindings then takes and clears those bits and writes only the
 * views the set bits touch. From the model it reads the title, the message count as text, and a
 * color for the time label: message_secondary when the count is above zero, gray700 otherwise. The
 * constructor maps seven views and calls invalidateAll, so the first pass writes every bound view.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.garlevel.hbt_wallet.BR;
import net.garlevel.hbt_wallet.R;

public class MessageUserListItemBindingImpl extends MessageUserListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views that have an id but no bound expression are listed here, at slots 5 and 6;
        // views with expressions are found through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.message_image, 5);
        sViewsWithIds.put(R.id.message_notification_holder, 6);
    }

    public MessageUserListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 7 slots, and the slot order must match the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MessageUserListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked, which matches
        // onFieldChange always returning false. Slot 0 is the root holder, slots 1 to 4 are the
        // bound text views, and slots 5 and 6 are the id-only views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The mapping tags are cleared once each view is captured, and setRootTag then ties this
        // binding to the root view.
        this.messageListHolder.setTag(null);
        this.messageMessage.setTag(null);
        this.messageTime.setTag(null);
        this.messageTitle.setTag(null);
        this.notificationCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 belongs to neither variable, yet both masks in executeBindings include
                // it (0x5 and 0x6), so one invalidation rewrites the message text, title, count
                // and time color.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from the moment any setter or invalidateAll marks a bit until executeBindings
        // clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than firstMsg or viewModel, so the caller can tell the
        // value was not taken. A value of the wrong type fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        // variable id 1: firstMsg
        if (BR.firstMsg == variableId) {
            setFirstMsg((String) variable);
        }
        // variable id 3: viewModel
        else if (BR.viewModel == variableId) {
            setViewModel((net.garlevel.hbt_wallet.models.messaging.MessageListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFirstMsg(@Nullable String FirstMsg) {
        this.mFirstMsg = FirstMsg;
        synchronized(this) {
            // Bit 0x1 is tested only by mask 0x5, so a new first message rewrites just
            // messageMessage.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.firstMsg);
        // The value is applied later, when the rebind runs executeBindings, not inside this
        // setter.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.garlevel.hbt_wallet.models.messaging.MessageListModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is tested only by mask 0x6, so a new model rewrites the time color, title
            // and count, but not the message text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the model is observed, so a change to its title or count shows only after
        // setViewModel or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset together under the lock, so a setter that runs during
        // this pass sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String firstMsg = mFirstMsg;
        net.garlevel.hbt_wallet.models.messaging.MessageListModel viewModel = mViewModel;
        java.lang.String viewModelMessageSummaryMessageCountToString = null;
        java.lang.String viewModelTitle = null;
        net.garlevel.hbt_wallet.models.messaging.MessageSummaryModel viewModelMessageSummary = null;
        java.lang.Integer viewModelMessageSummaryMessageCount = null;
        boolean bindingCount = false;
        int messageTimeAndroidColorMessageSecondaryMessageTimeAndroidColorGray700 = 0;

        // Runs on a model change (0x2) or a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model, the title, summary, count and count text all stay null, and
                // the bound views receive null text.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.messageSummary
                    viewModelMessageSummary = viewModel.getMessageSummary();
                }


                if (viewModelMessageSummary != null) {
                    // read viewModel.messageSummary.messageCount
                    viewModelMessageSummaryMessageCount = viewModelMessageSummary.getMessageCount();
                }
                if (viewModelMessageSummaryMessageCount != null) {
                    // read viewModel.messageSummary.messageCount.toString()
                    viewModelMessageSummaryMessageCountToString = viewModelMessageSummaryMessageCount.toString();
                }


                // read (viewModel.messageSummary.messageCount) > (0)
                bindingCount = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMessageSummaryMessageCount) > 0;
            // safeUnbox turns a null count into 0, so a missing model or summary gives false and
            // gray700, while a count of 3 gives true and message_secondary. Bits 0x10 and 0x8 only
            // record which branch was taken.
            if((dirtyFlags & 0x6L) != 0) {
                if(bindingCount) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (viewModel.messageSummary.messageCount) > (0) ? @color/message_secondary : @color/gray700
                messageTimeAndroidColorMessageSecondaryMessageTimeAndroidColorGray700 = bindingCount ? getColorFromResource(messageTime, R.color.message_secondary) : getColorFromResource(messageTime, R.color.gray700);
        }
        // Runs on a first-message change (0x1) or a full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageMessage, firstMsg);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // These three views are written together because all of them come from the same model
            // read.
            this.messageTime.setTextColor(messageTimeAndroidColorMessageSecondaryMessageTimeAndroidColorGray700);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notificationCount, viewModelMessageSummaryMessageCountToString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstMsg
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): (viewModel.messageSummary.messageCount) > (0) ? @color/message_secondary : @color/gray700
        flag 4 (0x10L): (viewModel.messageSummary.messageCount) > (0) ? @color/message_secondary : @color/gray700
    flag mapping end*/
}
