/*
 * Two approval states for pre-approval items: pending and approved.
 */
package net.garlevel.hbt_wallet.features.preapproval

enum class ApprovalStatus {
    PENDING,
    APPROVED
}
