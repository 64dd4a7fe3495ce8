/*
 * Classifies card numbers by their first digit into a CardTypes value or a drawable, and maps a
 * CardTypes value to the same drawables.
 */
package net.garlevel.hbt_wallet.helpers

import net.garlevel.hbt_wallet.R

class CreditCardCheck {
    companion object {
        /**
         * The number must be non-empty, since first() throws on an empty string; "4111…" gives
         * VISA and "6011…" gives OTHER.
         */
        fun getCreditCardTypeByNumber(number: String): CardTypes {
            return when {
                number.first().toString() == "4"  -> CardTypes.VISA
                number.first().toString() == "5"  -> CardTypes.MASTER_CARD
                number.first().toString() == "3"  -> CardTypes.AMERICAN_EXPRESS
                else -> CardTypes.OTHER
            }
        }

        /**
         * Uses the same digit rule as getCreditCardTypeByNumber, so its result equals
         * getDrawableByCardType applied to that type.
         */
        fun getDrawableByNumber(number: String): Int {
            return  when {
                number.first().toString() == "4" -> R.drawable.ic_visa
                number.first().toString() == "5" -> R.drawable.mastercard
                number.first().toString() == "3" -> R.drawable.ic_american_express
                else -> R.drawable.ic_card_other
            }
        }

        fun getDrawableByCardType(type: CardTypes): Int {
            return when (type) {
                CardTypes.VISA  -> R.drawable.ic_visa
                CardTypes.MASTER_CARD -> R.drawable.mastercard
                // The else branch covers OTHER.
                CardTypes.AMERICAN_EXPRESS -> R.drawable.ic_american_express
                else -> R.drawable.ic_card_other
            }
        }
    }
}
