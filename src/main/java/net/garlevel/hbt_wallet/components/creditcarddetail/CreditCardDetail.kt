/*
 * Hosts the add-credit-card screen as a fragment. onCreate reads the fromMainActivity flag from
 * its arguments, and onCreateView inflates the layout, passes that flag to the card component and
 * registers a save listener. When the component reports a save, the listener hides the host
 * activity's loader. On success it also shows a toast and pops the navigation back stack.
 */
package net.garlevel.hbt_wallet.components.creditcarddetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.navigation.fragment.findNavController

import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.addcreditcard.AddCreditCardComponent
import net.garlevel.hbt_wallet.interfaces.OnSaveCreditCardListener

class CreditCardDetail : BaseInputFragment() {

    /**
     * Defaults to true when there are no arguments or the key is absent. It must be set in
     * onCreate because onCreateView reads it.
     */
    private var fromMainActivity: Boolean = true

    // Cast a reference to the elements of the view
    private lateinit var addCreditCard: AddCreditCardComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            fromMainActivity = it.getBoolean("fromMainActivity", true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = layoutInflater.inflate(R.layout.add_credit_card_view, container, false)

        // Now cast the screen element references
        this.addCreditCard = view.findViewById(R.id.card_component)
        this.addCreditCard.fromMainActivity = fromMainActivity

        this.addCreditCard.addOnValueChangeListener(object : OnSaveCreditCardListener<Boolean> {
            // The loader is hidden whatever value didSave holds.
            override fun didSaveCard(didSave: Boolean) {
                try {
                    // A null context, or a host that is not MainActivity, makes this cast throw.
                    // The catch below swallows that, so no loader call, toast or navigation
                    // happens.
                    val mainActivity = context as MainActivity
                    mainActivity.showLoader(false) {
                        // do nothing
                    }

                    if (didSave) {
                        // Show a toast message
                        Toast.makeText(requireActivity(), "Successfully added credit card", Toast.LENGTH_SHORT).show()

                        // Now go back
                        findNavController().popBackStack()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
        return view
    }
}
