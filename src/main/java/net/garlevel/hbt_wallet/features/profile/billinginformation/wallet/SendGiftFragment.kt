/*
 * Lets the user send an amount to another guest, paid from the wallet balance or from a chosen
 * card. On creation it decodes the user model from the arguments and asks the store for guests
 * with roles 3, 4 and 5. Between onStart and onStop it receives userState updates in newState,
 * which fills the picker with every guest except the signed-in user and handles transfer results.
 * The fund button shows the loader and dispatches a transfer; the result comes back through
 * newState, which hides the loader and shows either a full-screen success dialog or a toast.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.components.CategoryDropdown
import net.garlevel.hbt_wallet.components.slideuppayments.component.SlideUpPaymentComponent
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.profile.states.UserState
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.payments.FundFriendModel
import net.garlevel.hbt_wallet.models.user.UserProfileModel
import net.garlevel.hbt_wallet.store
import org.jetbrains.anko.runOnUiThread
import org.rekotlin.StoreSubscriber

class SendGiftFragment : BaseInputFragment(), StoreSubscriber<UserState> {

    /**
     * Decoded from the "model" JSON argument and handed to the payment component; stays null when
     * there are no arguments.
     */
    private var userObj: AdjustedUserModel? = null
    private var paymentTypes: SlideUpPaymentComponent? = null
    private var paymentValue: TextInputEditText? = null
    private var userPicker: CategoryDropdown? = null
    /**
     * Kept in the same order as userPicker.nameList, so a given index in either list refers to the
     * same person.
     */
    var filteredGuests: List<UserProfileModel> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            val gson = Gson()
            userObj =
                gson.fromJson(requireArguments().getString("model"), AdjustedUserModel::class.java)
        }

        // The roles are sent as one comma-separated string, "3,4,5".
        val roles = listOf(3, 4, 5)
        store.dispatch(
            UserState.Actions.RequestFilteredGuests(
                "${roles[0]},${roles[1]},${roles[2]}"
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fund_a_friend_layout, container, false)

        paymentTypes = view.findViewById(R.id.payment_types)
        paymentTypes?.user = userObj
        paymentValue = view.findViewById(R.id.payment_amount)
        userPicker = view.findViewById(R.id.user_picker)
        userPicker?.hint = "Send to"
        // The picked name's person gets the amount, from the wallet or from the chosen card.
        view.findViewById<View>(R.id.fund_btn).setSafeOnClickListener {
            // indexOf gives -1 when the selection is not in nameList, and a null picker also falls
            // back to -1. In both cases getOrNull yields a null userId. When two guests share a
            // full name, the first one wins. A blank or non-numeric amount becomes 0f.
            val model = FundFriendModel(filteredGuests.getOrNull(userPicker?.nameList?.indexOf(userPicker?.selection) ?: -1)?.userId,
                paymentTypes?.selectedCard?.uniqueIdentifier, paymentValue?.text.toString().toFloatOrNull() ?: 0f)
            (context as MainActivity).showLoader(true) { }
            // With no selected card the identifier is null, so the wallet action is sent; any card
            // identifier routes the transfer to the credit-card action.
            store.dispatch(if (model.uniqueIdentifier == null) UserState.Actions.FundFriendFromWallet(model) else UserState.Actions.FundFriendFromCreditCard(model))
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Only the userState slice is selected, so newState runs only while the fragment is
        // between onStart and onStop.
        store.subscribe(this) { it.select { state -> state.userState } }
    }

    override fun onStop() {
        super.onStop()
        store.unsubscribe(this)
    }

    /**
     * Builds a non-cancelable full-screen success dialog. Its back button closes the dialog and
     * then pops this fragment off the navigation stack.
     */
    private fun showResponse() {
        (context as MainActivity).showLoader(shouldShow = false) { }

        val alertDialog = getAlertDialog()
        alertDialog.setCancelable(false)
        val view = getDialogView()
        alertDialog.setView(view)
        val dialog: AlertDialog = alertDialog.create()

        val backBtn: ImageView = view.findViewById(R.id.back_brn)


        // The layout and animation are applied only when the dialog has a window.
        if (dialog.window != null) {
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window!!.attributes.windowAnimations = R.style.FilterViewAnimation
        }


        backBtn.setSafeOnClickListener {
            dialog.dismiss()
            findNavController().popBackStack()
        }

        dialog.show()
    }

    private fun getDialogView(): View {
        // Inflated with no parent because the builder attaches the view through setView.
        return LayoutInflater.from(context).inflate(R.layout.funded_friend_success, null)
    }

    private fun getAlertDialog(): AlertDialog.Builder {
        // context!! throws if the fragment is not attached.
        return AlertDialog.Builder(
            context!!,
            android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen
        )
    }

    /**
     * Runs on the UI thread through the context. When the fragment is detached, the context is
     * null and the update is skipped.
     */
    override fun newState(state: UserState?) {
        state?.let { it ->
            context?.runOnUiThread {
                // The picker is refreshed only for a non-empty list; a null or empty guest list
                // keeps the previous names.
                if (it.guests?.isNotEmpty() == true) {
                    // Exclude the signed-in user from the guest list
                    val currentUserId = WatersportsApplication.prefs.userId
                    filteredGuests = it.guests?.filter { guest ->
                        guest.userId != currentUserId
                    } ?: emptyList()
                    userPicker?.nameList = filteredGuests.map { guest -> "${guest.firstName} ${guest.lastName}" }
                }

                // The response is cleared on the state object after it is read, so a later update
                // carrying the same object does not show the dialog or toast twice.
                if(it.fundFriendResponse != null) {
                    (this@SendGiftFragment.context as MainActivity).showLoader(shouldShow = false) { }
                    if (it.fundFriendResponse?.paymentSuccessful == true) {
                        it.fundFriendResponse = null
                        showResponse()
                    } else {
                        val message = it.fundFriendResponse?.responseMessage
                        it.fundFriendResponse = null
                        // Inside runOnUiThread, this is the context; a null server message falls
                        // back to the fixed text.
                        Toast.makeText(this,
                            message
                                ?: "Failed to transfer funds. Please try again later.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
