/*
 * Holds one wallet transaction record for JSON handling with Gson, where each SerializedName
 * annotation ties a PascalCase JSON key to its camelCase Kotlin property. The class has no logic
 * of its own: as a data class it gets equals, hashCode, copy and toString from these properties,
 * and every property is a var.
 */
package net.garlevel.hbt_wallet.models.wallet

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Several parameters have no default, so Kotlin generates no no-argument constructor. Gson then
 * builds instances without running this constructor. The null and false defaults apply only when
 * Kotlin code calls it, and a key missing from the JSON leaves its field at the JVM default, such
 * as null or 0.
 */
data class TransactionHistoryModel(
    @SerializedName("TransactionId") var transactionId: Int,

    @SerializedName("OwnerUserId") var ownerUserId: String?=null,
    @SerializedName("Note") var note: String?=null,
    @SerializedName("Reference") var reference: String?=null,
    @SerializedName("Type") var type: Int,
    @SerializedName("TransactionStatus") var transactionStatus: Int,
    @SerializedName("Rate") var rate: Float,
    @SerializedName("Reading") var reading: Float,
    @SerializedName("RateType") var rateType: Int? =null,
    @SerializedName("Amount") var amount: Float,
    @SerializedName("PaymentStatus") var paymentStatus: Int,
    @SerializedName("PaymentType") var paymentType: Int,
    @SerializedName("DepartmentType") var departmentType: Int,
    @SerializedName("DocumentId") var documentId: String?=null,
    @SerializedName("CreatedByUserId") var createdByUserId: String?=null,
    @SerializedName("DeletedByUserId") var deletedByUserId: String?=null,
    @SerializedName("DateCreated") var dateCreated: Date,
    @SerializedName("DatePayment") var datePayment: Date?=null,
    @SerializedName("CardUniqueNumber") var cardUniqueNumber: String?=null,
    @SerializedName("FailureReasons") var failureReasons: String?=null,
    @SerializedName("PropertyId") var propertyId: Int,
    @SerializedName("Sku") var sku: String?=null,
    @SerializedName("Name") var name: String?=null,
    @SerializedName("OwnerId") var ownerId: String?=null,
    @SerializedName("OwnerFirstname") var ownerFirstname: String?=null,
    @SerializedName("OwnerLastname") var ownerLastname: String?=null,
    @SerializedName("AmountFormatted") var amountFormatted: String?=null,
    @SerializedName("CanDelete") var canDelete:Boolean=false,
    @SerializedName("CanEdit") var canEdit:Boolean=false,
    @SerializedName("IsFlagged") var isFlagged:Boolean=false,
    @SerializedName("MarkTransactionRed") var markTransactionRed:Boolean=false
)
