/*
 * Groups a file, property id, rate type, reading, payment date and optional transaction id into
 * one immutable value, where file and transaction id may be null.
 */
package net.garlevel.hbt_wallet.admin.features.utilities.state

import java.io.File
import java.util.Date

data class AddEditUtilityModel(
    val file: File?,
    val propertyId: Int,
    val rateType: Int,
    val reading: Int,
    val datePayment: Date,
    val transactionId: Int? = null
)
