/*
 * Displays a wallet balance as a formatted price inside an inflated card layout, refreshing the
 * text each time the balance is assigned.
 */
package net.garlevel.hbt_wallet.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.helpers.AppHelpers

class WalletItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    /**
     * Resolved lazily on first use, after init has inflated the layout into this view.
     */
    private val walletBalanceView by lazy { findViewById<TextView>(R.id.card_name) }

    private fun updateBalanceText() {
        walletBalanceView.text = AppHelpers.formatFloatToPrice(walletBalance)
    }

    /**
     * The initial 0f is never rendered; the text only appears once a value is assigned.
     */
    var walletBalance: Float = 0f
        set(value) {
            field = value
            updateBalanceText()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.restaurant_component_card, this, true)
    }
}
