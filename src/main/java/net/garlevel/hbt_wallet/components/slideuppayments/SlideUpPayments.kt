/*
 * Shows a full-screen dialog where the user picks a stored credit card or adds a new one. A
 * Compose card list and a card entry form sit in one parent layout, and showHideViews swaps which
 * is visible. It records the choice in currentView so the close button can step back from the form
 * before closing the sheet. The view model carries the user to the list. Saving a card refreshes
 * the user and returns to the list, while picking a card hands it to selectedCard and dismisses.
 */
package net.garlevel.hbt_wallet.components.slideuppayments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.addcreditcard.AddCreditCardComponent
import net.garlevel.hbt_wallet.components.slideuppayments.composables.PaymentSelectionScreen
import net.garlevel.hbt_wallet.components.slideuppayments.viewModels.SlideUpPaymentViewModel
import net.garlevel.hbt_wallet.interfaces.OnSaveCreditCardListener
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.payments.CreditCardModel

/**
 * When the system re-creates this fragment it uses the default values, so the selectedCard
 * callback then does nothing.
 */
class SlideUpPayments(
    val userModel: AdjustedUserModel? = null,
    val selectedCard: (CreditCardModel) -> Unit = {}
) : DialogFragment() {
    // Scoped to this fragment, so it survives configuration changes while the sheet stays open.
    private val viewModel: SlideUpPaymentViewModel by viewModels()
    private lateinit var parentView: LinearLayout
    private lateinit var closeBtn: ImageView
    private lateinit var title: TextView
    private lateinit var composeView: ComposeView
    private lateinit var cardComponent: AddCreditCardComponent
    // Starts on the list; only showHideViews changes it, and the close button reads it to decide
    // between going back and dismissing.
    private var currentView: CurrentCardSection = CurrentCardSection.CARD_LIST_VIEW

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A full-screen theme without a title bar so the sheet covers the whole screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onResume() {
        super.onResume()

            // Pushes the passed user on every resume so the card list reflects it; postValue hands
            // it to observers on the main thread. A re-created sheet has no user and pushes nothing.
            userModel?.let { viewModel.userLiveData.postValue(it) }

    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        if (dialog != null) {
            // Stretches the dialog window to fill both dimensions each time the fragment starts.
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The lateinit views below are bound only here, so showHideViews must not run before
        // onCreateView.
        val view: View = inflater.inflate(R.layout.card_select_parent, container, false)
        parentView = view.findViewById(R.id.parent_id)
        closeBtn = view.findViewById(R.id.close_btn)
        closeBtn.setOnClickListener {
            // On the list the button closes the sheet; on the form it returns to the list instead.
            if (currentView == CurrentCardSection.CARD_LIST_VIEW) {
                dismissDialog()
            } else {
                showHideViews(CurrentCardSection.CARD_LIST_VIEW)
            }
        }
        title = view.findViewById(R.id.title)
        composeView = view.findViewById(R.id.compose_view)
        cardComponent = view.findViewById(R.id.card_component)
        cardComponent.addOnValueChangeListener(object: OnSaveCreditCardListener<Boolean> {
            override fun didSaveCard(didSave: Boolean) {
                // Refreshes the user so the list can include the new card, then goes back to the
                // list, whatever didSave holds.
                viewModel.updateUser()

                showHideViews(CurrentCardSection.CARD_LIST_VIEW)
            }

        })
        composeView.setContent {
            // Picking a card first passes it to the caller's callback, then closes the sheet.
            PaymentSelectionScreen(
                this,
                viewModel,
                selectedCard = { selectedCard(it); dismissDialog() })
        }

        return view
    }

    // Besides visibility, it sets the title and the background, gray for the list and white for
    // the form. requireContext means it needs the fragment to be attached.
    fun showHideViews(view: CurrentCardSection) {
        currentView = view
        when (view) {
            CurrentCardSection.CARD_LIST_VIEW -> {
                composeView.visibility = View.VISIBLE
                cardComponent.visibility = View.GONE
                title.text = "Select Credit Card"
            }
            CurrentCardSection.ADD_CARD_VIEW -> {
                composeView.visibility = View.GONE
                cardComponent.visibility = View.VISIBLE
                title.text = "Add Credit Card"
            }
        }
        parentView.setBackgroundColor(if (currentView == CurrentCardSection.CARD_LIST_VIEW) {
            requireContext().resources.getColor(R.color.gray100)
        } else {
            requireContext().resources.getColor(R.color.white)
        })
    }

    fun dismissDialog() {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Drops the window title bar; the feature has to be requested before the dialog's content
        // is set, which is why it happens here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }
}
