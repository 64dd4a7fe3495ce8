/*
 * Maps banking-detail field keys to labels users can read for wallet deposit details, through one
 * static lookup on the companion object.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.util

class WalletDepositUtil {
    companion object {
        fun getReadableNameFromField(fieldName:String): String {
            // Matching is exact and case-sensitive, so "bankName" or any unknown key returns "No
            // Description".
            return when (fieldName) {
                "BankName" -> "Bank Name"
                "AccountName" -> "Account Name"
                "SwiftCode" -> "Bank BIC / Swift Code"
                "WireRoutingNumber" -> "US Bank Wire Routing Number (if applicable)"
                "AccountNumber" -> "Account Number"
                "IBAN" -> "Bank IBAN#"
                "CheckRoutingNumber" -> "US Bank Check Routing Number (if applicable)"
                "Address" -> "Bank Address"
                "CompanyBillingAddress" -> "Company Billing Address"
                "BankingDetailId" -> "Banking Detail ID"
                "SortCode" -> "Sort or Branch Code"
                else -> "No Description"
            }
        }
    }
}
