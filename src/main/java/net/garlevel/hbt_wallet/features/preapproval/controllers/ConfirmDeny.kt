/*
 * The two decisions a pre-approval screen can submit; an ordinal selects one when it is passed as
 * a navigation argument.
 */
package net.garlevel.hbt_wallet.features.preapproval.controllers

enum class ConfirmDeny {
    DENIED,
    CONFIRMED
}
