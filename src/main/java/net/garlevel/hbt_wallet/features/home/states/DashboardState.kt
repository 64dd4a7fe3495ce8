/*
 * Holds the home dashboard's ReKotlin state: nullable data holders, four version counters, and a
 * MutableLiveData for each of the nine data holders. Nested Action classes come in two kinds.
 * Request and Return pairs cover the user profile and the dashboard data, and the Return actions
 * carry a payload that may be null. Notification actions carry either no value or one value.
 */
package net.garlevel.hbt_wallet.features.home.states

import androidx.lifecycle.MutableLiveData
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.DashboardModel
import net.garlevel.hbt_wallet.models.messaging.MessageListModel
import org.rekotlin.Action
import org.rekotlin.StateType

/**
 * Only the constructor properties take part in equals, hashCode and copy, so copy() runs the body
 * again and makes fresh LiveData objects.
 */
data class DashboardState(
    // Versions
    var userVersion: Int = 0,
    var dashboardModelVersion: Int = 0,
    var notificationMessageObjectVersion: Int = 0,
    var membershipVersion: Int = 0,
    // Data Holders
    var user: AdjustedUserModel? = null,
    var dashboardModel: DashboardModel? = null,
    var viewWallet: Boolean? = null,
    var utilitiesRateType: Int? = null,
    var notificationMessageObject: MessageListModel? = null,
    var viewRestaurantPurchases: Boolean? = null,
    var viewRoutineMaintenance: Boolean? = null,
    var viewPreApprovals: Boolean? = null,
    var viewTransport: TransportNotificationModel? = null
) : StateType {
    // Data Holders
    val dashboardLiveData = MutableLiveData<AdjustedUserModel>()
    /**
     * A MutableLiveData made with no argument holds no value until one is set.
     */
    val dashboardModelLiveData = MutableLiveData<DashboardModel>()
    val viewWalletLiveData = MutableLiveData<Boolean>()
    val utilitiesRateTypeLiveData = MutableLiveData<Int>()
    val notificationMessageObjectLiveData = MutableLiveData<MessageListModel>()
    val viewRestaurantPurchasesLiveData = MutableLiveData<Boolean>()
    val viewRoutineMaintenanceLiveData = MutableLiveData<Boolean>()
    val viewPreApprovalsLiveData = MutableLiveData<Boolean>()
    val viewTransportLiveData = MutableLiveData<TransportNotificationModel>()

    class Actions {
        class RequestUserProfile : Action
        class ReturnUserProfile(val user: AdjustedUserModel?) : Action
        class RequestDashboardData : Action
        class ReturnDashboardData(var dashboardModel: DashboardModel?) : Action

        // Notification Action Details
        class NotificationWallet : Action

        // The rate type is a plain Int, which matches the utilitiesRateType holder.
        class NotificationUtilities(val rateType: Int) : Action
        class NotificationMessages(val message: MessageListModel) : Action
        class NotificationRestaurant : Action
        class NotificationRoutineMaintenance : Action
        class NotificationPreApproval : Action
        class NotificationTransfer(val status: Int) : Action
    }
}
