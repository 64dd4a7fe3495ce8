/*
 * Fills a pending or confirmed transport row from a TransportModel with its description and start
 * date and time. One of two status marks is shown, chosen by status, and a click on the parent
 * holder calls the adapter's callback.
 */
package net.garlevel.hbt_wallet.features.transport.controllers.list.viewholders

import android.view.View
import net.garlevel.hbt_wallet.databinding.TransportListViewItemBinding
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.transport.TransportModel

class TransportListViewHolder(
    val binding: TransportListViewItemBinding
) : BaseViewHolder<TransportModel>(binding.root){

    override fun bind(item: TransportModel, listener : () -> Unit) {
        binding.viewModel = item
        binding.descriptionText.text = TransportUtil.getDescriptionText(item)
        binding.dateView.text = DateTimeFormatters.formatCurrentDate(item.dateTimeStart,
                DateTimeEnums.DATE_DATE)
        // This view shows the start time formatted with DATE_TIME, not the model's description.
        binding.description.text = DateTimeFormatters.formatCurrentDate(item.dateTimeStart,
            DateTimeEnums.DATE_TIME)


        // Status 1 shows only the pending mark and status 2 only the completed one. Both marks are
        // set on every bind, so a recycled row never keeps the previous item's state.
        binding.pendingHolder.visibility = if (item.status == 1){
            View.VISIBLE
        } else View.GONE

        binding.completedHolder.visibility = if (item.status == 2){
            View.VISIBLE
        } else View.GONE

        binding.parentHolder.setSafeOnClickListener {
            listener.invoke()
        }
    }
}
