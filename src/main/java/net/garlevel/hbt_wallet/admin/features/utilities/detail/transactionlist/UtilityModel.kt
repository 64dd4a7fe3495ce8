/*
 * Groups transaction history entries under one header string, with an empty list by default.
 */
package net.garlevel.hbt_wallet.admin.features.utilities.detail.transactionlist

import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

data class UtilityModel(
    val header: String,
    val itemList: List<TransactionHistoryModel> = emptyList()
)
