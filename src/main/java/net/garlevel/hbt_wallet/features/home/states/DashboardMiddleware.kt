/*
 * Handles the two dashboard request actions in the store chain by first passing each action on,
 * then starting network requests whose results come back as new actions through dispatch. Each
 * fetch function builds its Retrofit calls on the calling thread, then runs them with Anko's
 * doAsync on a background thread. It copies a few values into the application prefs and dispatches
 * a Return action for the reducer to store. All other actions go straight to next without any side
 * effect.
 */
package net.garlevel.hbt_wallet.features.home.states

import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.PaymentTokenModel
import net.garlevel.hbt_wallet.redux.AppState
import net.garlevel.hbt_wallet.rest.common.CommonApiClient
import net.garlevel.hbt_wallet.rest.payments.PaymentApiClient
import net.garlevel.hbt_wallet.rest.users.UsersApiClient

import org.jetbrains.anko.doAsync
import org.rekotlin.Action

/**
 * Curried store middleware: it takes dispatch and a state getter (ignored here), then the next
 * handler, then each action.
 */
val dashboardMiddleware: ((Action) -> Unit, () -> AppState?) -> ((Action) -> Unit) -> (Action) -> Unit = { dispatch, _ ->
    { next ->
        { action ->
            when (action) {
                is DashboardState.Actions.RequestUserProfile -> {
                    // Forwarding first lets the request reach the rest of the chain before the
                    // fetch starts.
                    next(action)
                    getUserProfile(dispatch)
                }
                is DashboardState.Actions.RequestDashboardData -> {
                    next(action)
                    returnDashboardDate(dispatch)
                }
                else -> next(action)
            }
        }
    }
}

fun returnDashboardDate(dispatcher: (Action) -> Unit) {
    val commonClient =
        WatersportsApi().getClient()?.create(CommonApiClient::class.java)

    // This only creates the call object; nothing is sent until execute runs on the background
    // thread.
    val dashboard = commonClient!!.getDashboard()

    try {
        WatersportsApplication.watersportsApplicationContext.doAsync {
            // execute is synchronous, so it blocks the doAsync worker rather than the caller.
            val dashboardResponse = dashboard.execute()
            if (dashboardResponse.isSuccessful) {
                val dashboardResponseModel = dashboardResponse.body()
                // An unsuccessful response or an empty body dispatches nothing, so the dashboard
                // state keeps its previous data.
                if (dashboardResponseModel != null) {
                    // Both settings are written to prefs before the dispatch, so they are already
                    // stored when the reducer receives the model.
                    WatersportsApplication.prefs.canManageCreditCard = dashboardResponseModel.canManageCreditCards
                    WatersportsApplication.prefs.cardHandlingFee = dashboardResponseModel.creditCardHandlingFee
                    dispatcher(DashboardState.Actions.ReturnDashboardData(dashboardResponseModel))
                }
            }
        }
    } catch (e: Exception) {

    }


}

internal fun getUserProfile(dispatch: (Action) -> Unit) {
    val api = WatersportsApi()

    val userCall = api.getClient()?.create(UsersApiClient::class.java)
    val paymentCall = api.getClient()?.create(PaymentApiClient::class.java)

    val userProfile = userCall!!.getUserProfile()
    val userWallet = userCall.getUserWallet()
    // The card list request is keyed by the stored user id, which must already be set.
    val userCardList = paymentCall!!.getUserCreditCardList(PaymentTokenModel(WatersportsApplication.prefs.userId!!))

    try {
        WatersportsApplication.watersportsApplicationContext.doAsync {
            // The three calls run one after another on the same worker thread, and one combined
            // result is dispatched only after all of them finish.
            val profile = userProfile.execute()
            val wallet = userWallet.execute()
            val cards = userCardList.execute()

            // Without a selected property, fall back to the first one of the profile
            WatersportsApplication.prefs.currentProperty =
                if (WatersportsApplication.prefs.currentProperty == -1
                ) if ((profile.body()?.properties?.size ?: 0) > 0) profile.body()!!.properties!![0].propertyId else -1
                else WatersportsApplication.prefs.currentProperty

            // Any failed call yields a null body, so the matching part of the model is null rather
            // than stopping the dispatch.
            val userModel = AdjustedUserModel(
                profile.body(),
                cards.body()?.toMutableList(),
                wallet.body()
            )
            dispatch(DashboardState.Actions.ReturnUserProfile(userModel))

        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
