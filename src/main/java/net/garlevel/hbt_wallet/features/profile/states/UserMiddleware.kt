/*
 * Connects user-profile, payment, wallet, settings and dependent actions to the backend. The
 * middleware matches each request action and calls one handler, then always forwards the action
 * with next. Each handler builds a service interface from WatersportsApi's client and prepares the
 * call on the dispatching thread. It then runs the call synchronously inside doAsync and later
 * dispatches a result action, usually named Did…, Return… or Has…, from that background thread.
 * Handlers read the current user's userId, parentId and fcmToken from
 * WatersportsApplication.prefs. Reducers therefore see the request action first and its result
 * action afterwards, except in the few synchronous branches noted below.
 */
package net.garlevel.hbt_wallet.features.profile.states

import com.google.gson.Gson
import java.io.File
import java.util.UUID
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.features.profile.linkedusers.states.LinkedUserState
import net.garlevel.hbt_wallet.models.AddCreditCardModel
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.EventResponseModel
import net.garlevel.hbt_wallet.models.PaymentTokenModel
import net.garlevel.hbt_wallet.models.fcm.FcmRemoveTokenModel
import net.garlevel.hbt_wallet.models.payments.CreditCardDepositModel
import net.garlevel.hbt_wallet.models.payments.CreditCardModel
import net.garlevel.hbt_wallet.models.payments.CreditCardWalletResponse
import net.garlevel.hbt_wallet.models.payments.DefaultCreditcardModel
import net.garlevel.hbt_wallet.models.payments.DeleteCreditCardModel
import net.garlevel.hbt_wallet.models.payments.FundFriendModel
import net.garlevel.hbt_wallet.models.payments.WalletDepositModel
import net.garlevel.hbt_wallet.models.user.BillingAddressModel
import net.garlevel.hbt_wallet.models.user.BillingInformationModel
import net.garlevel.hbt_wallet.models.user.BillingModel
import net.garlevel.hbt_wallet.models.user.SettingsPostModel
import net.garlevel.hbt_wallet.models.user.UserProfileModel
import net.garlevel.hbt_wallet.redux.AppState
import net.garlevel.hbt_wallet.rest.company.CompanyApiClient
import net.garlevel.hbt_wallet.rest.fcm.FcmApiClient
import net.garlevel.hbt_wallet.rest.media.MediaApiClient
import net.garlevel.hbt_wallet.rest.payments.PaymentApiClient
import net.garlevel.hbt_wallet.rest.users.UsersApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.jetbrains.anko.doAsync
import org.rekotlin.DispatchFunction
import org.rekotlin.Middleware

/**
 * Curried in the order the middleware API expects: dispatch and getState, then next, then action.
 * The handler call comes first and only schedules background work, so next(action) is normally
 * reached before any result is dispatched. Actions that no branch matches reach next untouched.
 */
var userMiddleware: Middleware<AppState> = { dispatch, getState ->
    { next ->
        { action ->
            when (action) {
                is UserState.Actions.RequestUserProfile -> getUserProfile(dispatch)
                is UserState.Actions.RequestCardList -> requestCardList(dispatch)
                is UserState.Actions.SaveProfile -> saveUser(action.user, dispatch)
                is UserState.Actions.SaveProfileWithImage -> uploadImageAndSaveUser(action.file, action.user, dispatch)
                is UserState.Actions.RemoveUser -> removeUser(action.userToRemove, dispatch)
                is UserState.Actions.SaveNewDependent -> createDependent(action.dependent, dispatch)
                is UserState.Actions.UpdateCurrentDependent -> updateDependent(action.dependent, dispatch)
                is UserState.Actions.RequestContactInformation -> getContactInformation(dispatch)
                is UserState.Actions.RequestUserCreditStatus -> getUserCreditCardStatus(dispatch)
                is UserState.Actions.RemoveFcmToken -> removeFcmToken(dispatch)
                is UserState.Actions.AddCeditCard -> addCreditCard(action.card, dispatch)
                is UserState.Actions.RequestCompanyBankingDetails -> getCompanyBankDetails(dispatch)
                is UserState.Actions.PostWalletDeposit -> postWalletDeposit(action.deposit, dispatch)
                is UserState.Actions.RequestWalletBalance -> requestWalletBalance(dispatch)
                is UserState.Actions.DeleteCreditCard -> deleteCreditCard(action.creditCardDeleteModel, dispatch)
                is UserState.Actions.UpdateBillingInformation -> updateBillingInformation(action.billingInformation, dispatch)
                is UserState.Actions.DepositFundsFromCreditCard -> depositFromCreditToWallet(action.deposit, dispatch)
                is UserState.Actions.MarkCardAsDefault -> markCardAsDefault(action.cardUniqueNumber, action.position, dispatch)
                is UserState.Actions.RequestFilteredGuests -> getFilteredGuests(action.filters, dispatch)
                is UserState.Actions.FundFriendFromWallet -> fundFriendFromWallet(action.model, dispatch)
                is UserState.Actions.FundFriendFromCreditCard -> fundFriendFromCreditcard(action.model, dispatch)
                is UserState.Actions.MakeWalletDefault -> makeWalletDefault(dispatch)
                is UserState.Actions.RequestSettingsModel -> getUserSettings(dispatch)
                is UserState.Actions.UpdateSettings -> updateUserSettings(action.settings, dispatch)
                is UserState.Actions.SetBillingInformation -> setBillingInformation(action.billingAccountHolder, action.billingAddress, dispatch)
            }
            // Every action, matched or not, continues down the chain, so this middleware never
            // swallows a request action.
            next(action)
        }
    }
}

/**
 * Both arguments may be null and are wrapped in BillingModel as given. The response body is
 * ignored: DidSetBillingInformation is true only for a 2xx status, and false for any other status
 * or any exception.
 */
internal fun setBillingInformation(billingAccountHolder: String?, billingAddress: BillingAddressModel?, dispatch: DispatchFunction) {
    val watersportsApi = WatersportsApi()
    // The !! throws on the dispatching thread, before any background work starts, if getClient
    // returns null; no result action follows in that case.
    val client = watersportsApi
        .getClient()!!
        .create(UsersApiClient::class.java)

    // Only builds the request; execute() below blocks, which is why it runs inside doAsync and not
    // here.
    val call = client.updateBillingInformationModel(BillingModel(billingAccountHolder, billingAddress))

    // doAsync runs the block on a background thread, so the dispatch calls inside it also come
    // from that thread.
    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val response = call.execute()

            if(response.isSuccessful){
                dispatch(UserState.Actions.DidSetBillingInformation(true))
            }
            else{
                dispatch(UserState.Actions.DidSetBillingInformation(false))
            }
        }
        catch (e: Exception){
            e.printStackTrace()
            dispatch(UserState.Actions.DidSetBillingInformation(false))
        }
    }
}

/**
 * On a 2xx status the body goes into ReturnSettingsModel unchanged, even if it is null. Any other
 * status or exception also yields null, so receivers cannot tell an empty 2xx body from a failure.
 */
internal fun getUserSettings(dispatch: DispatchFunction) {
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(UsersApiClient::class.java)

    val userSettings = client.getUserSettings()

    WatersportsApplication.watersportsApplicationContext.doAsync{
        try {
            val response = userSettings.execute()

            if (response.isSuccessful) {
                val model = response.body()
                dispatch(UserState.Actions.ReturnSettingsModel(model))
            } else {
                dispatch(UserState.Actions.ReturnSettingsModel(null))
            }
        }
        catch (e: Exception){
            e.printStackTrace()
            dispatch(UserState.Actions.ReturnSettingsModel(null))
        }
    }
}

/**
 * Only the status is used. DidUpdateSettings(true) means a 2xx response, and false covers both
 * error statuses and exceptions thrown by execute.
 */
internal fun updateUserSettings(model: SettingsPostModel, dispatch: DispatchFunction){
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(UsersApiClient::class.java)

    val call = client.updateUserSettings(model)

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val response = call.execute()

            if(response.isSuccessful){
                dispatch(UserState.Actions.DidUpdateSettings(true))
            }
            else{
                dispatch(UserState.Actions.DidUpdateSettings(false))
            }
        }
        catch (e: Exception){
            e.printStackTrace()
            dispatch(UserState.Actions.DidUpdateSettings(false))
        }
    }
}

/**
 * The wallet is identified only by the stored userId. If prefs.userId is null, the !! throws here
 * on the dispatching thread, before any request is built.
 */
internal fun makeWalletDefault(dispatch: DispatchFunction){
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(PaymentApiClient::class.java)

    val call = client.makeWalletDefault(PaymentTokenModel(WatersportsApplication.prefs.userId!!))

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val response = call.execute()

            if(response.isSuccessful){
                dispatch(UserState.Actions.DidMakeWalletDefault(true))
            }
            else{
                dispatch(UserState.Actions.DidMakeWalletDefault(false))
            }
        }
        catch (e: Exception){
            e.printStackTrace()
            dispatch(UserState.Actions.DidMakeWalletDefault(false))
        }
    }
}

/**
 * On a 2xx status the body is forwarded as is and may be null. Otherwise a
 * CreditCardWalletResponse is built locally: false first, a user-facing message fourth, the rest
 * null or false. fundFriendFromWallet emits the same shape through the same DidFundFriend action,
 * so the action alone does not show which funding source was used.
 */
internal fun fundFriendFromCreditcard(model: FundFriendModel, dispatch: DispatchFunction){
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(PaymentApiClient::class.java)

    val call = client.fundGuestFromCreditCard(model)

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val response = call.execute()

            if(response.isSuccessful) {
                val walletResponse = response.body()
                dispatch(UserState.Actions.DidFundFriend(walletResponse))
            }
            else {
                // Built positionally, so the argument order must follow CreditCardWalletResponse's
                // constructor; the message lands in the fourth slot.
                dispatch(
                    UserState.Actions.DidFundFriend(
                        CreditCardWalletResponse(
                            false,
                            null,
                            null,
                            "Failed to transfer funds. Please try again later.",
                            null,
                            false,
                            null
                        )
                    )
                )
            }
        }
        catch (e: Exception){
            e.printStackTrace()
            dispatch(UserState.Actions.DidFundFriend(CreditCardWalletResponse(
                false,
                null,
                null,
                "Failed to transfer funds. Please try again later.",
                null,
                false,
                null
            )))
        }
    }
}

/**
 * Same flow as fundFriendFromCreditcard, but sends the model to fundGuestFromWallet. Success
 * forwards the possibly null body, and every failure path builds the same locally made failure
 * response.
 */
internal fun fundFriendFromWallet(model: FundFriendModel, dispatch: DispatchFunction){
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(PaymentApiClient::class.java)

    val call = client.fundGuestFromWallet(model)

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val response = call.execute()

            if(response.isSuccessful) {
                val walletResponse = response.body()
                dispatch(UserState.Actions.DidFundFriend(walletResponse))
            }
            else{
                dispatch(UserState.Actions.DidFundFriend(CreditCardWalletResponse(
                    false,
                    null,
                    null,
                    "Failed to transfer funds. Please try again later.",
                    null,
                    false,
                    null
                )))
            }
        }
        catch (e: Exception){
            e.printStackTrace()
            dispatch(UserState.Actions.DidFundFriend(CreditCardWalletResponse(
                false,
                null,
                null,
                "Failed to transfer funds. Please try again later.",
                null,
                false,
                null
            )))
        }
    }
}

/**
 * The filters string goes to getFilteredGuestProfiles unchanged. Any further narrowing happens
 * only on the client side below.
 */
internal fun getFilteredGuests(filters: String, dispatch: DispatchFunction){

    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(UsersApiClient::class.java)

    // Only prepared here; executed inside doAsync.
    val getFilters = client.getFilteredGuestProfiles(filters)

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val response = getFilters.execute()

            if(response.isSuccessful){
                // A var so the filtered list can replace it. With userId "u1", a type-4 guest
                // whose parentUserId is "u1" is dropped, while a type-4 guest of "u2" and a type-3
                // guest of "u1" are kept. If prefs.userId is null, only type-4 guests with a null
                // parentUserId are dropped. A null body stays null through the safe call.
                var guests = response.body()

                // Leave out type 4 profiles whose parent is the current user
                guests = guests?.filter { (it.type == 4 && it.parentUserId == WatersportsApplication.prefs.userId) == false }

                // Dispatches the filtered list, or null when the body was missing. Non-2xx
                // statuses and exceptions dispatch null as well.
                dispatch(UserState.Actions.ReturnFilteredGuests(guests))
            }
            else{
                dispatch(UserState.Actions.ReturnFilteredGuests(null))
            }
        }
        catch (e: Exception){
            e.printStackTrace()
            dispatch(UserState.Actions.ReturnFilteredGuests(null))
        }
    }
}

/**
 * Only userId and the card's unique number are sent. position never goes to the server; it is
 * echoed back in DefaultCreditCardModel with the success flag so the receiver can match the result
 * to the list row it came from.
 */
internal fun markCardAsDefault(uniqueNumber: String, position: Int, dispatch: DispatchFunction){

    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(PaymentApiClient::class.java)

    // The !! on prefs.userId throws on the dispatching thread when no user id is stored.
    val call = client.makeCreditCardDefault(DefaultCreditcardModel(
        WatersportsApplication.prefs.userId!!,
        uniqueNumber
    ))

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val response = call.execute()

            if(response.isSuccessful){
                dispatch(UserState.Actions.DidMArkCardAsDefault(DefaultCreditCardModel(position, true)))
            }
            else{
                dispatch(UserState.Actions.DidMArkCardAsDefault(DefaultCreditCardModel(position, false)))
            }
        }
        catch (e: Exception){
            e.printStackTrace()
            dispatch(UserState.Actions.DidMArkCardAsDefault(DefaultCreditCardModel(position, false)))
        }
    }
}

/**
 * Unlike most handlers here, the status is not checked and Throwable, not just Exception, is
 * caught.
 */
internal fun depositFromCreditToWallet(cardDeposit: CreditCardDepositModel, dispatch: DispatchFunction){
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(PaymentApiClient::class.java)

    val call = client.depositToWalletFromCreditCard(cardDeposit)

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            // A missing body makes the !! throw, so an empty response takes the same fallback path
            // as a network error. The fallback response is false with an empty list and failure
            // texts.
            val response = call.execute().body()!!

            dispatch(UserState.Actions.DidDepositFromCreditCard(response))
        }
        catch (throwable: Throwable){
            throwable.printStackTrace()
            // This is the fallback response dispatched when the request throws.
            dispatch(UserState.Actions.DidDepositFromCreditCard(CreditCardWalletResponse(
                false,
                listOf(),
                "failed",
                "This transaction failed",
                "This transaction failed",
                false,
                null
            )))
        }
    }
}

/**
 * The body is treated as an optional Boolean. A 2xx with no body counts as success via ?: true,
 * while an explicit false body is forwarded as false. For example, an empty 200 dispatches true,
 * and a 200 with body false dispatches false.
 */
internal fun updateBillingInformation(billingInformation: BillingInformationModel, dispatch: DispatchFunction){
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(UsersApiClient::class.java)

    val call = client.updateBillingInformation(billingInformation)

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val response = call.execute()

            if(response.isSuccessful){
                val result = response.body() ?: true

                dispatch(UserState.Actions.DidUpdateBillingInformation(result))
            }
            else{
                dispatch(UserState.Actions.DidUpdateBillingInformation(false))
            }
        }
        catch (e: Exception){
            e.printStackTrace()
            dispatch(UserState.Actions.DidUpdateBillingInformation(false))
        }
    }
}

/**
 * Same rule as updateBillingInformation: on a 2xx status a missing body means true and an explicit
 * false body stays false. A non-2xx status or an exception gives false.
 */
internal fun deleteCreditCard(creditCard: DeleteCreditCardModel, dispatch: DispatchFunction){
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(PaymentApiClient::class.java)

    val call = client.deleteCreditCard(creditCard)

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val response = call.execute()

            if(response.isSuccessful){
                val result = response.body() ?: true

                dispatch(UserState.Actions.DidDeleteCreditCard(result))
            }
            else{
                dispatch(UserState.Actions.DidDeleteCreditCard(false))
            }
        }
        catch (e: Exception){
            e.printStackTrace()
            dispatch(UserState.Actions.DidDeleteCreditCard(false))
        }
    }
}

/**
 * The wallet model is dispatched only for a 2xx status and may be null. No action is dispatched
 * for a non-2xx status.
 */
internal fun requestWalletBalance(dispatch: DispatchFunction){
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(UsersApiClient::class.java)

    val call = client.getUserWallet()

    // This try encloses only the doAsync call that schedules the block. Code inside the block runs
    // later on another thread, after this function has returned.
    try {
        WatersportsApplication.watersportsApplicationContext.doAsync {
            val response = call.execute()

            if(response.isSuccessful){
                val model = response.body()
                dispatch(UserState.Actions.ReturnWalletBalance(model))
            }
        }
    }
    catch (e: Exception){
        e.printStackTrace()
    }
}

/**
 * The receipt file is optional, and the deposit amount is sent either way. The result is reported
 * only as a success flag from the status code.
 */
internal fun postWalletDeposit(deposit: WalletDepositModel, dispatch: DispatchFunction){
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(UsersApiClient::class.java)

    // The server-side name is random, keeping only the local extension. For example, "receipt.png"
    // is sent as "<random UUID>.png". When file is null this string is still built but goes
    // unused, because imagePart is null too.
    val filename = "${UUID.randomUUID()}.${deposit.file?.extension}"

    val imagePart = deposit.file?.let {
        MultipartBody.Part.createFormData(
            "file",
            filename,
            RequestBody.create("image/*".toMediaType(), it)
        )
    }

    val call = client.postWalletDeposit(imagePart, deposit.depositAmount)

    try {
        WatersportsApplication.watersportsApplicationContext.doAsync {
            val response = call.execute()

            if(response.isSuccessful){
                dispatch(UserState.Actions.WalletPostResult(true))
            }
            else{
                dispatch(UserState.Actions.WalletPostResult(false))
            }
        }
    }
    catch (e: Exception){
        e.printStackTrace()
    }
}

/**
 * The call is held in a variable named hasRegisteredUser but fetches the company banking details.
 * Dispatches the body when present. In every other case it dispatches
 * ReturnCompanyBankingDetails(null): a missing body, a non-2xx status or an exception.
 */
internal fun getCompanyBankDetails(dispatch: DispatchFunction) {
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(CompanyApiClient::class.java)

    val hasRegisteredUser = client.getCompanyBankingDetails()

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val response = hasRegisteredUser.execute()
            if (response.isSuccessful) {
                val model = response.body()

                // Both branches dispatch the same action, so the net effect is to forward the
                // body, with null when it is absent.
                if(model != null){
                    dispatch(UserState.Actions.ReturnCompanyBankingDetails(model))
                }
                else{
                    dispatch(UserState.Actions.ReturnCompanyBankingDetails(null))
                }
            } else
                dispatch(UserState.Actions.ReturnCompanyBankingDetails(null))
        } catch (e: Exception) {
            e.printStackTrace()
            dispatch(UserState.Actions.ReturnCompanyBankingDetails(null))
        }
    }
}

/**
 * HasAddedCreditCard carries the server's wallet response. On a 2xx status it is dispatched only
 * if a body arrived; a 2xx with no body dispatches nothing.
 */
internal fun addCreditCard(card: AddCreditCardModel, dispatch: DispatchFunction){
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(PaymentApiClient::class.java)

    val call = client.addCreditCard(card)

    try {
        WatersportsApplication.watersportsApplicationContext.doAsync {
            val response = call.execute()
            // The body is read before the status check so that both branches below can use the
            // same value.
            val walletResponse = response.body()

            if(response.isSuccessful) {
                walletResponse?.let {
                    dispatch(UserState.Actions.HasAddedCreditCard(it))
                }
            }
            else{
                dispatch(UserState.Actions.HasAddedCreditCard(walletResponse!!))
            }

        }
    }
    catch (e: Exception){
        e.printStackTrace()
    }
}

/**
 * Removes the stored push token on the server and reports the outcome with ConfirmTokenRemoved.
 */
internal fun removeFcmToken(dispatch: DispatchFunction){
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(FcmApiClient::class.java)

    // With no stored token there is nothing to remove, and the else branch reports success at
    // once.
    if( WatersportsApplication.prefs.fcmToken != null ) {
        val call = client.removeFcmToken(FcmRemoveTokenModel(WatersportsApplication.prefs.fcmToken!!))

        WatersportsApplication.watersportsApplicationContext.doAsync {
            try {
                val response = call.execute()

                if (response.isSuccessful) {
                    val body = response.body()
                    body?.let {
                        // The Boolean body is forwarded; a missing body on a 2xx is treated as
                        // false by the elvis branch.
                        dispatch(UserState.Actions.ConfirmTokenRemoved(it))
                    } ?: dispatch(UserState.Actions.ConfirmTokenRemoved(false))
                } else {
                    dispatch(UserState.Actions.ConfirmTokenRemoved(false))
                }
            } catch (e: Exception) {
                dispatch(UserState.Actions.ConfirmTokenRemoved(false))
                e.printStackTrace()
            }
        }
    }
    else{
        // Dispatched synchronously on the calling thread, so the confirmation reaches the store
        // before next(action) forwards RemoveFcmToken itself.
        dispatch(UserState.Actions.ConfirmTokenRemoved(true))
    }
}

/**
 * Looks up the credit-card status for prefs.parentId when it is set, and for prefs.userId
 * otherwise. For example, parentId "p1" with userId "c1" queries "p1"; parentId null queries "c1".
 * The status is dispatched only for a 2xx response that has a body.
 */
internal fun getUserCreditCardStatus(dispatch: DispatchFunction) {
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(PaymentApiClient::class.java)

    var userId = WatersportsApplication.prefs.parentId

    if(userId == null){
        // Reached only when parentId is null; the !! then throws on the dispatching thread if
        // userId is also null.
        userId = WatersportsApplication.prefs.userId!!
    }

    val hasRegisteredUser = client.getUserCreditCardStatus(PaymentTokenModel(userId))

    try {
        WatersportsApplication.watersportsApplicationContext.doAsync {
            val response = hasRegisteredUser.execute()
            if (response.isSuccessful) {
                val result = response.body()
                result?.let {
                    dispatch(UserState.Actions.ReturnUserCreditStatus(it))
                }
            }
        }
    } catch (e: Exception) {
    }
}

/**
 * Fetches the company contact details. ReturnContactInformation is dispatched only for a 2xx
 * response with a non-null body; otherwise nothing is dispatched.
 */
internal fun getContactInformation(dispatch: DispatchFunction){
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(CompanyApiClient::class.java)


    val getContactInformation = client.getCompanyContactDetails()


    try{
        WatersportsApplication.watersportsApplicationContext.doAsync {
            val response = getContactInformation.execute()

            if(response.isSuccessful ){
                val model = response.body()
                model?.let{
                    dispatch(UserState.Actions.ReturnContactInformation(it))
                }
            }
        }
    }
    catch (e: Exception){
        e.printStackTrace()
    }
}

/**
 * On a 2xx with a body, two actions are dispatched in order. LinkedUserState.Actions.AddUser comes
 * first with the server's model, so the linked-user list gains it before DidSaveUser reports code
 * 200. A 2xx without a body dispatches nothing.
 */
internal fun createDependent(dependent: UserProfileModel, dispatch: DispatchFunction){
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(UsersApiClient::class.java)

    val createUser = client.createDependent(dependent)

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try{
            val response = createUser.execute()

            if(response.isSuccessful ) {
                val model = response.body()

                model?.let {
                    dispatch(LinkedUserState.Actions.AddUser(it))
                    dispatch(
                        UserState.Actions.DidSaveUser(
                            EventResponseModel(
                                "Successfully added dependent",
                                200,
                                null,
                                null
                            )
                        )
                    )
                }
            }
            else{
                val body = response.errorBody()

                // The error body is parsed into EventResponseModel so the server's own message and
                // code reach DidSaveUser. A missing error body gives fromJson(null), which returns
                // null, so DidSaveUser(null) is dispatched.
                val error = Gson().fromJson(body?.string(), EventResponseModel::class.java)

                dispatch(UserState.Actions.DidSaveUser(error))
            }
        }
        catch (e: Exception){
            // Covers exceptions from execute and from the error-body parsing above, reporting a
            // locally built 500.
            dispatch(UserState.Actions.DidSaveUser(
                EventResponseModel(
                "Failed to add dependent",
                500,
                null,
                null
            )))
        }
    }
}

/**
 * Unlike createDependent, success only dispatches DidSaveUser with code 200; the linked-user list
 * is not updated here.
 */
internal fun updateDependent(dependent: UserProfileModel, dispatch: DispatchFunction){
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(UsersApiClient::class.java)

    val updateUser = client.updateDependent(dependent)

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try{
            val response = updateUser.execute()

            if(response.isSuccessful ) {
                val model = response.body()

                // A 2xx without a body is handled like a failure and goes through the same
                // error-body parsing as a non-2xx status.
                if(model != null) {
                    dispatch(
                        UserState.Actions.DidSaveUser(
                            EventResponseModel(
                                "Successfully added dependent",
                                200,
                                null,
                                null
                            )
                        )
                    )
                }
                else{
                    val body = response.errorBody()

                    val error = Gson().fromJson(body?.string(), EventResponseModel::class.java)

                    dispatch(UserState.Actions.DidSaveUser(error))
                }
            }
            else{
                val body = response.errorBody()

                val error = Gson().fromJson(body?.string(), EventResponseModel::class.java)

                dispatch(UserState.Actions.DidSaveUser(error))
            }
        }
        catch (e: Exception){
            // The 500 model is built locally whenever execute or parsing throws.
            dispatch(UserState.Actions.DidSaveUser(
                EventResponseModel(
                    "Failed to update dependent",
                    500,
                    null,
                    null
                )))
        }
    }
}

/**
 * Deletes a profile by its id. DidRemoveUser carries the Boolean body on a 2xx status. A missing
 * body, a non-2xx status or an exception gives false.
 */
internal fun removeUser(user: UserProfileModel, dispatch: DispatchFunction){
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(UsersApiClient::class.java)

    // The !! throws on the dispatching thread if the profile has no id, so no request is sent and
    // no result is dispatched.
    val referenceId = user.id!!

    val removeUser = client.removeUser(referenceId)

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try{
            val response = removeUser.execute()

            if (response.isSuccessful) {
                val body = response.body()
                body?.let {
                    dispatch(UserState.Actions.DidRemoveUser(it))
                } ?: dispatch(UserState.Actions.DidRemoveUser(false))
            } else {
                dispatch(UserState.Actions.DidRemoveUser(false))
            }
        }
        catch (e: Exception){
            dispatch(UserState.Actions.DidRemoveUser(false))
        }
    }
}

/**
 * Runs in two stages: upload the picture, then save the profile through saveUser. saveUser starts
 * its own background request, and that request dispatches the final DidSaveUser. Upload failures
 * dispatch DidSaveUser directly, so either way exactly one DidSaveUser follows from this chain
 * unless the save stage itself ends without dispatching.
 */
internal fun uploadImageAndSaveUser(file: File, user: UserProfileModel, dispatch: DispatchFunction){
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(MediaApiClient::class.java)

    val randomName = UUID.randomUUID().toString()
    // The random base name keeps the local extension, for example "me.jpg" becomes "<random
    // UUID>.jpg".
    val fileName = "$randomName.${file.extension}"

    val imagePart = MultipartBody.Part.createFormData(
        "file",
        fileName,
        RequestBody.create("image/*".toMediaType(), file)
    )

    val uploadImage = client.uploadImageAndOverwrite(imagePart)


    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val response = uploadImage.execute()
            if(response.isSuccessful){
                val pictureResponse = response.body()

                pictureResponse?.let {
                    // The picture id is the last whitespace-separated token of the response
                    val replacedString = it.split("\\s".toRegex()).last()
                    // The response text is split on each single whitespace character. For example,
                    // "saved abc123" gives "abc123", and a text with no whitespace is used whole.
                    // The id is written into the same UserProfileModel object the action carries,
                    // so that object changes too.
                    user.profilePictureId = replacedString
                    // Called from this background thread; saveUser schedules a further doAsync
                    // block rather than blocking here.
                    saveUser(user, dispatch)
                } ?: kotlin.run {
                    val body = response.errorBody()

                    val error = Gson().fromJson(body?.string(), EventResponseModel::class.java)

                    dispatch(UserState.Actions.DidSaveUser(error))
                }
            }
            else{
                val body = response.errorBody()

                val error = Gson().fromJson(body?.string(), EventResponseModel::class.java)

                dispatch(UserState.Actions.DidSaveUser(error))
            }
        }
        catch (e: Exception){
            // Covers exceptions from the upload and from error parsing; exceptions inside
            // saveUser's own block are handled there.
            dispatch(UserState.Actions.DidSaveUser(EventResponseModel(
                "Failed to update user",
                500,
                null,
                null
            )))
        }
    }
}

/**
 * Every outcome is reported through DidSaveUser. Success carries code 200. A failure carries
 * either the server's parsed error model, or null when parsing yields nothing, or a locally built
 * 500 when an exception is thrown.
 */
internal fun saveUser(user: UserProfileModel, dispatch: DispatchFunction){
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(UsersApiClient::class.java)

    val saveUser = client.updateUserProfile(user)

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try{
            val response = saveUser.execute()

            if(response.isSuccessful ) {
                val model = response.body()

                // A 2xx with an empty body is treated as a failure and falls back to the
                // error-body parsing below.
                model?.let {
                    dispatch(
                        UserState.Actions.DidSaveUser(
                            EventResponseModel(
                                "Successfully added dependent",
                                200,
                                null,
                                null
                            )
                        )
                    )
                } ?: kotlin.run {
                    val body = response.errorBody()

                    val error = Gson().fromJson(body?.string(), EventResponseModel::class.java)

                    dispatch(UserState.Actions.DidSaveUser(error))
                }
            }
            else{
                val body = response.errorBody()

                val error = Gson().fromJson(body?.string(), EventResponseModel::class.java)

                dispatch(UserState.Actions.DidSaveUser(error))
            }
        }
        catch (e: Exception){
            dispatch(UserState.Actions.DidSaveUser(
                EventResponseModel(
                "Failed to update user",
                500,
                null,
                null
            )))
        }
    }
}

/**
 * Builds one AdjustedUserModel from three requests: profile, wallet and card list. They run one
 * after another on a single background thread. Statuses are not checked, so any body that is null,
 * including on an error status, simply becomes a null part. ReturnUserProfile is dispatched once,
 * after all three requests have returned.
 */
internal fun getUserProfile(dispatch: DispatchFunction){
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(UsersApiClient::class.java)

    val paymentClient = watersportsApi
        .getClient()!!
        .create(PaymentApiClient::class.java)

    val getUserProfile = client.getUserProfile()
    val getUserWallet = client.getUserWallet()
    // The card list is requested for prefs.userId, and the !! throws on the dispatching thread
    // when it is null.
    val creditCardList = paymentClient.getUserCreditCardList(PaymentTokenModel(id = WatersportsApplication.prefs.userId!!))

    try{
        WatersportsApplication.watersportsApplicationContext.doAsync {
            val response = getUserProfile.execute()
            val walletResponse = getUserWallet.execute()
            val cardListResponse = creditCardList.execute()

            // The card list is copied into a MutableList so that receivers get a list they can
            // change.
            val model = AdjustedUserModel(
                response.body(),
                cardListResponse.body()?.toMutableList(),
                walletResponse.body()
            )

            dispatch(UserState.Actions.ReturnUserProfile(model))
        }
    }
    catch (e: Exception){
        e.printStackTrace()
    }
}

/**
 * ReturnCardList always receives a list, never null. A missing body, a non-2xx status, an
 * exception or a missing userId all give an empty list.
 */
internal fun requestCardList(dispatch: DispatchFunction){
    val watersportsApi = WatersportsApi()
    val client = watersportsApi
        .getClient()!!
        .create(PaymentApiClient::class.java)

    if(WatersportsApplication.prefs.userId != null) {
        val getCardList = client.getUserCreditCardList(PaymentTokenModel(WatersportsApplication.prefs.userId!!))

        WatersportsApplication.watersportsApplicationContext.doAsync {
            try {
                val cardList = getCardList.execute()
                if (cardList.isSuccessful) {
                    val list = cardList.body()
                    list?.let {
                        dispatch(UserState.Actions.ReturnCardList(it))
                    } ?: kotlin.run {
                        dispatch(
                            UserState.Actions.ReturnCardList(
                                emptyList<CreditCardModel>()
                            )
                        )
                    }
                } else {
                    dispatch(UserState.Actions.ReturnCardList(emptyList<CreditCardModel>()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                dispatch(UserState.Actions.ReturnCardList(emptyList<CreditCardModel>()))
            }
        }
    }
    else{
        // With no stored userId the empty list is dispatched synchronously, before next(action)
        // forwards RequestCardList.
        dispatch(UserState.Actions.ReturnCardList(emptyList<CreditCardModel>()))
    }
}
