/*
 * Shows and toggles the user's email notification setting, backed by a ReKotlin store. On resume
 * it dispatches a request for the settings. While the fragment is started it subscribes to the
 * userState slice, and newState redraws only when settingsVersion changes; it then shows a toast
 * for any pending update result. Tapping the holder opens a confirmation dialog, and confirming
 * flips the checkbox, updates the local model and labels, and dispatches UpdateSettings with the
 * new value. The views are bound in onCreateView, before the onStart subscription can call
 * newState.
 */
package net.garlevel.hbt_wallet.features.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.profile.states.UserState
import net.garlevel.hbt_wallet.models.user.SettingsPostModel
import net.garlevel.hbt_wallet.models.user.UserSettingsModel
import net.garlevel.hbt_wallet.store

import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.toast
import org.jetbrains.anko.yesButton
import org.rekotlin.StoreSubscriber

class SettingsViewFragment : BaseInputFragment(), StoreSubscriber<UserState> {

    private var settings: UserSettingsModel? = null
    /**
     * Last settingsVersion drawn. It starts at 0, so a state whose version is still 0 does not
     * trigger setView.
     */
    private var version: Int = 0
    private lateinit var emailNotificationsHolder: LinearLayout
    private lateinit var emailTitle: TextView
    private lateinit var emailDescription: TextView
    private lateinit var emailCheckbox: CheckBox

    override fun onResume() {
        super.onResume()
        store.dispatch(UserState.Actions.RequestSettingsModel())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.settings_view_fragment, container, false)

        emailNotificationsHolder = view.findViewById(R.id.email_holder)
        emailTitle = view.findViewById(R.id.email_title)
        emailDescription = view.findViewById(R.id.email_description)
        emailCheckbox = view.findViewById(R.id.email_checkbox)

        return view
    }

    override fun onStart() {
        super.onStart()
        store.subscribe(this) { state ->
            state.select { it.userState }
        }
    }

    override fun onStop() {
        super.onStop()
        store.unsubscribe(this)
    }

    override fun newState(state: UserState?) {
        if (state == null) return
        // View work is posted to the UI thread. When the fragment has no context, the whole update
        // is skipped.
        context?.runOnUiThread {
            if (version != state.settingsVersion){
                version = state.settingsVersion
                settings = state.settingsObject
                setView()
            }
            // A null value means no update result is pending. A true or false result toasts once
            // and is reset to null on the shared state object, so later states do not repeat the
            // toast.
            state.didUpdateSettings?.let{
                if (it){
                    state.didUpdateSettings = null
                    toast("Successfully updated settings")
                } else {
                    state.didUpdateSettings = null
                    toast("Failed to update settings")
                }
            }
        }
    }

    private fun setTextViewsForEmail(){
        // A missing settings model is shown as enabled, matching the checkbox default in setView.
        emailTitle.text = getTitleForStatus(settings?.emailNotifications ?: true)
        emailDescription.text = getDescriptionForStatus(settings?.emailNotifications ?: true)
    }

    private fun showPopup(){
        // The prompt describes the opposite of the current state, because confirming flips it: a
        // checked box asks whether to disable.
        val text = if (emailCheckbox.isChecked){
            "Are you sure you want to disable email notifications? You will not receive anything via email regarding the Water Sports application."
        } else {
            "Are you sure you want to enable email notifications? You will receive emails from the Water Sports application regarding your bookings and activity."
        }
        requireActivity().alert(text) {
            yesButton {
                // The checkbox changes only on yes; tapping the holder alone never toggles it.
                emailCheckbox.isChecked = !emailCheckbox.isChecked
                settings?.emailNotifications = emailCheckbox.isChecked
                setTextViewsForEmail()
                store.dispatch(UserState.Actions.UpdateSettings(SettingsPostModel(emailCheckbox.isChecked)))
            }
            noButton {}
        }.show()
    }

    private fun setView(){
        setTextViewsForEmail()
        emailCheckbox.isChecked = settings?.emailNotifications ?: true
        emailNotificationsHolder.setSafeOnClickListener { showPopup() }
    }

    private fun getDescriptionForStatus(status: Boolean): String {
        return if (status){
            "You will receive email notifications"
        } else {
            "You will not receive email notifications"
        }
    }

    private fun getTitleForStatus(status: Boolean): String {
        return if (status){
            "Email Notifications Enabled"
        } else {
            "Email Notifications Disabled"
        }
    }

}
