/*
 * Shows a billing screen with two tabs in one ComposeView: tab 0 renders
 * BillingInformationComposable, and tab 1 renders BillingInformationPaymentComposable along with
 * the card RecyclerView. Card data comes from the rekotlin store. In onStart the fragment
 * subscribes to userState and requests the card list. newState then passes the list to the adapter
 * whenever cardListVersion changes. Deleting a card or marking it as default dispatches an action,
 * and the resulting flag is cleared before the list is requested again. An AdjustedUserModel may
 * be parsed from JSON in the "model" argument.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.features.profile.billinginformation.adapters.CreditCardItemAdapter
import net.garlevel.hbt_wallet.features.profile.billinginformation.composables.BillingInformationComposable
import net.garlevel.hbt_wallet.features.profile.billinginformation.composables.BillingInformationPaymentComposable
import net.garlevel.hbt_wallet.features.profile.billinginformation.viewmodels.BillingInformationViewModel
import net.garlevel.hbt_wallet.features.profile.states.UserState
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.payments.DeleteCreditCardModel
import net.garlevel.hbt_wallet.store
import org.jetbrains.anko.runOnUiThread
import org.rekotlin.StoreSubscriber

class BillingInformationFragment : BaseInputFragment(), StoreSubscriber<UserState?> {

    private lateinit var compose: ComposeView
    private lateinit var tabLayout: TabLayout
    /**
     * Selected tab index, kept on the fragment so a recreated view reselects the same tab and
     * content.
     */
    private var currentPosition = 0

    private lateinit var adapter: CreditCardItemAdapter
    private lateinit var cardList: RecyclerView
    /**
     * Last UserState.cardListVersion passed to the adapter. Starting at -1 lets the first newState
     * with another version fill a new adapter.
     */
    private var cardListVersion = -1

    private var userObj: AdjustedUserModel? = null

    private val viewModel: BillingInformationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments userObj stays null; otherwise the "model" string is parsed as
        // AdjustedUserModel JSON.
        arguments?.let {
            val s = requireArguments().getString("model")
            userObj = Gson().fromJson(s, AdjustedUserModel::class.java)
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.billing_information_dash_view, container, false)
        tabLayout = v.findViewById(R.id.tab_layout)
        compose = v.findViewById(R.id.compose_view)
        cardList = v.findViewById(R.id.card_list)
        // Each card action asks for the list again once its result is in (see newState).
        adapter = CreditCardItemAdapter(emptyList(), requireContext(), false,
            { store.dispatch(UserState.Actions.DeleteCreditCard(DeleteCreditCardModel(WatersportsApplication.prefs.userId, adapter.list!![it].uniqueIdentifier))) },
            { store.dispatch(UserState.Actions.MarkCardAsDefault(adapter.list!![it].uniqueIdentifier!!, it)) })
        cardList.adapter = adapter
        // A new view gets an empty adapter, so the version is reset for newState to fill it again.
        cardListVersion = -1

        tabLayout.addTab(tabLayout.newTab().setText("Billing Information"))

        tabLayout.addTab(tabLayout.newTab().setText("Payment methods"))

        // The listener is not attached yet, so this selection does not run onTabSelected; the when
        // block below sets the matching content instead.
        tabLayout.getTabAt(currentPosition)?.select()

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                cardList.isVisible = tab?.position == 1
                when (tab?.position) {
                    0 -> {
                        currentPosition = 0
                        compose.setContent {
                            ProvideWindowInsets(consumeWindowInsets = false, windowInsetsAnimationsEnabled = true) {
                                BillingInformationComposable(this@BillingInformationFragment, viewModel)
                            }
                        }
                    }
                    1 -> {
                        currentPosition = 1
                        compose.setContent {
                            ProvideWindowInsets(consumeWindowInsets = false, windowInsetsAnimationsEnabled = true) {
                                BillingInformationPaymentComposable(this@BillingInformationFragment, viewModel)
                            }
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Mirrors onTabSelected for the restored tab: any position other than 0 shows the payment
        // content.
        when (currentPosition) {
            0 -> {
                compose.setContent {
                    ProvideWindowInsets(consumeWindowInsets = false, windowInsetsAnimationsEnabled = true) {
                        BillingInformationComposable(this@BillingInformationFragment, viewModel)
                    }
                }
            } else -> {
                compose.setContent {
                    ProvideWindowInsets(consumeWindowInsets = false, windowInsetsAnimationsEnabled = true) {
                        BillingInformationPaymentComposable(this@BillingInformationFragment, viewModel)
                    }
                }
            }
        }
        cardList.isVisible = currentPosition != 0

        return v
    }

    override fun onStart() {
        super.onStart()
        // Only the userState slice is delivered, between onStart and onStop, and each start asks
        // for a fresh card list.
        store.subscribe(this) { it.select { state -> state.userState } }
        store.dispatch(UserState.Actions.RequestCardList())
    }

    override fun onStop() {
        super.onStop()
        store.unsubscribe(this)
    }

    // Shows each new card list; a delete or default result is cleared once and the list asked for again.
    override fun newState(state: UserState?) {
        if (state == null) return
        if (state.didDeleteCreditCard != null || state.didMArkCardAsDefault != null) {
            // The flags are cleared on the delivered state object, so a later newState carrying
            // this same object does not request the list again.
            state.didDeleteCreditCard = null
            state.didMArkCardAsDefault = null
            store.dispatch(UserState.Actions.RequestCardList())
        }
        // Example: the adapter holds version 3 and the store moves to 4 after RequestCardList, so
        // the list is replaced and cardListVersion becomes 4; later states still at 4 leave the
        // adapter alone.
        if (state.cardListVersion != cardListVersion) {
            cardListVersion = state.cardListVersion
            // Runs on the UI thread; if the fragment has no context the update is skipped, though
            // the version is already recorded.
            context?.runOnUiThread { adapter.manuallySetCardList(state.cardList ?: emptyList()) }
        }
    }


}
