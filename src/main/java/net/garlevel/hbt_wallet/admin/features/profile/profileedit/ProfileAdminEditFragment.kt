/*
 * Lets an admin edit another user's profile. The user arrives as JSON under the "model" argument,
 * is parsed in onCreate and fills the form in onCreateView. A save tap rebuilds the full profile
 * from the parsed user plus the edited inputs, shows the spinner and dispatches one of two save
 * actions, depending on whether onActivityResult stored a picked image. Between onStart and onStop
 * the fragment follows the store's userState. newState acts only on a non-null didSave: it resets
 * the spinner, shows a toast, clears didSave and goes back only on status 200.
 */
package net.garlevel.hbt_wallet.admin.features.profile.profileedit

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
import net.garlevel.hbt_wallet.MainActivityAdmin
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.store
import net.garlevel.hbt_wallet.components.datepickerday.DatePickerDay
import net.garlevel.hbt_wallet.extentions.loadImage
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.profile.states.UserState
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.user.UserProfileModel

class ProfileAdminEditFragment : BaseInputFragment(), StoreSubscriber<UserState?> {

    private lateinit var progressBtn: ProgressBar
    private lateinit var saveBtn: TextView
    private lateinit var editProfileBtn: ImageView
    private lateinit var profileImage: ImageView
    /**
     * Set only by onActivityResult after a successful pick. While it is null, save dispatches
     * SaveProfile without an image.
     */
    private var profileImageFile: File? = null

    private lateinit var firstNameValue: TextInputEditText
    private lateinit var lastNameValue: TextInputEditText
    private lateinit var phoneNumberValue: TextInputEditText
    private lateinit var emailAddress: TextInputEditText
    private lateinit var accessMatrixHolder: LinearLayout
    private lateinit var autofillHolder: TextView
    private lateinit var dob: DatePickerDay

    /**
     * Parsed once in onCreate. With no arguments it stays null, so every input starts empty and
     * the built model carries null id and copied fields.
     */
    private var userObj: AdjustedUserModel? = null
    /**
     * True from a save tap until newState sees a didSave result. showHideProgress reads it to
     * decide which control is visible.
     */
    internal var submissionAttempted: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = this.arguments
        if (args != null) {
            val gson = Gson()
            // Gson maps the "model" string onto AdjustedUserModel; the fields used below are read
            // from its user property.
            userObj = gson.fromJson<AdjustedUserModel>(args.getString("model"), AdjustedUserModel::class.java)
        }
    }

    /**
     * Only one of spinner and save button is visible at a time. While submitting, the button is
     * GONE, so it cannot be tapped to dispatch a second save. Call this after every change to
     * submissionAttempted.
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_profile_edit, container, false)

        // The layout's age input is hidden here, and so are the access-matrix and contact-autofill
        // holders below; the save tap builds its model without reading any of them.
        view.findViewById<TextInputLayout>(R.id.age).visibility = View.GONE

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

        // prefill the inputs with the selected user's current details

        profileImage.loadImage(userObj?.user?.profilePictureId, true, false, true)

        // image picker module (camera and photo library)
        editProfileBtn.setSafeOnClickListener {
            ImagePicker.create(this)
                    .single() // single selection
                    .start() // start image picker activity
        }

        firstNameValue.setText(userObj?.user?.firstName)
        lastNameValue.setText(userObj?.user?.lastName)
        phoneNumberValue.setText(userObj?.user?.phoneNumber)
        emailAddress.setText(userObj?.user?.email)

        dob.hint = "Date of Birth"
        // toDate is called only when dob is present; otherwise the picker starts with no value.
        dob.value = if (userObj?.user?.dob != null) DateTimeFormatters.toDate(userObj?.user?.dob!!) else null

        // save button builds the edited profile and dispatches it to the store
        saveBtn.setSafeOnClickListener {
            // Only email, phone, first name, last name and date of birth come from the inputs.
            // Every other field is copied from userObj, and missing access flags become false.
            // profilePictureId keeps its old value even when a new image was picked, because the
            // file travels separately in SaveProfileWithImage.
            val user = UserProfileModel(
                    id = userObj?.user?.id,
                    profilePictureId = userObj?.user?.profilePictureId,
                    userName = userObj?.user?.userName,
                    email = emailAddress.text.toString(),
                    phoneNumber = phoneNumberValue.text.toString(),
                    firstName = firstNameValue.text.toString(),
                    lastName = lastNameValue.text.toString(),
                    isActive = userObj?.user?.isActive,
                    dob = dob.getStorableDateString(),
                    allowedToBook = userObj?.user?.allowedToBook,
                    type = userObj?.user?.type,
                    parentUserId = userObj?.user?.parentUserId,
                    dateCreated = userObj?.user?.dateCreated,
                    isAdmin = userObj?.user?.isAdmin,
                    propertyId = userObj?.user?.propertyId,
                    totalDependents = userObj?.user?.totalDependents,
                    totalGuests = userObj?.user?.totalGuests,
                    dependents = userObj?.user?.dependents,
                    guests = userObj?.user?.guests,
                    properties = userObj?.user?.properties,
                    accessTopUpWallet = userObj?.user?.accessTopUpWallet ?: false,
                    accessMessages = userObj?.user?.accessMessages ?: false,
                    accessUtilities = userObj?.user?.accessUtilities ?: false,
                    accessPreApproval = userObj?.user?.accessPreApproval ?: false,
                    accessRoutineMaintenance = userObj?.user?.accessRoutineMaintenance ?: false,
                    accessReceiptManagement = userObj?.user?.accessReceiptManagement ?: false,
                    accessRestaurantPurchases = userObj?.user?.accessRestaurantPurchases ?: false
            )

            // Set before dispatching, so the spinner already shows if the store answers at once
            // and newState resets it.
            submissionAttempted = true
            showHideProgress()
            // A picked image selects the image-carrying action; otherwise the plain profile save
            // is used.
            if (profileImageFile != null) {
                // dispatches the user's input to the "Middleware" of ReKotlin
                store.dispatch(UserState.Actions.SaveProfileWithImage(profileImageFile!!, user))
            } else {
                // dispatches the user's input to the "Middleware" of ReKotlin
                store.dispatch(UserState.Actions.SaveProfile(user))
            }

        }
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // shouldHandle filters out results that did not come from the picker, and the null check
        // keeps getFirstImageOrNull from being given no intent.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data) && data != null) {
            // Image capture / choose success
            val images = ImagePicker.getFirstImageOrNull(data)
            // A later pick replaces the earlier file. The preview loads that same file,
            // circle-cropped, so the avatar shows what the next save will send.
            profileImageFile = File(images.path)
            Glide.with(context!!).load(profileImageFile)
                    .circleCrop()
                    .into(profileImage)
        }
        // super runs for every result, including ones the picker ignored.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        // Only the userState slice is selected, so newState receives UserState rather than the
        // whole app state.
        store.subscribe(this) { subscription ->
            subscription.select { state ->
                state.userState
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Pairs with the subscribe in onStart, so a stopped fragment gets no newState calls and
        // does not touch its views.
        store.unsubscribe(this)
    }

    override fun newState(state: UserState?) {
        if (state != null) {
            // Store updates may arrive off the main thread. The view and Toast work is therefore
            // posted to the UI thread, and skipped when the fragment has no context.
            context?.runOnUiThread {
                if (state.didSave != null) {
                    /**
                     * Clear the save result; on success route the user back to wherever they were before
                     */

                    (context as MainActivityAdmin).showLoader(false)
                    // The flag and the button are reset for both outcomes so a later tap can submit again.
                    submissionAttempted = false
                    showHideProgress()

                    // Any status other than 200 counts as failure, including a null statusCode.
                    // For example, 201 shows the server message, or "Failed to update user" if
                    // there is none, and stays on the screen.
                    if (state.didSave?.statusCode != 200) {
                        val msg = state.didSave?.message ?: "Failed to update user"
                        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                        // didSave is cleared on the shared state object itself, so a later
                        // emission of the same state does not repeat the toast or the reset.
                        state.didSave = null
                        return@runOnUiThread
                    }

                    state.didSave = null
                    Toast.makeText(this, "Successfully saved changes", Toast.LENGTH_SHORT).show()
                    // Navigation happens only after a 200, returning the admin to the previous
                    // screen once the change has been saved.
                    findNavController().popBackStack()
                }
            }
        }
    }
}
