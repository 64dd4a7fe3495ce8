/*
 * Computes the next profile state in the ReKotlin store for each dispatched action, starting from
 * a default UserState when none exists yet. Some branches replace the state with a copy() holding
 * the action's payload. Others change fields on the existing instance in place and push the same
 * values to LiveData holders, which observers receive asynchronously. Any action not listed here
 * comes back unchanged.
 */
package net.garlevel.hbt_wallet.features.profile.states

import kotlin.reflect.full.memberProperties

import net.garlevel.hbt_wallet.helpers.MenuHelper
import net.garlevel.hbt_wallet.models.CompanyBankDetailModel

import org.rekotlin.Action

/**
 * User reducer to handle actions
 */
fun userReducer(action: Action, state: UserState?): UserState {

    // A null state only happens before the first reduction, so a default UserState is built. It is
    // a var because most branches swap it for a copy.
    var state = state ?: UserState()
    when (action) {
        is UserState.Actions.ReturnUserProfile -> {
            // Changes the current instance in place rather than copying it, then publishes the
            // user, wallet and three menus. If action.user or its inner user is null, null is
            // posted for those values.
            state.user = action.user
            state.userLiveData.postValue(action.user)
            state.userWalletLiveData.postValue(action.user?.wallet)

            state.userMenuLiveData.postValue(action.user?.user?.let { MenuHelper.getMainMenuForUser(it) })
            state.userProfileMainMenuLiveData.postValue(action.user?.user?.let { MenuHelper.getMainProfileMenu(it) })
            state.userProfileMenuLiveData.postValue(action.user?.user?.let { MenuHelper.getProfileMenuForUser(it) })
        }
        is UserState.Actions.ReturnSettingsModel -> {
            // The counter goes up on every settings result, for example from 3 to 4, even when
            // settingsObject equals the previous one.
            state = state.copy(
                settingsVersion = state.settingsVersion + 1,
                settingsObject = action.settingsObject
            )
        }
        is UserState.Actions.DidUpdateSettings -> {
            state = state.copy(
                didUpdateSettings = action.didUpdateSettings
            )
        }
        is UserState.Actions.DidSaveUser -> {
            state = state.copy(
                didSave = action.didSave
            )
        }
        is UserState.Actions.DidRemoveUser -> {
            state = state.copy(didRemoveUser = action.didRemoveUser)
        }
        is UserState.Actions.ReturnContactInformation -> {
            state = state.copy(
                contactInformation = action.contactInformation
            )
        }
        is UserState.Actions.ReturnUserCreditStatus -> {
            state = state.copy(hasCreditCard = action.hasCreditCard)
        }
        is UserState.Actions.ConfirmTokenRemoved -> {
            // Set in place and also posted, so both readers of the field and LiveData observers
            // see the flag.
            state.hasRemovedToken = action.hasRemovedToken
            state.hasRemovedTokenLiveData.postValue(action.hasRemovedToken)
        }
        is UserState.Actions.HasAddedCreditCard -> {
            state = state.copy(
                hasAddedCreditCard = action.didAddCard
            )
        }
        is UserState.Actions.ReturnCardList -> {
            // Same counter pattern as settingsVersion: cardListVersion rises by one with each card
            // list received.
            state = state.copy(
                cardListVersion = state.cardListVersion + 1,
                cardList = action.cardList
            )
        }
        is UserState.Actions.ReturnCompanyBankingDetails -> {
            // Flatten the bank details into (property name, value) pairs
            state.companyBankingDetails = action.companyBankingDetails?.let { details ->
                CompanyBankDetailModel::class
                    .memberProperties
                    .associateBy { it.name }
                    .let { props ->
                        props.keys.associateWith {
                            // Builds a Map of property name to that property's value read from
                            // details, and toList turns it into name/value pairs. A null
                            // companyBankingDetails gives a null list.
                            props[it]?.get(details)
                        }
                    }
                    .toList()
            }
            // Repeats the same reflection pass to build a second list for observers, rather than
            // reusing the list stored just above.
            state.companyBankDetailModelLiveData.postValue(action.companyBankingDetails?.let { details ->
                CompanyBankDetailModel::class
                    .memberProperties
                    .associateBy { it.name }
                    .let { props ->
                        props.keys.associateWith {
                            props[it]?.get(details)
                        }
                    }
                    .toList()
            })
        }
        is UserState.Actions.WalletPostResult -> {
            state.walletDepositResponse = action.walletDepositResponse
            state.didDepositFromWallet.postValue(action.walletDepositResponse)
        }
        is UserState.Actions.ReturnWalletBalance -> {
            // Keeps the wallet nested in the user in step with walletBalances. Because of the ?.
            // call, this step is skipped when no user is loaded.
            state.user?.wallet = action.wallet
            state.walletBalances = action.wallet
            state.walletBalancesLiveData.postValue(action.wallet)
        }
        is UserState.Actions.DidDeleteCreditCard -> {
            state = state.copy(
                didDeleteCreditCard = action.didDelete
            )
        }
        is UserState.Actions.DidUpdateBillingInformation -> {
            state = state.copy(
                didUpdateBillingInformation = action.didUpdateBillingInformation
            )
        }
        is UserState.Actions.DidDepositFromCreditCard -> {
            state.didDepositFromCard.postValue(action.didDepositFromCreditCard)
            // Posts the deposit result, then clears the in-progress flag whether the deposit
            // succeeded or not.
            state.isDepositing.postValue(false)
        }
        is UserState.Actions.DidMArkCardAsDefault -> {
            state = state.copy(
                didMArkCardAsDefault = action.didMArkCardAsDefault
            )
        }
        is UserState.Actions.ReturnFilteredGuests -> {
            state = state.copy(
                guests = action.guests
            )
        }
        is UserState.Actions.DidFundFriend -> {
            state = state.copy(
                fundFriendResponse = action.fundFriendResponse
            )
        }
        is UserState.Actions.DidMakeWalletDefault -> {
            state = state.copy(
                didMakeWalletDefault = action.didMakeWalletDefault
            )
        }
        is UserState.Actions.DidSetBillingInformation -> {
            // Clears the saving flag before posting the outcome, so a failed save also ends the
            // saving state.
            state.isSavingBillingInformation.postValue(false)
            state.didSaveBillingInformation.postValue(action.success)
        }
    }
    // Returns either the same instance changed in place or a new copy, depending on which branch
    // ran.
    return state
}
