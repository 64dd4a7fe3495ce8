/*
 * Builds a SlideUpPaymentComponent for a given Context. It attaches a card listener so that
 * picking a card updates the deposit form through the view model.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import android.content.Context
import androidx.compose.runtime.State
import net.garlevel.hbt_wallet.components.slideuppayments.component.SlideUpPaymentComponent
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.viewmodels.DepositCreditCardModel
import net.garlevel.hbt_wallet.models.payments.CreditCardDepositModel

internal class SlideUpPaymentComponentFactory(
    private val viewModel: DepositCreditCardModel,
    private val formList: State<CreditCardDepositModel>,
) : (Context) -> SlideUpPaymentComponent {
    override fun invoke(context: Context): SlideUpPaymentComponent {
        return SlideUpPaymentComponent(context).apply {
            // Each component gets its own callback over the same view model and form State.
            // Because formList.value is read at selection time, the callback copies the latest
            // form.
            creditCardListener = CreditCardSelectedCallback(viewModel, formList)
        }
    }
}
