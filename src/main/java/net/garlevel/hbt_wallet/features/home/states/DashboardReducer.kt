/*
 * Applies dashboard actions to one DashboardState by mutating it in place and returning that same
 * object. Most cases push the new value to a LiveData for observers. Some also keep it in a plain
 * field, and the two data results bump a version counter. Actions it does not match leave the
 * state untouched.
 */
package net.garlevel.hbt_wallet.features.home.states

import org.rekotlin.Action

fun dashboardReducer(action: Action, stateLcl: DashboardState?): DashboardState {
    // Before any state exists, a default DashboardState is created.
    var state = stateLcl ?: DashboardState()

    when (action) {
        is DashboardState.Actions.NotificationMessages -> {
            // postValue is used because the middleware dispatches from a doAsync worker thread.
            // Posts that pile up before the main thread runs deliver only the last value.
            state.notificationMessageObjectLiveData.postValue(action.message)
            state.notificationMessageObject = action.message
        }
        is DashboardState.Actions.ReturnDashboardData -> {
            state.dashboardModelLiveData.postValue(action.dashboardModel)
            state.dashboardModel = action.dashboardModel
            // The counter rises by one per delivery, so two equal models in a row still give
            // different versions.
            state.dashboardModelVersion = state.dashboardModelVersion + 1
        }
        is DashboardState.Actions.ReturnUserProfile -> {
            state.user = action.user
            state.userVersion = state.userVersion + 1
            state.dashboardLiveData.postValue(action.user)
        }
        is DashboardState.Actions.NotificationUtilities -> {
            state.utilitiesRateTypeLiveData.postValue(action.rateType)
        }
        is DashboardState.Actions.NotificationRestaurant -> {
            // These notifications carry no payload; posting true is the whole signal.
            state.viewRestaurantPurchasesLiveData.postValue(true)
        }
        is DashboardState.Actions.NotificationRoutineMaintenance -> {
            state.viewRoutineMaintenanceLiveData.postValue(true)
        }
        is DashboardState.Actions.NotificationWallet -> {
            state.viewWalletLiveData.postValue(true)
        }
        is DashboardState.Actions.NotificationPreApproval -> {
            state.viewPreApprovalsLiveData.postValue(true)
        }
        is DashboardState.Actions.NotificationTransfer -> {
            // The LiveData and the field each get their own TransportNotificationModel built from
            // the same status.
            state.viewTransportLiveData.postValue(TransportNotificationModel(action.status))
            state.viewTransport = TransportNotificationModel(action.status)
        }
    }
    return state
}
