/*
 * Shows a profile edit form prefilled from a user passed in as a JSON "model" argument, and saves
 * the edits through the rekotlin store. onCreate parses the argument into userObj before
 * onCreateView reads it to fill the fields and wire the buttons. An image picked in the picker
 * arrives through onActivityResult and is kept in profileImageFile, which decides which save
 * action the save button dispatches. Between onStart and onStop the fragment watches the userState
 * slice, and a didSave result resets the progress spinner, shows a toast and, on success, leaves
 * the screen.
 */
package net.garlevel.hbt_wallet.features.profile.profileedit

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.esafirm.imagepicker.features.ImagePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

import java.io.File

import org.jetbrains.anko.runOnUiThread
import org.rekotlin.StoreSubscriber

import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.datepickerday.DatePickerDay
import net.garlevel.hbt_wallet.extentions.loadImage
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.profile.states.UserState
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.user.UserProfileModel
import net.garlevel.hbt_wallet.store

class ProfileEditFragment : BaseInputFragment(), StoreSubscriber<UserState> {

    /**
     * Stays null when the fragment has no arguments; every later read goes through safe calls, so
     * the form then opens with blank fields.
     */
    private var userObj: AdjustedUserModel? = null
    private lateinit var accessMatrixHolder: LinearLayout
    private lateinit var autofillHolder: TextView
    private lateinit var profileImage: ImageView
    private lateinit var editProfileBtn: ImageView
    private lateinit var firstNameValue: TextInputEditText
    private lateinit var lastNameValue: TextInputEditText
    private lateinit var dob: DatePickerDay
    private lateinit var phoneNumberValue: TextInputEditText
    private lateinit var emailAddress: TextInputEditText
    private lateinit var saveBtn: TextView

    /**
     * Set only by onActivityResult; a non-null value makes the save go out with an image.
     */
    private var profileImageFile: File? = null
    /**
     * True from the save tap until a didSave result arrives; showHideProgress reads it to decide
     * which control is visible.
     */
    private var submissionAttempted = false
    private lateinit var progressBtn: ProgressBar
    /**
     * Exactly one of the spinner and the save button is visible at a time, so the button can't be
     * tapped again while a save is pending.
     */
    private fun showHideProgress() {
        if (submissionAttempted) {
            progressBtn.visibility = View.VISIBLE
            saveBtn.visibility = View.GONE
        } else {
            progressBtn.visibility = View.GONE
            saveBtn.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The user model arrives as a JSON string under the "model" key and is parsed back
            // with Gson.
            userObj = Gson().fromJson(arguments?.getString("model"), AdjustedUserModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_profile_edit, container, false)

        (view.findViewById<View>(R.id.age) as TextInputLayout).visibility = View.GONE
        progressBtn = view.findViewById(R.id.progress_btn)
        accessMatrixHolder = view.findViewById(R.id.access_matrix_holder)
        accessMatrixHolder.visibility = View.GONE
        autofillHolder = view.findViewById(R.id.from_contact)
        autofillHolder.visibility = View.GONE
        profileImage = view.findViewById(R.id.profile_image)
        editProfileBtn = view.findViewById(R.id.add_image_btn)
        firstNameValue = view.findViewById(R.id.first_name_value)
        lastNameValue = view.findViewById(R.id.last_name_value)
        dob = view.findViewById(R.id.dob)
        phoneNumberValue = view.findViewById(R.id.phone_number_value)
        emailAddress = view.findViewById(R.id.email_address_value)
        saveBtn = view.findViewById(R.id.save_btn)

        profileImage.loadImage(userObj?.user?.profilePictureId, true, false, true)

        editProfileBtn.setSafeOnClickListener {
            // Opens a single-image picker; the chosen image comes back through onActivityResult.
            ImagePicker.create(this).single().start()
        }

        firstNameValue.setText(userObj?.user?.firstName)
        lastNameValue.setText(userObj?.user?.lastName)
        phoneNumberValue.setText(userObj?.user?.phoneNumber)
        emailAddress.setText(userObj?.user?.email)
        dob.hint = "Date of Birth"
        // The stored date-of-birth string becomes a date for the picker; a null dob leaves the
        // picker without a value.
        var date = userObj?.user?.dob?.let { it1 -> DateTimeFormatters.toDate(it1) }
        dob.value = date

        saveBtn.setSafeOnClickListener {
            // Only email, phone, first name, last name and date of birth come from the form; every
            // other field is copied from the loaded user. If no user was loaded, the access flags
            // fall back to false.
            val userValues: UserProfileModel? = userObj?.user
            // Fields left out keep the model's defaults
            val editedValues = UserProfileModel(
                id = userValues?.id,
                profilePictureId = userValues?.profilePictureId,
                userName = userValues?.userName,
                email = emailAddress.text.toString(),
                phoneNumber = phoneNumberValue.text.toString(),
                firstName = firstNameValue.text.toString(),
                lastName = lastNameValue.text.toString(),
                isActive = userValues?.isActive,
                dob = dob.dateString,
                allowedToBook = userValues?.allowedToBook,
                type = userValues?.type,
                parentUserId = userValues?.parentUserId,
                dateCreated = userValues?.dateCreated,
                isAdmin = userValues?.isAdmin,
                propertyId = userValues?.propertyId,
                totalDependents = userValues?.totalDependents,
                totalGuests = userValues?.totalGuests,
                dependents = userValues?.dependents,
                guests = userValues?.guests,
                properties = userValues?.properties,
                accessTopUpWallet = userValues?.accessTopUpWallet ?: false,
                accessMessages = userValues?.accessMessages ?: false,
                accessUtilities = userValues?.accessUtilities ?: false,
                accessPreApproval = userValues?.accessPreApproval ?: false,
                accessRoutineMaintenance = userValues?.accessRoutineMaintenance ?: false,
                accessReceiptManagement = userValues?.accessReceiptManagement ?: false,
                accessRestaurantPurchases = userValues?.accessRestaurantPurchases ?: false
            )
            // Set before dispatching so the spinner replaces the button at once, even if the store
            // answers synchronously.
            submissionAttempted = true
            showHideProgress()

            // With a picked image the save dispatches SaveProfileWithImage, and without one it
            // dispatches SaveProfile.
            if (profileImageFile != null) {
                store.dispatch(UserState.Actions.SaveProfileWithImage(profileImageFile!!, editedValues))
            } else store.dispatch(UserState.Actions.SaveProfile(editedValues))
        }
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only picker results that carry data are handled; every result still reaches super below.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data) && data != null) {
            val image = ImagePicker.getFirstImageOrNull(data)

            // A second pick replaces the earlier file, so only the latest image is uploaded.
            profileImageFile = File(image.path)

            // Shows a circular local preview of the picked file before anything is saved.
            Glide.with(context!!).load(profileImageFile).circleCrop().into(profileImage)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onStart() {
        super.onStart()
        // The subscription covers only the userState slice, and onStop removes it so state changes
        // stop reaching the fragment while it is not started.
        store.subscribe(this) { state -> state.select { it.userState   } }
    }

    override fun onStop() {
        super.onStop()
        store.unsubscribe(this)
    }

    override fun newState(state: UserState?) {
        if (state != null) {
            context?.runOnUiThread {
                // Ignores state changes that carry no save result; in this block the Context from
                // runOnUiThread is the receiver that the toasts use.
                if (state.didSave != null) {
                    // stop spinning animation
                    (context as MainActivity).showLoader(false) {}
                    submissionAttempted = false
                    showHideProgress()

                    // Any status other than 200 counts as a failure. For example, a 400 shows the
                    // server message or the fallback text, and the user stays on the form to
                    // retry.
                    if (state.didSave?.statusCode != 200) {
                        Toast.makeText(this, state.didSave?.message ?: "Failed to update user", Toast.LENGTH_SHORT).show()
                        // didSave is cleared on the shared state object so that a later emission
                        // doesn't show the same result again.
                        state.didSave = null
                        return@runOnUiThread
                    }
                    state.didSave = null
                    Toast.makeText(this, "Successfully saved changes", Toast.LENGTH_SHORT).show()

                    // Returns to the previous screen only after a successful save.
                    findNavController().popBackStack()
                }
            }
        }
    }

}
