/*
 * Fills a completed-transport row from a TransportModel with the TransportUtil description, total
 * time, end date and distance. A click on the item holder calls the adapter's callback.
 */
package net.garlevel.hbt_wallet.features.transport.controllers.list.viewholders

import net.garlevel.hbt_wallet.databinding.TransportListCompletedItemBinding
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.transport.TransportModel

class TransportListCompletedViewHolder(
    val binding: TransportListCompletedItemBinding
) : BaseViewHolder<TransportModel>(binding.root){

    override fun bind(item: TransportModel, listener : () -> Unit) {
        binding.viewModel = item
        binding.descriptionText.text = TransportUtil.getDescriptionText(item)
        // Every '-' is stripped from the formatted time, and a null time leaves the text null.
        binding.totalTime.text = item.totalTimeFormatted?.replace("-", "")
        binding.date.text = DateTimeFormatters.formatCurrentDate(item.dateTimeEnd,
            DateTimeEnums.DATE_DATE)
        // For example, 12 becomes "12km", with no space before the unit.
        binding.distance.text = "${item.totalKilometres}km"

        binding.itemHolder.setSafeOnClickListener {
            listener.invoke()
        }
    }
}
