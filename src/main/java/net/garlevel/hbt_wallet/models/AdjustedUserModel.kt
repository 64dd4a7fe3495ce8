/*
 * Groups a user profile, credit cards and wallet under the JSON keys User, CreditCards and Wallet
 * for Gson.
 */
package net.garlevel.hbt_wallet.models

import com.google.gson.annotations.SerializedName

import net.garlevel.hbt_wallet.models.payments.CreditCardModel
import net.garlevel.hbt_wallet.models.user.UserProfileModel

/**
 * creditCards and wallet are var, so they can be replaced after construction, and creditCards
 * starts as an empty list rather than null.
 */
data class AdjustedUserModel(
    @SerializedName("User") val user : UserProfileModel? = null,
    @SerializedName("CreditCards") var creditCards : List<CreditCardModel>? = mutableListOf(),
    @SerializedName("Wallet") var wallet : WalletModel? = null
)
