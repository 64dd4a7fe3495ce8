/*
 * Fills the other-participant chat bubble for one SingleMessageModel each time bind is called.
 * bind sets the binding's viewModel, the formatted time, an optional date header, the text and
 * sender name, then picks image handling by messageType. Types 1 and 2 load documentId into
 * imageType and report taps through the callback with the id, creation time and a type code.
 */
package net.garlevel.hbt_wallet.features.messaging.detail.viewholders

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import net.garlevel.hbt_wallet.databinding.MessageLayoutOtherBubbleBinding
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.extentions.loadImage
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.messaging.SingleMessageModel

class MessageOtherViewHolder(val binding: MessageLayoutOtherBubbleBinding, val context: Context) : BaseViewHolder<SingleMessageModel, String>(binding.root) {

    override fun bind(item: SingleMessageModel, date: String?, callback: (d: String?, dateTimeCreated: String?, type: Int?) -> Unit) {
        binding.apply {
            viewModel = item
            // The time goes through formatDateToLocale, then formatCurrentDateLocal with
            // DATE_TIME; a null dateTimeCreated shows an empty string.
            messageTime.text = if (item.dateTimeCreated != null) {
                DateTimeFormatters.formatCurrentDateLocal(
                    DateTimeFormatters.formatDateToLocale(item.dateTimeCreated),
                    DateTimeEnums.DATE_TIME
                )
            }
            else{
                ""
            }

            // Both branches set visibility, so a recycled holder never keeps a header from its
            // previous item; GONE also removes the header's space.
            if (date != null) {
                messageDates.visibility = View.VISIBLE
                messageDates.text = date
            } else {
                messageDates.visibility = View.GONE
            }

            textType.text = item.message
            userName.text = item.createdByFullName ?: "Unknown User"
            // Only types 1 and 2 change imageType; any other value leaves it as an earlier bind of
            // this holder set it.
            when (item.messageType) {
                1 -> {
                    val displaymetrics = DisplayMetrics()
                    (context as Activity).windowManager.defaultDisplay
                        .getMetrics(displaymetrics)
                    val screenWidth = displaymetrics.widthPixels
                    // Width is the screen width in pixels minus 150, e.g. 1080 gives 930, and
                    // height wraps the image; the cast above needs context to be an Activity.
                    val imageParams = FrameLayout.LayoutParams(
                        screenWidth - 150,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )

                    imageType.loadImage(item.documentId)

                    imageType.layoutParams = imageParams
                    imageType.setSafeOnClickListener {
                        callback(item.documentId, item.dateTimeCreated, item.messageType)
                    }
                }

                // Type 2 loads a thumbnail with isUser false and, unlike type 1, keeps imageType's
                // existing layout params.
                2 -> {
                    imageType.loadImage(
                        item.documentId,
                        isUser = false,
                        isThumbnail = true
                    )
                    imageType.setSafeOnClickListener {
                        // Taps report type code 3 here, not the item's own messageType of 2.
                        callback(
                            item.documentId,
                            item.dateTimeCreated,
                            3
                        )
                    }
                }
            }
        }
    }

}
