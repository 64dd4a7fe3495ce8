package net.garlevel.hbt_wallet.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * The card number field of the add-a-card form (layout add_credit_card): a text field whose text
 * is read, cleared and marked with an error by AddCreditCardComponent.
 */
class CardValidationComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputEditText(context, attrs)
