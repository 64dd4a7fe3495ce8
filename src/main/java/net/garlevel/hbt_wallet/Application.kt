/*
 * Declares the single app-wide ReKotlin store that holds AppState. appReducer computes each new
 * state, and one middleware per feature area, including the admin screens, sees every dispatched
 * action first. As a top-level property, it is created when this file's class is first loaded, and
 * every importer shares that one instance.
 */
package net.garlevel.hbt_wallet

import net.garlevel.hbt_wallet.admin.features.messages.states.adminMessagesMiddleware
import net.garlevel.hbt_wallet.admin.features.transport.states.adminTransportMiddleware
import net.garlevel.hbt_wallet.admin.features.utilities.state.adminUtilityMiddleware
import net.garlevel.hbt_wallet.features.authentication.middleware.loginMiddleware
import net.garlevel.hbt_wallet.features.home.states.dashboardMiddleware
import net.garlevel.hbt_wallet.features.invoices.states.invoiceMiddleware
import net.garlevel.hbt_wallet.features.messaging.state.messageMiddleware
import net.garlevel.hbt_wallet.features.preapproval.states.preApprovalMiddleware
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.states.walletMiddleware
import net.garlevel.hbt_wallet.features.profile.states.UserMiddlewareFactory
import net.garlevel.hbt_wallet.features.restaurantpurchases.state.restaurantMiddleware
import net.garlevel.hbt_wallet.features.routinemaintenance.state.routineMaintenanceMiddleware
import net.garlevel.hbt_wallet.features.transport.states.transportMiddleware
import net.garlevel.hbt_wallet.features.utilities.state.utilitiesMiddleware
import net.garlevel.hbt_wallet.features.voting.state.votingMiddleware
import net.garlevel.hbt_wallet.redux.AppState
import net.garlevel.hbt_wallet.redux.appReducer
import org.rekotlin.Store

/**
 * With state = null, appReducer must build the initial AppState itself from a null state.
 * Middleware wraps the dispatch function so that actions pass through the list from first to last
 * before reaching the reducer. A middleware earlier in the list can therefore act on, or hold
 * back, an action before later ones see it.
 */
public val store: Store<AppState> = Store(
    reducer = ::appReducer,
    state = null,
    middleware = listOf(
        loginMiddleware,
        dashboardMiddleware,
        messageMiddleware,
        UserMiddlewareFactory,
        preApprovalMiddleware,
        walletMiddleware,
        restaurantMiddleware,
        routineMaintenanceMiddleware,
        utilitiesMiddleware,
        transportMiddleware,
        adminUtilityMiddleware,
        adminMessagesMiddleware,
        adminTransportMiddleware,
        votingMiddleware,
        invoiceMiddleware
    )
)
