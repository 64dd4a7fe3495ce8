/*
 * Shows a form for adding a user, either a linked person or a guest depending on the "title"
 * argument, and saves it through the app-wide rekotlin store. onCreate stores the section type,
 * and onCreateView binds the name, phone, email, date-of-birth and access-switch views and
 * attaches their listeners. The "from contact" button goes through the READ_CONTACTS runtime
 * permission, starts the system contact picker, and fills the form from that contact's data rows
 * in handleContactUri. Save runs validate, builds a UserProfileModel and dispatches an action. The
 * store subscription lasts from onStart to onStop, and newState turns the didSave result into a
 * toast, a profile refresh and a back navigation.
 */
package net.garlevel.hbt_wallet.features.profile.adduser

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.util.Calendar
import java.util.Date
import java.util.HashMap

import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.datepickerday.DatePickerDay
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.profile.states.UserState
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.interfaces.OnDateSelect
import net.garlevel.hbt_wallet.models.user.UserProfileModel
import net.garlevel.hbt_wallet.store

import org.jetbrains.anko.runOnUiThread
import org.rekotlin.StoreSubscriber

/**
 * Acts as a store subscriber for the userState slice only, so newState receives UserState rather
 * than the whole app state.
 */
class AddUser : BaseInputFragment(), StoreSubscriber<UserState> {

    /**
     * Set only from the "title" argument in onCreate, and it must be set before save is tapped. A
     * bundle without "title" gives "Broken", which matches neither the "Linked Person" nor the
     * "Guest" branch, so nothing is dispatched.
     */
    lateinit var sectionType: String
    /**
     * Request code passed to startActivityForResult in pickContact and matched again in
     * onActivityResult.
     */
    val PICK_REQUEST = 1337
    /**
     * Request code for the contacts permission dialog, checked in onRequestPermissionsResult
     * before the grant is read.
     */
    val PERMISSIONS_REQUEST_READ_CONTACTS = 100

    private lateinit var progress: ProgressBar

    lateinit var firstNameValue: TextInputEditText
    lateinit var lastNameValue: TextInputEditText
    lateinit var dob: DatePickerDay
    lateinit var phoneNumberValue: TextInputEditText
    lateinit var emailAddress: TextInputEditText
    /**
     * Filled only from the date-of-birth listener and cleared by clearForm, so it always reflects
     * the last chosen date.
     */
    private lateinit var ageValue: TextInputEditText

    private lateinit var firstNameHolder: TextInputLayout
    private lateinit var lastNameHolder: TextInputLayout
    private lateinit var emailNameHolder: TextInputLayout

    private lateinit var saveBtn: TextView
    private lateinit var fromContact: TextView

    lateinit var topUpWalletCheck: SwitchCompat
    lateinit var messagesCheck: SwitchCompat
    lateinit var preApprovalCheck: SwitchCompat
    lateinit var routineMaintenanceCheck: SwitchCompat
    lateinit var restaurantPurchasesCheck: SwitchCompat
    lateinit var utilitiesCheck: SwitchCompat
    lateinit var receiptManagementCheck: SwitchCompat

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            sectionType = it.getString("title") ?: "Broken"
        }
    }

    /**
     * Returns whole years between the given date and now. month is a zero-based Calendar month,
     * matching what the date listener passes. If the birthday has not yet come this year, the
     * plain year difference is one too high, so a year difference of 24 becomes 23.
     */
    private fun getAge(year: Int, month: Int, day: Int): String {
        val dob = Calendar.getInstance()
        val today = Calendar.getInstance()

        // Only year, month and day of month are compared afterwards, so the time of day that set
        // leaves in place does not affect the result.
        dob.set(year, month, day)
        var age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)

        // Month and day compare the birthday with today regardless of the year.
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH) ||
            (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) &&
                today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--
        }
        return age.toString()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.included_user_profile, container, false)

        progress = view.findViewById(R.id.progress)

        firstNameHolder = view.findViewById(R.id.first_name)
        lastNameHolder = view.findViewById(R.id.last_name)
        emailNameHolder = view.findViewById(R.id.email_address)
        ageValue = view.findViewById(R.id.age_value)

        firstNameValue = view.findViewById(R.id.first_name_value)
        lastNameValue = view.findViewById(R.id.last_name_value)
        dob = view.findViewById(R.id.dob)
        dob.comparableEndValue = Date()
        dob.hint = "Date of Birth"

        phoneNumberValue = view.findViewById(R.id.phone_number_value)
        emailAddress = view.findViewById(R.id.email_address_value)

        saveBtn = view.findViewById(R.id.save_btn)
        fromContact = view.findViewById(R.id.from_contact)


        topUpWalletCheck = view.findViewById(R.id.top_up_wallet)
        messagesCheck = view.findViewById(R.id.messages)
        preApprovalCheck = view.findViewById(R.id.pre_approval)
        routineMaintenanceCheck = view.findViewById(R.id.routine_maintenance)
        restaurantPurchasesCheck = view.findViewById(R.id.restaurant)
        utilitiesCheck = view.findViewById(R.id.utilities)
        receiptManagementCheck = view.findViewById(R.id.receipt_management)


        // From API 23 on, READ_CONTACTS must be granted at runtime. If it is missing, the picker
        // opens from onRequestPermissionsResult after the user answers. Older versions grant it at
        // install time, so the picker opens directly.
        fromContact.setSafeOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val permissionCheck = ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.READ_CONTACTS
                )

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_CONTACTS),
                        PERMISSIONS_REQUEST_READ_CONTACTS
                    )
                } else {
                    pickContact()
                }
            } else {
                pickContact()
            }
        }

        // Recomputes the age each time a date is chosen. Calendar.DATE is the same field as
        // DAY_OF_MONTH, so getAge receives year, zero-based month and day.
        dob.addOnValueChangeListener(object : OnDateSelect<Date> {
            override fun onSelected(date: Date) {
                val instance = Calendar.getInstance()
                instance.time = date
                ageValue.setText(getAge(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DATE)))
            }
        })

        // Runs after every edit, so clearing the field also shows the error, because empty text
        // does not match the pattern. validate checks only that the field is not empty, so this
        // error alone does not block saving.
        emailAddress.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (!Patterns.EMAIL_ADDRESS.matcher(p0.toString()).matches()) {
                    emailAddress.error = "Please enter a valid email address"
                } else {
                    emailAddress.error = null
                }
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Nothing
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Nothing
            }

        })

        saveBtn.setSafeOnClickListener {

            // validate calls back synchronously and only once, after it has checked every field.
            validate {success ->
                if (success) {
                    (context as MainActivity).showLoader(true) {}
                    // Built from the current text of each field. Switches that were never touched
                    // pass false unless the layout sets them otherwise.
                    val model = UserProfileModel(
                        email = emailAddress.text.toString(),
                        phoneNumber = phoneNumberValue.text.toString(),
                        firstName = firstNameValue.text.toString(),
                        lastName = lastNameValue.text.toString(),
                        dob = dob.dateString,
                        accessTopUpWallet = topUpWalletCheck.isChecked,
                        accessMessages = messagesCheck.isChecked,
                        accessUtilities = utilitiesCheck.isChecked,
                        accessPreApproval = preApprovalCheck.isChecked,
                        accessRoutineMaintenance = routineMaintenanceCheck.isChecked,
                        accessReceiptManagement = receiptManagementCheck.isChecked,
                        accessRestaurantPurchases = restaurantPurchasesCheck.isChecked
                    )


                    // The linked-person action carries the built model. The guest action below is
                    // created without any form data, and any other section type dispatches
                    // nothing.
                    if (sectionType == "Linked Person") {
                        store.dispatch(UserState.Actions.SaveNewDependent(model))

                    }
                    if (sectionType == "Guest") {
                        store.dispatch(UserState.Actions.SaveNewGuest())
                    }
                }
            }

        }
        return view
    }

    /**
     * Only a PICK_REQUEST that ends with RESULT_OK fills the form. A cancelled pick leaves the
     * current input unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            PICK_REQUEST -> if (resultCode == Activity.RESULT_OK) {
                handleContactUri(data?.data)
            }
        }
    }

    /**
     * Resets the text fields and the date but not the access switches. Run before a contact fill
     * so that fields the contact lacks end up blank and do not keep older input.
     */
    private fun clearForm() {
        firstNameValue.setText("")
        lastNameValue.setText("")
        phoneNumberValue.setText("")
        emailAddress.setText("")
        ageValue.setText("")
        dob.value = null
    }


    /**
     * The picked URI's last path segment is used as the contact id. A null URI still clears the
     * form and then fills nothing.
     */
    private fun handleContactUri(uri: Uri?) {
        clearForm()
        uri?.let {
            it.pathSegments.last().let { contactId ->
                val map = HashMap<String, String>()
                // Asks for every Data row of that contact, with the id bound as a selection
                // argument rather than joined into the clause.
                val cursor = context!!.contentResolver.query(
                    ContactsContract.Data.CONTENT_URI,
                    null,
                    ContactsContract.Data.CONTACT_ID + "=?",
                    arrayOf(contactId),
                    null
                )
                cursor?.let {
                    // Each Data row holds one kind of detail, named by its MIME type. Rows of the
                    // same kind overwrite each other in the map, so the last email, phone or
                    // birthday read is the one used.
                    while (cursor.moveToNext()) {
                        val type = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.MIMETYPE))
                        when(type) {
                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE -> {
                                val data = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS))
                                map.put("Email", data)
                            }
                            ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE -> {
                                // Only birthday events are kept. Other event types, such as
                                // anniversaries, are skipped.
                                if (cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE)) == ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY) {
                                    val data = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE))
                                    map.put("Birthday", data)
                                }
                            }
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                                // Reads the contact's display name column from the structured-name
                                // row, not its separate given and family name columns.
                                val data = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                                map.put("Name", data)
                            }
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> {
                                val data = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                map.put("PhoneNumber", data)
                            }
                        }
                    }
                    cursor.close()
                }

                // HashMap iteration order is not fixed. Each key writes different views, so the
                // order does not change the result.
                for ((key: String, value: String) in map) {
                    when (key) {
                        "Name" -> {
                            // Splits on each single whitespace character. "Ann Marie Smith" gives
                            // first "Ann" and last "Marie", and "Smith" is dropped. A double space
                            // yields an empty second piece, so last becomes "".
                            val names = "\\s".toRegex().split(value)
                            val first = names[0]
                            val last  = if (names.size > 1) names[1] else ""

                            firstNameValue.setText(first)
                            lastNameValue.setText(last)
                        }
                        "Email" -> {
                            emailAddress.setText(value)
                        }
                        "PhoneNumber" -> {
                            phoneNumberValue.setText(value)
                        }
                        "Birthday" -> {
                            // Parsed with the "yyyy-MM-dd" pattern. Setting dob.value here goes
                            // through the picker, which may also fire the age listener.
                            val d = DateTimeFormatters.toDate(value, "yyyy-MM-dd")
                            dob.value = d
                        }
                    }
                }
           }
        }
    }

    /**
     * An empty grantResults, which happens when the request is interrupted, is treated like a
     * denial and shows the toast.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickContact()
            } else {
                Toast.makeText(requireActivity(), "You need to grant permission in order to pick from your contacts", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * ACTION_PICK on the Contacts URI returns the chosen contact's URI in the result intent's
     * data, which onActivityResult passes on.
     */
    private fun pickContact() {
        val i = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        startActivityForResult(i, PICK_REQUEST)
    }

    /**
     * Checks every field without stopping at the first failure, so all empty required fields show
     * their error at once. First name, last name and phone are always required, and email only for
     * "Guest".
     */
    private fun validate(result: (Boolean) -> Unit) {

        var success = true
        if (firstNameValue.text.isNullOrEmpty()) {
            success = false
            firstNameValue.error = "This field is required"
        }
        if (lastNameValue.text.isNullOrEmpty()) {
            success = false
            lastNameValue.error = "This field is required"
        }
        if (emailAddress.text.isNullOrEmpty()) {
            if (sectionType == "Guest") {
                success = false
                emailAddress.error = "This field is required"
            }
        }
        if (phoneNumberValue.text.isNullOrEmpty()) {
            success = false
            phoneNumberValue.error = "This field is required"
        }
        result(success)
    }

    override fun onStart() {
        super.onStart()
        // Subscribes with a selector on the userState slice. Results that arrive between onStop
        // and the next onStart are not delivered here.
        store.subscribe(this) { sub -> sub.select { state -> state.userState } }
    }

    override fun onStop() {
        super.onStop()
        store.unsubscribe(this)
    }


    /**
     * Can be called off the main thread, so all view and toast work runs on the UI thread. Only a
     * non-null didSave triggers anything, and it is reset to null after handling so a later
     * emission of the same state does not repeat the toast or navigation.
     */
    override fun newState(state: UserState?) {

        context?.runOnUiThread {
            state?.let { appState ->
                appState.didSave?.let { success ->

                    (context as MainActivity).showLoader(false) {}

                    // Only status 200 counts as success. Any other status, such as 400, shows the
                    // server message or the fallback text and keeps the form open for another try.
                    if (success.statusCode != 200) {
                        Toast.makeText(this, (success.message ?: "Failed to add user"), Toast.LENGTH_SHORT)
                            .show()
                        appState.didSave = null
                    } else {
                        appState.didSave = null
                        Toast.makeText(this, "Successfully saved $sectionType", Toast.LENGTH_SHORT)
                            .show()
                        // Requests a fresh profile before leaving, so the previous screen can show
                        // the added user once that request completes.
                        store.dispatch(UserState.Actions.RequestUserProfile())
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }
}
