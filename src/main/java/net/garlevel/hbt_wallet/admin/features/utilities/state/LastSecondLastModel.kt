/*
 * Pairs the last and second-last transactions, each nullable and null by default, so either may be
 * absent.
 */
package net.garlevel.hbt_wallet.admin.features.utilities.state

import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

data class LastSecondLastModel(
    val lastTransaction: TransactionHistoryModel? = null,
    val secondLastTransaction: TransactionHistoryModel? = null
)
