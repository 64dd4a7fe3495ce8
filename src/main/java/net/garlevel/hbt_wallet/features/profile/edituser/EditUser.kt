/*
 * Edits one linked user's profile, which arrives as JSON in the "model" argument, and sends the
 * result to a ReKotlin store. onCreate parses the arguments, and onCreateView binds the views,
 * wires the save, delete and date listeners, then fills the form through setUi. Save and delete
 * each show the activity's loader and dispatch a UserState action. newState later reads the
 * didSave or didRemoveUser result, hides the loader, shows a toast, mirrors the change into
 * LinkedUserState and pops the back stack. Store callbacks arrive only between onStart and onStop.
 */
package net.garlevel.hbt_wallet.features.profile.edituser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import java.util.Calendar
import java.util.Date
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.datepickerday.DatePickerDay
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.profile.linkedusers.states.LinkedUserState
import net.garlevel.hbt_wallet.features.profile.states.UserState
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.interfaces.OnDateSelect
import net.garlevel.hbt_wallet.models.user.UserProfileModel
import net.garlevel.hbt_wallet.store
import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.yesButton
import org.rekotlin.StoreSubscriber

class EditUser : BaseInputFragment(), StoreSubscriber<UserState> {

    private lateinit var saveBtn : TextView
    lateinit var firstNameValue : TextInputEditText
    lateinit var lastNameValue : TextInputEditText
    lateinit var dob : DatePickerDay
    lateinit var phoneNumberValue : TextInputEditText
    lateinit var emailAddress : TextInputEditText
    private lateinit var ageValue : TextInputEditText
    private lateinit var deleteBtn : TextView
    lateinit var topUpWalletCheck : SwitchCompat
    lateinit var messagesCheck : SwitchCompat
    lateinit var preApprovalCheck : SwitchCompat
    lateinit var routineMaintenanceCheck : SwitchCompat
    lateinit var restaurantPurchasesCheck : SwitchCompat
    lateinit var utilitiesCheck : SwitchCompat
    lateinit var receiptManagementCheck : SwitchCompat

    /**
     * userObj is the profile as it was passed in. saveObject holds the edited copy from the moment
     * save is tapped until newState sees a successful didSave, which forwards it and then clears
     * it.
     */
    var userObj : UserProfileModel? = null
    var saveObject : UserProfileModel? = null

    /**
     * The value comes from the "title" argument, or "Broken" when that is absent. Only the exact
     * text "Edit Dependent" lets save dispatch anything.
     */
    lateinit var sectionType : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If "model" is missing, Gson returns null, so userObj stays null and setUi shows empty
        // fields and unchecked switches.
        userObj = Gson().fromJson(
            requireArguments().getString("model"),
            UserProfileModel::class.java
        )
        sectionType = requireArguments().getString("title") ?: "Broken"
    }

    /**
     * Returns the number of whole years from the given date to today, as text for the age field.
     */
    private fun getAge(year: Int, month: Int, day: Int): String {
        val dob: Calendar = Calendar.getInstance()
        val today: Calendar = Calendar.getInstance()

        // Only the date fields are replaced; the time of day is left as it was, and the comparison
        // below uses only year, month and day.
        dob.set(year, month, day)

        // This is the plain difference in years. It is one too high when this year's birthday has
        // not been reached yet.
        var age: Int = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)

        // Calendar months are zero-based on both sides, so the MONTH read in onSelected goes back
        // in unchanged. Born 15 June 2000, today 1 March 2024: 2024 - 2000 = 24, and March is
        // before June, so the age is 23.
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH) ||
            (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) &&
                today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--
        }

        val ageInt = age

        return ageInt.toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        val view = inflater.inflate(R.layout.dependent_edit_layout, container, false)

        firstNameValue = view.findViewById(R.id.first_name_value)
        lastNameValue = view.findViewById(R.id.last_name_value)
        dob = view.findViewById(R.id.dob)
        dob.hint = "Date of Birth"
        phoneNumberValue = view.findViewById(R.id.phone_number_value)
        emailAddress = view.findViewById(R.id.email_address_value)
        ageValue = view.findViewById(R.id.age_value)
        deleteBtn = view.findViewById(R.id.delete_btn)
        topUpWalletCheck = view.findViewById(R.id.top_up_wallet)
        messagesCheck = view.findViewById(R.id.messages)
        preApprovalCheck = view.findViewById(R.id.pre_approval)
        routineMaintenanceCheck = view.findViewById(R.id.routine_maintenance)
        restaurantPurchasesCheck = view.findViewById(R.id.restaurant)
        utilitiesCheck = view.findViewById(R.id.utilities)
        receiptManagementCheck = view.findViewById(R.id.receipt_management)
        saveBtn = view.findViewById(R.id.save_btn)

        // Each date picked in the picker recomputes the age field from that date's year,
        // zero-based month and day.
        dob.addOnValueChangeListener(object : OnDateSelect<Date> {
            override fun onSelected(date: Date) {

                val cal = Calendar.getInstance()
                cal.time = date

                ageValue.setText(
                    getAge(
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH)
                    )
                )
            }

        })

        // validate calls back synchronously, once. The model is built only when every required
        // field is filled.
        saveBtn.setSafeOnClickListener {
            validate { result ->
                if (result) {

                    (this.context as MainActivity).showLoader(true) {

                    }
                    // The id is taken from userObj so the store can match the record. Every other
                    // field is read from the form, and the date of birth comes from the picker's
                    // dateString.
                    saveObject = UserProfileModel(
                        id = userObj?.id,
                        firstName = firstNameValue.text.toString(),
                        lastName = lastNameValue.text.toString(),
                        email = emailAddress.text.toString(),
                        dob = dob.dateString,
                        phoneNumber = phoneNumberValue.text.toString(),
                        accessTopUpWallet = topUpWalletCheck.isChecked,
                        accessMessages = messagesCheck.isChecked,
                        accessUtilities = utilitiesCheck.isChecked,
                        accessPreApproval = preApprovalCheck.isChecked,
                        accessRoutineMaintenance = routineMaintenanceCheck.isChecked,
                        accessReceiptManagement = receiptManagementCheck.isChecked,
                        accessRestaurantPurchases = restaurantPurchasesCheck.isChecked
                    )

                    // For any other section title, no action is dispatched.
                    if (this.sectionType == "Edit Dependent") {
                        this.saveObject?.let { UserState.Actions.UpdateCurrentDependent(it) }?.let { store.dispatch(action = it) }
                    }
                }
            }
        }
        // Removal asks for confirmation first, and only the yes button dispatches anything.
        deleteBtn.setSafeOnClickListener {

            requireActivity().alert("Are you sure you want to remove this user?") {
                yesButton {

                    (this@EditUser.context as MainActivity).showLoader(true) {

                    }

                    // The id is stored here because newState needs it after a successful removal,
                    // to forward LinkedUserState.Actions.RemoveUser.
                    this@EditUser.deleteId = userObj?.id

                    store.dispatch(action = UserState.Actions.RemoveUser(userObj!!))
                }
                noButton {

                }
            }.show()
        }

        setUi()
        return view
    }

    /**
     * All three checks run even after one fails, so every empty required field shows its error at
     * once. The email field is not checked.
     */
    private fun validate (result: (Boolean) -> Unit) {
        var validationResult = true
        if (firstNameValue.text.isNullOrEmpty()) {
            firstNameValue.error = "This field is required"
            validationResult = false
        }
        if (lastNameValue.text.isNullOrEmpty()) {
            lastNameValue.error = "This field is required"
            validationResult = false
        }
        if (phoneNumberValue.text.isNullOrEmpty()) {
            phoneNumberValue.error = "This field is required"
            validationResult = false
        }
        result.invoke(validationResult)
    }

    /**
     * Copies userObj into the views. A null field clears its text or leaves its switch off. The
     * stored date text is parsed with DateTimeFormatters before it is given to the picker.
     */
    private fun setUi() {
        firstNameValue.setText(userObj?.firstName)
        lastNameValue.setText(userObj?.lastName)

        val date = userObj?.dob?.let { DateTimeFormatters.toDate(it) }
        this.dob.value = date
        this.phoneNumberValue.setText(userObj?.phoneNumber)
        this.emailAddress.setText(userObj?.email)
        this.topUpWalletCheck.isChecked = userObj?.accessTopUpWallet ?: false
        this.messagesCheck.isChecked = userObj?.accessMessages ?: false
        this.preApprovalCheck.isChecked = userObj?.accessPreApproval ?: false
        this.routineMaintenanceCheck.isChecked = userObj?.accessRoutineMaintenance ?: false
        this.restaurantPurchasesCheck.isChecked = userObj?.accessRestaurantPurchases ?: false
        this.utilitiesCheck.isChecked = userObj?.accessUtilities ?: false
        this.receiptManagementCheck.isChecked = userObj?.accessReceiptManagement ?: false
    }

    override fun onStart() {
        super.onStart()
        // The selector narrows the subscription so that newState receives only the userState part
        // of the app state.
        store.subscribe(this) {
            it.select { state -> state.userState }
        }
    }

    override fun onStop() {
        super.onStop()
        // Unsubscribing here stops newState from touching views or navigation once the fragment is
        // no longer started.
        store.unsubscribe(this)
    }

    /**
     * Two independent result flags are handled on the UI thread. Each flag is reset by assigning
     * null on the received state object, so a later emission does not handle the same result
     * twice.
     */
    override fun newState(state: UserState?) {
        state?.let {
            context?.runOnUiThread {
                it.didSave?.let { profileModel ->

                    (this@EditUser.context as MainActivity).showLoader(false) {

                    }

                    val statusCode = it.didSave?.statusCode

                    // A missing status code counts as failure, and so does any code other than
                    // 200. For example, statusCode 500 with a null message shows "Failed to update
                    // user", and a non-null message replaces that default text.
                    if (statusCode == null || statusCode != 200) {
                        var message = "Failed to update user"
                        it.didSave?.let { it1 ->
                            it1.message?.let { it2 -> message = it2 }
                        }
                        it.didSave = null
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                    } else {
                        it.didSave = null
                        Toast.makeText(this, "Successfully Updated User", Toast.LENGTH_SHORT).show()

                        // On success, the edited copy is also sent to LinkedUserState so that list
                        // holds the new values. It is then cleared before returning to the
                        // previous screen.
                        this@EditUser.saveObject?.let {

                            store.dispatch(LinkedUserState.Actions.UpdateUser(this@EditUser.saveObject!!))
                            this@EditUser.saveObject = null
                        }
                        findNavController().popBackStack()
                    }
                }
                it.didRemoveUser?.let { didRemove ->

                    (this@EditUser.context as MainActivity).showLoader(false) {

                    }

                    // On true, the removal is mirrored into LinkedUserState using deleteId and the
                    // screen closes. On false, only a failure toast is shown and the form stays
                    // open.
                    if (it.didRemoveUser == true) {
                        Toast.makeText(this, "User has been removed", Toast.LENGTH_SHORT).show()
                        it.didRemoveUser = null
                        deleteId?.let { it1 -> store.dispatch(
                            LinkedUserState.Actions.RemoveUser(
                                it1
                            )
                        ) }
                        findNavController().popBackStack()
                    } else {
                        Toast.makeText(this, "Failed to remove user", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * This is set only in the delete confirmation and read only in newState, once removal
     * succeeds.
     */
    var deleteId: String? = null
}
