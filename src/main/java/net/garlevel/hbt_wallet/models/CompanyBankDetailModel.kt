/*
 * Holds a company's banking details, such as bank, account, IBAN, sort, SWIFT and routing numbers,
 * all optional.
 */
package net.garlevel.hbt_wallet.models

/**
 * The properties have no SerializedName, so Gson, with its default naming policy, uses these
 * PascalCase names as the JSON keys.
 */
data class CompanyBankDetailModel(
    val BankingDetailId : Int? = null,
    val BankName : String? = null,
    val Address : String? = null,
    val CompanyBillingAddress : String? = null,
    val AccountName : String? = null,
    val AccountNumber : String? = null,
    val IBAN : String? = null,
    val SortCode : String? = null,
    val SwiftCode : String? = null,
    val WireRoutingNumber : String? = null,
    val CheckRoutingNumber : String? = null
)
