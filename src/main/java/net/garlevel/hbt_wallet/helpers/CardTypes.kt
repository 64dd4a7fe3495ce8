/*
 * Card brands recognised from a card number's first digit; OTHER otherwise.
 */
package net.garlevel.hbt_wallet.helpers

enum class CardTypes {
    VISA, MASTER_CARD, AMERICAN_EXPRESS, OTHER
}
