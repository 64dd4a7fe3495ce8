/*
 * Defines the root state tree that the ReKotlin store holds and that appReducer rebuilds on each
 * action. Each property is one feature's slice, nullable and defaulting to null, so AppState() is
 * a valid empty tree before any reducer has run.
 */
package net.garlevel.hbt_wallet.redux

import net.garlevel.hbt_wallet.admin.features.messages.states.AdminMessagingState
import net.garlevel.hbt_wallet.admin.features.transport.states.AdminTransportState
import net.garlevel.hbt_wallet.admin.features.utilities.state.AdminUtilityState
import net.garlevel.hbt_wallet.features.authentication.states.LoginState
import net.garlevel.hbt_wallet.features.home.states.DashboardState
import net.garlevel.hbt_wallet.features.invoices.states.InvoiceState
import net.garlevel.hbt_wallet.features.messaging.state.MessageState
import net.garlevel.hbt_wallet.features.preapproval.states.PreApprovalState
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.states.WalletState
import net.garlevel.hbt_wallet.features.profile.linkedusers.states.LinkedUserState
import net.garlevel.hbt_wallet.features.profile.states.UserState
import net.garlevel.hbt_wallet.features.restaurantpurchases.state.RestaurantState
import net.garlevel.hbt_wallet.features.routinemaintenance.state.RoutineMaintenanceState
import net.garlevel.hbt_wallet.features.transport.states.TransportStates
import net.garlevel.hbt_wallet.features.utilities.state.UtilitiesState
import net.garlevel.hbt_wallet.features.voting.state.VotingState
import net.garlevel.hbt_wallet.redux.network.NetworkState

import org.rekotlin.StateType

/**
 * Because this is a data class, equals, hashCode and copy cover all seventeen slices. Each
 * property name must match the named argument used in appReducer's constructor call. StateType is
 * the ReKotlin marker interface that lets the store accept this class as its state.
 */
data class AppState(
    var loginState: LoginState? = null,
    var dashboardState: DashboardState? = null,
    var messageState: MessageState? = null,
    var networkState: NetworkState? = null,
    var userState: UserState? = null,
    var preApprovalState: PreApprovalState? = null,
    var walletState: WalletState? = null,
    var restaurantState: RestaurantState? = null,
    var adminUtilityState: AdminUtilityState? = null,
    var adminMessagingState: AdminMessagingState? = null,
    var utilityState: UtilitiesState? = null,
    var routineMaintenanceState: RoutineMaintenanceState? = null,
    var transportState: TransportStates? = null,
    var adminTransportState: AdminTransportState? = null,
    var linkedUserState: LinkedUserState? = null,
    var votingState : VotingState? = null,
    var invoiceState : InvoiceState? = null
): StateType
