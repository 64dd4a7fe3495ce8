package net.garlevel.hbt_wallet.models.payments

import java.io.File

/**
 * Every field is optional; DepositAmount defaults to zero, not null.
 */
data class WalletDepositModel(
    val file : File? = null,
    val DepositAmount : Float? = 0.0f,
    val ReferenceNumber : String? = null,
)
