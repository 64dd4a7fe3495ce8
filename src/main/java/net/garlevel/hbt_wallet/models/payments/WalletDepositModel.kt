/*
 * Wallet deposit data: an optional file, plus Gson-mapped deposit amount and reference number,
 * both nullable.
 */
package net.garlevel.hbt_wallet.models.payments

import com.google.gson.annotations.SerializedName

import java.io.File

data class WalletDepositModel(
    val file : File? = null,
    @SerializedName("DepositAmount") val depositAmount : Float? = 0.0f,
    @SerializedName("ReferenceNumber") val referenceNumber : String? = null,
)
