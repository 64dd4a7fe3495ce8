/*
 * Binds one wallet transaction history row by filling in the item's note, date and formatted
 * amount, then setting the row's tint, icon and POP label from paymentType and from whether
 * documentId is present. Every branch sets the tint, icon, label text and label color, and
 * visibility is set either way, so a recycled view does not keep the previous item's styling.
 * Colors are looked up through the application context, not the view's own context.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.transaction.viewholders

import android.content.res.ColorStateList
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.databinding.WalletTransactionHistoryViewBinding
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.extentions.setViewBackgroundWithoutResettingPadding
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

class WalletTransactionHistoryViewHolder(val binding: WalletTransactionHistoryViewBinding): RecyclerView.ViewHolder(binding.root){
    fun bind(item: TransactionHistoryModel) {
        binding.viewModel = item
        // Visibility depends only on documentId, whatever the paymentType.
        when (item.documentId == null) {
            true -> {
                binding.viewPop.visibility = View.GONE
            }
            else -> {
                binding.viewPop.visibility = View.VISIBLE
            }
        }
        binding.referenceNumber.text = item.note
        // Type 2 and any type other than 3 get the same gray tint and "View POP" label and differ
        // only in icon. Type 3 is styled by whether a document exists.
        when (item.paymentType) {
            2 -> {
                binding.transactionHolder.backgroundTintList = ColorStateList.valueOf(WatersportsApplication.watersportsApplicationContext.resources.getColor(R.color.gray300))
                binding.transactionImage.setViewBackgroundWithoutResettingPadding(R.drawable.ic_restaurant_purchases)
                binding.viewPop.text = "View POP"
                binding.viewPop.setTextColor(WatersportsApplication.watersportsApplicationContext.resources.getColor(R.color.gray700))
            }
            3 -> {
                // For type 3, a null documentId turns the tint and label red and shows an upload
                // icon. With a document it takes the same gray styling as the other types, but
                // with a PDF icon.
                binding.transactionHolder.backgroundTintList = ColorStateList.valueOf(WatersportsApplication.watersportsApplicationContext.resources.getColor(when (item.documentId) {
                    null -> R.color.red
                    else -> R.color.gray300
                }))
                binding.transactionImage.setViewBackgroundWithoutResettingPadding( when (item.documentId == null) {
                    true ->  R.drawable.ic_pdf_upload_icon
                    else ->  R.drawable.ic_pdf_icon
                })
                binding.viewPop.text = when (item.documentId == null) {
                    true -> "Upload POP"
                    else ->  "View POP"
                }
                binding.viewPop.setTextColor(WatersportsApplication.watersportsApplicationContext.resources.getColor(when (item.documentId == null) {
                    true -> R.color.red
                    else ->  R.color.gray700
                }))

            }
            else -> {
                binding.transactionHolder.backgroundTintList = ColorStateList.valueOf(WatersportsApplication.watersportsApplicationContext.resources.getColor(R.color.gray300))
                binding.transactionImage.setViewBackgroundWithoutResettingPadding(R.drawable.ic_charges)
                binding.viewPop.text = "View POP"
                binding.viewPop.setTextColor(WatersportsApplication.watersportsApplicationContext.resources.getColor(R.color.gray700))
            }

        }
        // A null datePayment shows a fixed placeholder instead of going to the formatter.
        val date = when (item.datePayment == null) {
            true -> "No Date Information"
            else ->  DateTimeFormatters.formatCurrentDate(
                    item.datePayment,
                    DateTimeEnums.DATE_DATE
                    )
        }
        binding.transactionDate.text = date
        binding.formattedPrice.text = item.amountFormatted
        // Negative amounts show in calendar_red and zero or positive amounts in attending, so -50
        // is red and 0 is not.
        binding.formattedPrice.setTextColor(WatersportsApplication.watersportsApplicationContext.getColor(when (item.amount <  0) {
            true ->  R.color.calendar_red
            false ->  R.color.attending
        }))
    }

}
