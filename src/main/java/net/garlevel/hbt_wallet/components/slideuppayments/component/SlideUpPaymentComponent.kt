/*
 * A horizontal row that shows the current payment source, either the wallet balance or a masked
 * credit card, and shows a progress bar instead while no user is set. Assigning user switches the
 * loading state and runs setDisplays, which picks the default card or falls back to the wallet.
 * Tapping the row opens a SlideUpPayments fragment over the activity. The card picked there is
 * stored in selectedCard before it is passed to creditCardListener.
 */
package net.garlevel.hbt_wallet.components.slideuppayments.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.slideuppayments.SlideUpPayments
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.helpers.AppHelpers
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.payments.CreditCardModel

class SlideUpPaymentComponent: LinearLayout {
    /**
     * The initializer writes the backing field directly, so the setter only runs on later
     * assignments.
     */
    var ammountToPay: Float? = 0F
        set(value) {
            field = value
            setDisplays()
        }

    var user: AdjustedUserModel? = null
        set(value) {
            field = value
            // A null user shows the progress bar and hides the label; a non-null user does the
            // reverse.
            setLoading(value == null)
            setDisplays()
        }

    var selectedCard: CreditCardModel? = null
        set(value) {
            // Assigning the same card is ignored; a null assignment always rewrites the wallet
            // label.
            if(value != field || value == null)
            {
                field = value
                if(field != null)
                {
                    cardName.text = "Credit Card - ${field?.maskedNumber}"
                    paymentTypeName = "Credit Card - ${field?.maskedNumber}"
                }
                else
                {
                    cardName.text = "Wallet - ${AppHelpers.formatFloatToPrice(user?.wallet?.balance)}"
                    paymentTypeName = "Wallet - ${AppHelpers.formatFloatToPrice(user?.wallet?.balance)}"
                }
            }
        }

    var paymentTypeName: String? = null
    /**
     * These lookups are lazy, so they resolve only after the constructor has inflated the layout.
     */
    private val parentHolder: RelativeLayout by lazy{findViewById<RelativeLayout>(R.id.payment_type)}
    private val textHolder: LinearLayout by lazy{findViewById<LinearLayout>(R.id.text_holder)}
    private val cardName: TextView by lazy{findViewById<TextView>(R.id.card_name)}
    private val progress: ProgressBar by lazy{findViewById<ProgressBar>(R.id.progress)}
    /**
     * Starts as true, so setLoading(true) does nothing until a different value arrives.
     */
    private var loading: Boolean? = true
    var creditCardListener: CardSelectedCallback? = null
    /**
     * Read only by setDisplays, so changing it takes effect the next time user or ammountToPay is
     * assigned.
     */
    var showWallet: Boolean = true
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        LayoutInflater.from(context).inflate(R.layout.slide_up_payment_component_view, this, true)
        this.orientation = HORIZONTAL

        parentHolder.setSafeOnClickListener {
            // Throws ClassCastException if the view's context is not an AppCompatActivity.
            val fm: FragmentManager = (context as AppCompatActivity).getSupportFragmentManager()
            // selectedCard is assigned first, so the listener already sees the updated label and
            // paymentTypeName.
            val settingsView = SlideUpPayments(user){card->
                selectedCard = card
                creditCardListener?.cardSelecetd(card)
            }
            val ft: FragmentTransaction = fm.beginTransaction()
            // The four animations are for enter, exit, pop-enter and pop-exit, in that order.
            ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )

            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

            // Adds the sheet on top of the activity's content and puts it on the back stack, so
            // Back removes it.
            ft.add(android.R.id.content, settingsView).addToBackStack(null)
                .commit()
        }

    }

    private fun setDisplays(){
        if(showWallet)
        {
            // With defaultPaymentType 2 and three cards, the else branch runs. With type 1, no
            // cards, or a null user, the wallet is shown.
            if(user?.user?.defaultPaymentType != 2 || (user?.creditCards?.size ?: 0) <= 0 )
            {
                // The label is written directly here as well as in the setter.
                selectedCard = null
                cardName.text = "Wallet - ${AppHelpers.formatFloatToPrice(user?.wallet?.balance)}"
                paymentTypeName = "Wallet - ${AppHelpers.formatFloatToPrice(user?.wallet?.balance)}"
            }
            else
            {
                // If no card has isDefault true, this yields null and the setter falls back to the
                // wallet label.
                selectedCard = user?.creditCards?.firstOrNull{it.isDefault == true}
            }
        }
        else
        {
            selectedCard = user?.creditCards?.firstOrNull{it.isDefault == true}
        }

    }

    /**
     *LOADING METHODS
     */
    fun isLoading(): Boolean?{
        return loading
    }

    fun setLoading(value: Boolean?){
        if(value != loading)
        {
            loading = value
            // A null loading value counts as not loading, so the text is shown.
            progress.visibility = if(loading  == true)  View.VISIBLE else View.GONE
            textHolder.visibility = if(loading  == true) View.GONE else View.VISIBLE
        }
    }
}
