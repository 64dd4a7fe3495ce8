/*
 * Combines the app's feature reducers into the single root reducer that the ReKotlin store calls
 * for every dispatched action. Each incoming action goes to every feature reducer, along with that
 * feature's previous slice of AppState. The returned slices are assembled into a brand-new
 * AppState. No reducer can see another feature's slice, so a feature that needs data from
 * elsewhere must get it through the action itself.
 */
package net.garlevel.hbt_wallet.redux

import net.garlevel.hbt_wallet.admin.features.messages.states.adminMessageReducer
import net.garlevel.hbt_wallet.admin.features.transport.states.adminTransportReducer
import net.garlevel.hbt_wallet.admin.features.utilities.state.adminUtilityReducer
import net.garlevel.hbt_wallet.features.authentication.states.authenticationReducer
import net.garlevel.hbt_wallet.features.home.states.dashboardReducer
import net.garlevel.hbt_wallet.features.invoices.states.invoiceReducer
import net.garlevel.hbt_wallet.features.messaging.state.messageReducer
import net.garlevel.hbt_wallet.features.preapproval.states.preApprovalReducer
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.states.walletReducer
import net.garlevel.hbt_wallet.features.profile.linkedusers.states.linkedUserReducer
import net.garlevel.hbt_wallet.features.profile.states.userReducer
import net.garlevel.hbt_wallet.features.restaurantpurchases.state.restaurantReducer
import net.garlevel.hbt_wallet.features.routinemaintenance.state.routineMaintenanceReducer
import net.garlevel.hbt_wallet.features.transport.states.transportReducer
import net.garlevel.hbt_wallet.features.utilities.state.utilitiesReducer
import net.garlevel.hbt_wallet.features.voting.state.votingReducer
import net.garlevel.hbt_wallet.redux.network.networkReducer

import org.rekotlin.Action

/**
 * On the first call, when the store has no initial state, appState is null, and the safe calls
 * then pass null to every feature reducer, so each one builds its own starting slice. For example,
 * a NetworkAvailable action reaches all seventeen reducers, and any reducer that does not handle
 * it still returns a slice.
 */
fun appReducer(action: Action, appState: AppState?): AppState {
    // Arguments are named because the feature reducers use different parameter names for the prior
    // slice (state, loginState, stateLcl, inputState), so renaming one of those parameters breaks
    // this call.
    var state = AppState(
        loginState = authenticationReducer(
            action = action,
            loginState = appState?.loginState
        ),
        dashboardState = dashboardReducer(
            action = action,
            stateLcl = appState?.dashboardState
        ),
        messageState = messageReducer(
            action = action,
            state = appState?.messageState
        ),
        networkState = networkReducer(
            action = action,
            state = appState?.networkState
        ),
        userState = userReducer(
            action = action,
            state = appState?.userState
        ),
        preApprovalState = preApprovalReducer(
            action = action,
            state = appState?.preApprovalState
        ),
        walletState = walletReducer(
            action = action,
            state = appState?.walletState
        ),
        restaurantState = restaurantReducer(
            action = action,
            state = appState?.restaurantState
        ),
        adminUtilityState = adminUtilityReducer(
            action = action,
            inputState = appState?.adminUtilityState
        ),
        adminMessagingState = adminMessageReducer(
            action = action,
            state = appState?.adminMessagingState
        ),
        utilityState = utilitiesReducer(
            action = action,
            state = appState?.utilityState
        ),
        routineMaintenanceState = routineMaintenanceReducer(
            action = action,
            state = appState?.routineMaintenanceState
        ),
        transportState = transportReducer(
            action = action,
            state = appState?.transportState
        ),
        adminTransportState = adminTransportReducer(
            action = action,
            state = appState?.adminTransportState
        ),
        linkedUserState = linkedUserReducer(
            action = action,
            state = appState?.linkedUserState
        ),
        votingState = votingReducer(
            action = action,
            state = appState?.votingState
        ),
        invoiceState = invoiceReducer(
            action = action,
            state = appState?.invoiceState
        )
    )

    // Each dispatch yields a new object, and data-class equality makes two results equal only when
    // every slice is equal.
    return state
}
