/*
 * Names which of the payment sheet's two panels is currently showing.
 */
package net.garlevel.hbt_wallet.components.slideuppayments

enum class CurrentCardSection {
    CARD_LIST_VIEW,

    ADD_CARD_VIEW
}
