package net.garlevel.hbt_wallet.admin.features.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import com.google.gson.Gson

import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.extentions.loadImage
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.profile.states.UserState
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.store

import org.jetbrains.anko.runOnUiThread
import org.rekotlin.StoreSubscriber

/**
 * The admin's Profile tab (start of the admin_profile graph): the signed-in admin's picture, name,
 * e-mail and phone, loaded with UserState's RequestUserProfile, and an Edit button that opens
 * ProfileAdminEditFragment with the profile as JSON under "model".
 */
class ProfileAdminFragment : BaseInputFragment(), StoreSubscriber<UserState?> {

    private lateinit var profileImage: ImageView
    private lateinit var fullName: TextView
    private lateinit var email: TextView
    private lateinit var phone: TextView
    private var userObj: AdjustedUserModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.admin_fragment_profile, container, false)
        profileImage = view.findViewById(R.id.profile_image)
        fullName = view.findViewById(R.id.full_name)
        email = view.findViewById(R.id.email_value)
        phone = view.findViewById(R.id.phone_value)
        view.findViewById<View>(R.id.edit_btn).setSafeOnClickListener {
            // Nothing to edit until the profile has loaded.
            userObj?.let {
                findNavController().navigate(ProfileAdminFragmentDirections.navigationAdminProfileToEdit(Gson().toJson(it)))
            }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so a saved edit shows when coming back.
        store.dispatch(UserState.Actions.RequestUserProfile())
    }

    override fun onStart() {
        super.onStart()
        store.subscribe(this) { it.select { state -> state.userState } }
    }

    override fun onStop() {
        super.onStop()
        store.unsubscribe(this)
    }

    override fun newState(state: UserState?) {
        val user = state?.user ?: return
        context?.runOnUiThread {
            if (user !== userObj) {
                userObj = user
                profileImage.loadImage(user.user?.profilePictureId, true, false, true)
                fullName.text = "${user.user?.firstName} ${user.user?.lastName}"
                email.text = user.user?.email
                phone.text = user.user?.phoneNumber
            }
        }
    }
}
