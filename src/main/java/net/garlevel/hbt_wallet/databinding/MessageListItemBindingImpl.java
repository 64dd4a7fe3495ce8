/*
 * Fills one conversation row from a MessageListModel and a separate firstMsg string. The
 * constructor maps seven view slots, passes them to the base class and invalidates everything.
 * Each setter stores its value, raises its own dirty bit and schedules a rebind. executeBindings
 * then updates only the views tied to the changed input: firstMsg goes to messageMessage, and the
 * model drives the title, the unread count text and the time color. Bit 0x4 refreshes both groups.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.garlevel.hbt_wallet.BR;
import net.garlevel.hbt_wallet.R;

public class MessageListItemBindingImpl extends MessageListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the image and the notification holder are found by id (slots 5 and 6);
        // executeBindings never writes to them.
        sViewsWithIds.put(R.id.message_image, 5);
        sViewsWithIds.put(R.id.message_list_notification, 6);
    }

    public MessageListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the highest slot used (6) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MessageListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout, exposed as messageListHolder.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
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
                // 0x4 is the full-refresh bit, and both the 0x5 and 0x6 checks in executeBindings
                // include it.
                mDirtyFlags = 0x4L;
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
        // Two variables are accepted; any other id returns false.
        if (BR.firstMsg == variableId) {
            setFirstMsg((java.lang.String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((net.garlevel.hbt_wallet.models.messaging.MessageListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFirstMsg(@Nullable java.lang.String FirstMsg) {
        this.mFirstMsg = FirstMsg;
        synchronized(this) {
            // Bit 0x1 makes the next pass rewrite only messageMessage.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.firstMsg);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.garlevel.hbt_wallet.models.messaging.MessageListModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass rewrite the title, the count and the time color, but not
            // messageMessage.
            mDirtyFlags |= 0x2L;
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
        // The flags are taken and cleared under the lock, so setter calls made during the pass
        // schedule a fresh one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelMessageSummaryMessageCountIntUnbox0 = false;
        // Both inputs are copied once, so one pass uses a single, consistent pair of values.
        java.lang.String firstMsg = mFirstMsg;
        net.garlevel.hbt_wallet.models.messaging.MessageListModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        int messageTimeColor = 0;
        java.lang.String viewModelMessageMessageCounttoString = null;
        net.garlevel.hbt_wallet.models.messaging.MessageSummaryModel viewModelMessageSummary = null;
        java.lang.Integer viewModelMessageSummaryMessageCount = null;

        // 0x6 means the model changed or a full refresh was requested.
        if ((dirtyFlags & 0x6L) != 0) {

                // Each step checks for null. A null model, summary or count leaves the count null,
                // and safeUnbox later treats it as 0.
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

                // toString runs only on a non-null count, so a missing count gives
                // notificationCount null text rather than throwing.
                if (viewModelMessageSummaryMessageCount != null) {
                    // read viewModel.messageSummary.messageCount.toString()
                    viewModelMessageMessageCounttoString = viewModelMessageSummaryMessageCount.toString();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.messageSummary.messageCount) > 0
                viewModelMessageSummaryMessageCountIntUnbox0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMessageSummaryMessageCount) > 0;
                // read safeUnbox(viewModel.messageSummary.messageCount) > 0 ? @color/message_secondary : @color/gray700
                messageTimeColor = getColorFromResource(messageTime, viewModelMessageSummaryMessageCountIntUnbox0 ? R.color.message_secondary : R.color.gray700);
            // Bits 0x8 and 0x10 record which color branch was taken, as listed in the flag
            // mapping.
            if ((dirtyFlags & 0x6L) != 0) {
                if(viewModelMessageSummaryMessageCountIntUnbox0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // 0x5 means firstMsg changed or a full refresh was requested.
        if ((0x5L & dirtyFlags) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageMessage, firstMsg);
        }
        // The color, title and count are written together from the same model snapshot. Example: a
        // count of 3 gives message_secondary and the text 3; a count of 0 or a missing count gives
        // gray700.
        if ((0x6L & dirtyFlags) != 0) {

            this.messageTime.setTextColor(messageTimeColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notificationCount, viewModelMessageMessageCounttoString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstMsg
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.messageSummary.messageCount > 0
        flag 4 (0x10L): viewModel.messageSummary.messageCount > 0
    flag mapping end*/
}
