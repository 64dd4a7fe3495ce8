/*
 * Identifies a card to delete by its id and unique identifier, both optional and null by default.
 */
package net.garlevel.hbt_wallet.models.payments

import com.google.gson.annotations.SerializedName

data class DeleteCreditCardModel(
    @SerializedName("Id") val id : String? = null,
    @SerializedName("UniqueIdentifier") val uniqueIdentifier : String? = null
)
