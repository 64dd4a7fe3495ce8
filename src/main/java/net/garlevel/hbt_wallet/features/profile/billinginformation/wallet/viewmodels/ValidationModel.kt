/*
 * Describes one form field's validation result and its error message.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.viewmodels

data class ValidationModel(
    var field: String,
    var isValid: Boolean,
    var validationMessage: String
)
