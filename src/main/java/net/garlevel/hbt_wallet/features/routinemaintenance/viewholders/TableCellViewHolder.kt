/*
 * Binds one ordinary row of the routine maintenance table, using the same steps as the header row.
 * The model's amounts are formatted as prices, and the name and amount colors follow
 * isPurchaseOrderData. The variance color then depends on whether its percentage stays within 100.
 */
package net.garlevel.hbt_wallet.features.routinemaintenance.viewholders

import androidx.recyclerview.widget.RecyclerView

import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.databinding.TableCellBinding
import net.garlevel.hbt_wallet.helpers.AppHelpers
import net.garlevel.hbt_wallet.models.routinemaintenance.RoutineMaintenanceModel

class TableCellViewHolder(val binding: TableCellBinding) :
    RecyclerView.ViewHolder(binding.root) {


    fun bind(item: RoutineMaintenanceModel) {

        binding.viewModel = item
        binding.actuals.text = AppHelpers.formatFloatToPrice(item.actualAmount)
        binding.budgeted.text = AppHelpers.formatFloatToPrice(item.budgetAmount)
        // Purchase-order data is drawn in R.color.category and other data in colorPrimaryDark, for
        // the name and both amounts alike.
        binding.categoryName.setTextColor(WatersportsApplication.watersportsApplicationContext.getColor(if (item.isPurchaseOrderData) R.color.category else R.color.colorPrimaryDark))
        binding.actuals.setTextColor(WatersportsApplication.watersportsApplicationContext.getColor(if (item.isPurchaseOrderData) R.color.category else R.color.colorPrimaryDark))
        binding.budgeted.setTextColor(WatersportsApplication.watersportsApplicationContext.getColor(if (item.isPurchaseOrderData) R.color.category else R.color.colorPrimaryDark))
        binding.percentDifference.setTextColor(WatersportsApplication.watersportsApplicationContext.getColor(if (!item.isPurchaseOrderData) R.color.colorPrimaryDark else R.color.category))
        // null when the variance has no percentage value
        val value = if (item.variancePercentage != "-" && item.variancePercentage.contains("%")) item.variancePercentage.split("%")[0].toInt() <= 100 else null
        // This overrides the percentDifference color chosen a few lines up. For example, "40%"
        // gives 40 <= 100, so true and pool. "150%" gives false and calendar_red. A value without
        // "%", or exactly "-", gives null and colorPrimaryDark.
        binding.percentDifference.setTextColor(when (value) {
            false -> {
                WatersportsApplication.watersportsApplicationContext.getColor(R.color.calendar_red)
            }
            true -> {
                WatersportsApplication.watersportsApplicationContext.getColor(R.color.pool)
            }
            else -> {
                WatersportsApplication.watersportsApplicationContext.getColor(R.color.colorPrimaryDark)
            }

        })
    }
}
