package net.garlevel.hbt_wallet.models

import net.garlevel.hbt_wallet.models.payments.CreditCardModel
import net.garlevel.hbt_wallet.models.user.UserProfileModel

/**
 * CreditCards defaults to an empty list but can still be set to null.
 */
data class AdjustedUserModel(
    val User : UserProfileModel? = null,
    var CreditCards : List<CreditCardModel>? = mutableListOf(),
    var Wallet : WalletModel? = null
)
