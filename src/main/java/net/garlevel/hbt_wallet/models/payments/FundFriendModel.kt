/*
 * Gson-mapped request body naming a friend to fund, by user id or unique identifier, with the
 * amount.
 */
package net.garlevel.hbt_wallet.models.payments

import com.google.gson.annotations.SerializedName

data class FundFriendModel(
    @SerializedName("FundUserId") val fundUserId: String? = null,
    @SerializedName("UniqueIdentifier") val uniqueIdentifier: String? = null,
    @SerializedName("Amount") val amount: Float
)
