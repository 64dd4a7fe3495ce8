package net.garlevel.hbt_wallet.models.wallet

import java.util.Date

/**
 * Only the ids, codes, numbers and DateCreated must be given; the rest default to null or false.
 * Since every property is a var, changing one alters equals and hashCode, breaking hashed lookups.
 */
data class TransactionHistoryModel(
    var TransactionId: Int,

    var OwnerUserId: String?=null,
    var Note: String?=null,
    var Reference: String?=null,
    var Type: Int,
    var TransactionStatus: Int,
    var Rate: Float,
    var Reading: Float,
    var RateType: Int? =null,
    var Amount: Float,
    var PaymentStatus: Int,
    var PaymentType: Int,
    var DepartmentType: Int,
    var DocumentId: String?=null,
    var CreatedByUserId: String?=null,
    var DeletedByUserId: String?=null,
    var DateCreated: Date,
    var DatePayment: Date?=null,
    var CardUniqueNumber: String?=null,
    var FailureReasons: String?=null,
    var PropertyId: Int,
    var Sku: String?=null,
    var Name: String?=null,
    var OwnerId: String?=null,
    var OwnerFirstname: String?=null,
    var OwnerLastname: String?=null,
    var AmountFormatted: String?=null,
    var CanDelete:Boolean=false,
    var CanEdit:Boolean=false,
    var IsFlagged:Boolean=false,
    var MarkTransactionRed:Boolean=false
)
