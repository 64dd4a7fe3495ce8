/*
 * Intercepts user-profile Redux actions in a ReKotlin middleware chain and starts the matching
 * request helper for each. Every matched action is first handed to next, so the rest of the chain
 * and the reducers see it. Only after that is a helper called with dispatch, so any result actions
 * it sends start again from the top of the store's chain. Actions that no branch matches go on to
 * next unchanged and start no work here.
 */
package net.garlevel.hbt_wallet.features.profile.states

import org.rekotlin.Action

/**
 * The next function continues the chain below this middleware. The dispatch function, supplied by
 * UserMiddlewareNextFactory, sends new actions back through the whole store.
 */
internal class UserMiddlewareActionHandler(
    private val next: (Action) -> Unit,
    private val dispatch: (Action) -> Unit
) : @JvmSuppressWildcards
    (Action) -> Unit {
    // Each branch calls next exactly once, so this middleware never drops or duplicates an action.
    override fun invoke(action: Action) {
        // The match is by type, so an action object's fields are read only inside its own branch.
        when(action){
            is UserState.Actions.RequestMainUserProfileWithPaymentInformation -> {
                // This branch only forwards the action and starts no helper, unlike the others.
                next(action)
            }
            is UserState.Actions.RequestUserProfile ->{
                // Forwarding comes before the helper call in every branch. If a helper dispatches
                // a result at once, the request action has already been reduced before the result
                // arrives.
                next(action)
                // The helper gets dispatch and not next, so its results also pass through this
                // handler's when block.
                getUserProfile(dispatch)
            }
            is UserState.Actions.SaveProfile -> {
                next(action)
                saveUser(action.user, dispatch)
            }
            is UserState.Actions.SaveProfileWithImage -> {
                next(action)
                uploadImageAndSaveUser(action.file, action.user, dispatch)
            }
            is UserState.Actions.SaveNewDependent -> {
                next(action)
                createDependent(action.dependent, dispatch)
            }
            is UserState.Actions.UpdateCurrentDependent -> {
                next(action)
                updateDependent(action.dependent, dispatch)
            }
            is UserState.Actions.RemoveUser -> {
                next(action)
                removeUser(action.userToRemove,dispatch)
            }
            is UserState.Actions.RequestContactInformation->{
                next(action)
                getContactInformation(dispatch)
            }
            is UserState.Actions.RequestUserCreditStatus ->{
                next(action)
                getUserCreditCardStatus(dispatch)
            }
            is UserState.Actions.RequestCardList ->{
                next(action)
                requestCardList(dispatch)
            }
            is UserState.Actions.RemoveFcmToken->{
                next(action)
                removeFcmToken(dispatch)
            }
            is UserState.Actions.AddCeditCard->{
                next(action)
                addCreditCard(action.card,dispatch)
            }
            is UserState.Actions.RequestCompanyBankingDetails-> {
                next(action)
                getCompanyBankDetails(dispatch)
            }
            is UserState.Actions.PostWalletDeposit->{
                next(action)
                postWalletDeposit(action.deposit,dispatch)
            }
            is UserState.Actions.RequestWalletBalance ->{
                next(action)
                requestWalletBalance(dispatch)
            }
            is UserState.Actions.DeleteCreditCard->{
                next(action)
                deleteCreditCard(action.creditCardDeleteModel,dispatch)
            }
            is UserState.Actions.UpdateBillingInformation->{
                next(action)
                updateBillingInformation(action.billingInformation,dispatch)
            }
            is UserState.Actions.DepositFundsFromCreditCard->{
                next(action)
                depositFromCreditToWallet(action.deposit,dispatch)
            }
            is UserState.Actions.MarkCardAsDefault->{
                next(action)
                // Both the card number and its list position travel with the action, so the helper
                // receives both.
                markCardAsDefault(action.cardUniqueNumber,action.position,dispatch)
            }
            is UserState.Actions.RequestFilteredGuests->{
                next(action)
                getFilteredGuests(action.filters,dispatch)
            }
            is UserState.Actions.FundFriendFromCreditCard ->{
                next(action)
                fundFriendFromCreditcard(action.model, dispatch)
            }
            is UserState.Actions.FundFriendFromWallet ->{
               next(action)
                fundFriendFromWallet(action.model, dispatch)
            }
            is UserState.Actions.MakeWalletDefault ->{
                next(action)
                makeWalletDefault(dispatch)
            }
            is UserState.Actions.RequestSettingsModel ->{
                next(action)
                getUserSettings(dispatch)
            }
            is UserState.Actions.UpdateSettings ->{
                next(action)
                updateUserSettings(action.settings, dispatch)
            }
            is UserState.Actions.SetBillingInformation->{
                next(action)
                // Billing account holder and billing address arrive as two separate values from
                // one action.
                setBillingInformation(action.billingAccountHolder, action.billingAddress, dispatch)
            }
            else -> next(action)
        }
    }
}
