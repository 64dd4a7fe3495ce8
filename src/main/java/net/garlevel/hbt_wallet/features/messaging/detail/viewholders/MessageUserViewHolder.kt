/*
 * Fills the current user's chat bubble for one SingleMessageModel each time bind is called. bind
 * sets the binding's viewModel, the formatted time, an optional date header, the text and sender
 * name, then picks image handling by messageType. Both types 1 and 2 size imageType to the screen
 * width minus 150 pixels; type 2 loads a thumbnail and reports taps with code 3.
 */
package net.garlevel.hbt_wallet.features.messaging.detail.viewholders

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import net.garlevel.hbt_wallet.databinding.MessagingLayoutUserBubbleBinding
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.extentions.loadImage
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.messaging.SingleMessageModel

class MessageUserViewHolder(
    val binding: MessagingLayoutUserBubbleBinding,
    val context: Context,
) : BaseViewHolder<SingleMessageModel, String>(binding.root) {

    override fun bind(item: SingleMessageModel, date: String?, callback: (d: String?, dateTimeCreated: String?, type: Int?) -> Unit) {

        // dto is the same reference as item; both names are used below.
        val dto = item
        binding.apply {
            viewModel = item

            // A null dateTimeCreated shows an empty string; otherwise it is run through
            // formatDateToLocale, then formatCurrentDateLocal with DATE_TIME.
            messageTime.text = if (item.dateTimeCreated != null) {
                DateTimeFormatters.formatCurrentDateLocal(
                    DateTimeFormatters.formatDateToLocale(item.dateTimeCreated),
                    DateTimeEnums.DATE_TIME
                )
            } else {
                ""
            }


            // Setting visibility in both branches keeps a recycled holder from showing the
            // previous item's date header.
            if (date != null) {
                messageDates.visibility = View.VISIBLE
                messageDates.text = date
            } else {
                messageDates.visibility = View.GONE
            }

            textType.text = dto.message
            userName.text = dto.createdByFullName ?: "Unknown User"
            // Only types 1 and 2 change imageType; any other value leaves size, image and click
            // listener from an earlier bind.
            when (dto.messageType) {
                1 -> {
                    val displaymetrics = DisplayMetrics()
                    (context as Activity).windowManager.defaultDisplay
                        .getMetrics(displaymetrics)
                    val screenWidth = displaymetrics.widthPixels
                    // For a 1080-pixel-wide screen this gives 930 pixels wide with wrapped height;
                    // the cast needs context to be an Activity.
                    val imageParams = FrameLayout.LayoutParams(
                        screenWidth - 150,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )

                    // The image is loaded before the new layout params are applied on the next
                    // line.
                    imageType.loadImage(item.documentId)
                    imageType.layoutParams = imageParams

                    imageType.setSafeOnClickListener {
                        callback(item.documentId, item.dateTimeCreated, item.messageType)
                    }
                }

                // Type 2 repeats type 1's width calculation here, unlike the other-participant
                // holder, which leaves type 2 unsized.
                2 -> {
                    val displaymetrics = DisplayMetrics()
                    (context as Activity).windowManager.defaultDisplay
                        .getMetrics(displaymetrics)
                    val screenWidth = displaymetrics.widthPixels
                    val imageParams = FrameLayout.LayoutParams(
                        screenWidth - 150,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )

                    // Loads a thumbnail with isUser false rather than the full image.
                    imageType.loadImage(
                        item.documentId,
                        isUser = false,
                        isThumbnail = true,
                    )
                    imageType.layoutParams = imageParams

                    imageType.setSafeOnClickListener {
                        // The callback gets code 3 instead of the item's messageType of 2.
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
