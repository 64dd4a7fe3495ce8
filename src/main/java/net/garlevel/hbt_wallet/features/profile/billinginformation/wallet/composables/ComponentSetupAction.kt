/*
 * Sets up a SlideUpPaymentComponent on its first call, while its user is still null. It assigns
 * the current user, hides the wallet and copies the selected card's identifier into the deposit
 * form. Later calls leave everything unchanged once user is set.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import androidx.compose.runtime.State
import net.garlevel.hbt_wallet.components.slideuppayments.component.SlideUpPaymentComponent
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.viewmodels.DepositCreditCardModel
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.payments.CreditCardDepositModel

internal class ComponentSetupAction(
    private val viewModel: DepositCreditCardModel,
    private val user: State<AdjustedUserModel?>,
    private val formList: State<CreditCardDepositModel>,
) : (SlideUpPaymentComponent) -> Unit {
    override fun invoke(component: SlideUpPaymentComponent) {
        // When user.value is itself null, component.user stays null, so the next call runs this
        // setup again.
        if (component.user == null) {
            component.user = user.value
            component.showWallet = false

            // Null when the component has no selected card, which clears UniqueIdentifier in the form.
            val localUniqueIdentifier = component.selectedCard?.uniqueIdentifier
            viewModel.creditCardDepositModel.postValue(formList.value.copy(UniqueIdentifier = localUniqueIdentifier))
        }
    }
}
