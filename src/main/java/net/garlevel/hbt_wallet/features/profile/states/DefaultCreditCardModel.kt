/*
 * Holds a card's position and a flag for whether it was updated, as one immutable value.
 */
package net.garlevel.hbt_wallet.features.profile.states

data class DefaultCreditCardModel(
        val position: Int,
        val didUpdate: Boolean
)
