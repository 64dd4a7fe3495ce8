/*
 * Shows contact details from the store's UserState. The contact information is requested once when
 * the fragment is created, and the fragment subscribes to the user state only while started. On
 * each update that carries contactInformation, the fragment parses its JSON number and email
 * strings with Gson and writes them, one per line, into the binding on the UI thread.
 */
package net.garlevel.hbt_wallet.features.profile.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson

import java.util.Locale

import net.garlevel.hbt_wallet.store
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.databinding.FragmentContactUsBinding
import net.garlevel.hbt_wallet.features.profile.states.UserState
import net.garlevel.hbt_wallet.models.ContactNumbersModel
import net.garlevel.hbt_wallet.models.EmailAddressModel

import org.jetbrains.anko.runOnUiThread
import org.rekotlin.StoreSubscriber

class ContactFragment: BaseInputFragment(), StoreSubscriber<UserState> {

    internal var binding: FragmentContactUsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dispatching in onCreate requests the data once per fragment instance, not each time the
        // view is recreated.
        store.dispatch(UserState.Actions.RequestContactInformation())
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentContactUsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // This is paired with the unsubscribe in onStop, so no updates arrive while the fragment
        // is stopped.
        store.subscribe(this) { state -> state.select{it.userState}}
    }

    override fun onStop() {
        super.onStop()
        store.unsubscribe(this)
    }

    override fun newState(state: UserState?) {
        state?.let { it ->
            context?.runOnUiThread {
                if (it.contactInformation != null) {
                    binding?.viewModel = it.contactInformation
                    // A parsed model with no numbers yields an empty list, which produces empty
                    // text.
                    binding?.contactNumbers?.text = returnSplitListString(Gson().fromJson(it.contactInformation?.contactNumbers, ContactNumbersModel::class.java).numbers ?: emptyList())
                    // Addresses are lowercased with the default locale before they are joined.
                    binding?.emailAddressString?.text = returnSplitListString(Gson().fromJson(it.contactInformation?.emailAddresses, EmailAddressModel::class.java).addresses?.map { email ->
                        email.lowercase(Locale.getDefault())
                    } ?: emptyList())
                }
            }
        }
    }

    /**
     * Joins the items with " \n" after every item except the last. For example, ["a","b"] gives "a
     * \nb", and an empty list gives "".
     */
    internal fun returnSplitListString(list: List<String>): String {
        var addresses = ""
        for ((index, email) in list.withIndex()) {
            addresses += if (index + 1 < list.count()) {
                "$email \n"
            } else {
                email
            }
        }
        return addresses
    }


}
