/*
 * Shows an admin's utility transactions for one property at a time, grouped into four rate-type
 * sections, and lets the admin switch property, add, edit or delete entries. Data moves through
 * the global store: onResume requests the property list, newState reacts to changed version
 * counters, and each new utility list is mapped into sections and given to a freshly built
 * UtilityHeaderAdapter. The version, propVersion and deleteVersion counters make sure each store
 * result is handled once, while isInitial and reInit decide whether picking a property must
 * request its list. The subscription lasts from onStart to onStop, and onStop resets isInitial so
 * the next visit loads the selected property's list again.
 */
package net.garlevel.hbt_wallet.admin.features.utilities.detail.transactionlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.MainActivityAdmin
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.admin.features.utilities.detail.transactionlist.adapters.ChildEditDelete
import net.garlevel.hbt_wallet.admin.features.utilities.detail.transactionlist.adapters.UtilityHeaderAdapter
import net.garlevel.hbt_wallet.admin.features.utilities.state.AdminUtilityState
import net.garlevel.hbt_wallet.components.dialogselectors.DialogSelectorBuilder
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.user.PropertyModel
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel
import net.garlevel.hbt_wallet.store
import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.yesButton
import org.rekotlin.StoreSubscriber

class AdminUtilityList : BaseInputFragment(), StoreSubscriber<AdminUtilityState?> {
    private lateinit var recycler: RecyclerView
    private lateinit var leftBtn: ImageView
    private lateinit var rightBtn: ImageView
    private lateinit var propertyTitle: TextView
    private lateinit var currentPropertyModel: PropertyModel
    /**
     * Set whenever the user picks another property; setupPropertySlider consumes it to decide
     * whether to request that property's utility list.
     */
    private var reInit = false
    private var propertyId = -1
    private var previousPropertyId = -1
    // Results an earlier visit left in the store are not applied again (they predate this screen's property).
    private var version = store.state.adminUtilityState?.utilityVersion ?: 0
    /**
     * Starts at 0 rather than at the stored value, so a stored property list is applied on the
     * first state whose propertyVersion is not 0.
     */
    private var propVersion = 0
    private var deleteVersion = store.state.adminUtilityState?.didDeleteVersion ?: 0
    private var adapter:UtilityHeaderAdapter? = null
    /**
     * Position of currentPropertyModel in propertyListModel; the arrow buttons wrap it around both
     * ends.
     */
    private var propertyIndex = 0
    private var propertyListModel: List<PropertyModel> = listOf()
    /**
     * True until the first utility list of a visit has been shown; while true, a newly delivered
     * property list requests the utilities itself.
     */
    private var isInitial = true
    /**
     * The index in this list equals the rate type code used by mapData and sent as the rateType
     * argument to the form.
     */
    private val rateTypes = listOf("Domestic Water", "Garden Water" , "Electricity","Black Water")

    override fun onResume() {
        super.onResume()
        refreshView()
    }

    private fun refreshView() {
        (activity as MainActivityAdmin).showLoader(true)
        // The rest of loading happens in newState once propertyVersion changes.
        store.dispatch(AdminUtilityState.Actions.RequestPropertyList())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.admin_utility_list_view_fragment, container, false)
        leftBtn = view.findViewById(R.id.left_btn)
        rightBtn = view.findViewById(R.id.right_btn)
        propertyTitle = view.findViewById(R.id.property_name)
        propertyTitle.setSafeOnClickListener { viewPropertyPopup() }
        recycler = view.findViewById(R.id.recycler)
        leftBtn.setSafeOnClickListener {
            if (propertyListModel.isEmpty()) return@setSafeOnClickListener
            // The old property's rows are cleared at once so they are not shown under the new
            // title while the request runs.
            adapter?.list = listOf()
            adapter?.notifyDataSetChanged()
            // Steps back with wrap-around: with 3 properties, index 0 gives 3 - 1 = 2 and index 2
            // gives 1.
            propertyIndex = (if(propertyIndex - 1 >= 0) propertyIndex else propertyListModel.size) - 1
            currentPropertyModel = propertyListModel[propertyIndex]
            reInit = true
            setupPropertySlider()
        }
        rightBtn.setSafeOnClickListener {
            if (propertyListModel.isEmpty()) return@setSafeOnClickListener
            adapter?.list = listOf()
            adapter?.notifyDataSetChanged()
            // Steps forward with wrap-around: with 3 properties, index 2 goes back to 0.
            propertyIndex = if(propertyIndex + 1 <= propertyListModel.size - 1) propertyIndex + 1 else 0
            currentPropertyModel = propertyListModel[propertyIndex]
            reInit = true
            setupPropertySlider()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        store.subscribe(this) { subscription ->
            subscription.select { state -> state.adminUtilityState }
        }
    }

    override fun onStop() {
        super.onStop()
        // Reset so that the first property list delivered after returning fetches the selected
        // property's utilities.
        this.isInitial = true
        store.unsubscribe(this)
    }

    private fun viewPropertyPopup() {
        if (propertyListModel.isEmpty()) return
        // Each choice reads as sku and name, and the current property is preselected.
        val list = propertyListModel.map { "${it.sku} - ${it.name}" }
        DialogSelectorBuilder.withContext(context!!)
            .withDropdownList(list)
            .withSelectedIndex(propertyIndex)
            .withSelectedValue(list[propertyIndex])
            .show {
                propertyIndex = it
                currentPropertyModel = propertyListModel[propertyIndex]
                reInit = true
                setupPropertySlider()
            }
    }

    override fun newState(state: AdminUtilityState?) {
        if (state == null) {
            return
        }
        // States that arrive after the fragment is detached are ignored, because the loader and
        // the toasts need the activity and a context.
        if (this.context == null) {
            return
        }
        this.requireContext().runOnUiThread {
            // Each of the three blocks runs only when its own counter moved, so one state carrying
            // several changes runs several blocks in this order.
            if (version != state.utilityVersion) {
                (activity as MainActivityAdmin).showLoader(false)
                version = state.utilityVersion
                mapData(state.utilityList)
            }
            if (deleteVersion != state.didDeleteVersion) {
                (activity as MainActivityAdmin).showLoader(false)
                deleteVersion = state.didDeleteVersion

                // didDeleteUtility is nullable; when it is null no toast appears, but the list is
                // still reloaded.
                if(state.didDeleteUtility == true) {
                    Toast.makeText(this, "Successfully Deleted", Toast.LENGTH_SHORT).show()
                }

                if(state.didDeleteUtility == false) {
                    Toast.makeText(this, "Unable to Delete", Toast.LENGTH_SHORT).show()
                }

                // Reloads the current property so the removed row disappears; a missing propertyId
                // is sent as -1.
                store.dispatch(AdminUtilityState.Actions.RequestUtilityList(currentPropertyModel.propertyId ?: -1))
            }
            if (propVersion != state.propertyVersion) {
                (activity as MainActivityAdmin).showLoader(false)
                propertyId = state.statePropertyId
                propVersion = state.propertyVersion
                propertyListModel = state.displayedPropertyList
                if (propertyListModel.isEmpty()) {
                    // With no properties, currentPropertyModel keeps its earlier value and no
                    // utility request is made.
                    return@runOnUiThread
                }
                // propertyIndex is kept across reloads, so the same slot stays selected after
                // returning to the screen, unless the list has shrunk below it.
                propertyIndex = propertyIndex.coerceAtMost(propertyListModel.size - 1)
                currentPropertyModel = propertyListModel[propertyIndex]
                // Only the first property list of a visit requests utilities; after that, requests
                // come from switching property.
                if(isInitial) {
                    store.dispatch(
                        AdminUtilityState.Actions.RequestUtilityList(
                            currentPropertyModel.propertyId ?: -1
                        )
                    )
                }
            }
        }
    }

    private fun setupPropertySlider() {
        propertyTitle.text = currentPropertyModel.sku
        // While isInitial is true a call only clears it; after that, a call requests the newly
        // chosen property's list when reInit is set, and reInit is cleared first.
        if(!this.isInitial && reInit) {
            reInit = false
            store.dispatch(AdminUtilityState.Actions.RequestUtilityList(currentPropertyModel.propertyId ?: -1))
        } else {
            isInitial = false
        }
    }

    // Groups the transactions by rate type code, in the same order as rateTypes
    private fun mapData(
        utilityList: List<TransactionHistoryModel>
    ) {
        val list = mutableListOf<UtilityModel>()

        list.add(
            UtilityModel(
                "Domestic Water",
                utilityList
                    .filter { it.rateType == 0 }
            )
        )

        list.add(
            UtilityModel(
                "Garden Water",
                utilityList
                    .filter { it.rateType == 1 }

            )
        )

        list.add(
            UtilityModel(
                "Electricity",
                utilityList
                    .filter { it.rateType == 2 }

            )
        )

        // A transaction whose code is outside 0 to 3 lands in no section.
        list.add(
            UtilityModel(
                "Black Water",
                utilityList
                    .filter { it.rateType == 3

            })
        )

        buildRecycler(list)
    }

    private fun buildRecycler(mappedList: List<UtilityModel>) {
        // A new layout manager and adapter are set for every utility list, so the adapter
        // callbacks index the list they were built from.
        recycler.layoutManager = LinearLayoutManager(context)
        adapter = UtilityHeaderAdapter(
            mappedList,
            context!!,
            { parentId ->
                val title =  rateTypes[parentId]
                val bundle = bundleOf(
                    "propertyId" to currentPropertyModel.propertyId,
                    "title" to "Add $title",
                    "rateType" to rateTypes.indexOf(title),
                    "isEdit" to false
                )
                findNavController().navigate(R.id.navigation_admin_utilities_list_to_form, bundle)

            },object: ChildEditDelete {
                override fun action(parentId:Int, id: Int, isEdit: Boolean) {
                    if (isEdit) {
                        val title =  rateTypes[parentId]
                        // The edit form also gets the current year, parsed to an Int from the
                        // formatted current date.
                        val bundle = bundleOf(
                            "propertyId" to currentPropertyModel.propertyId,
                            "title" to "Edit $title",
                            "rateType" to rateTypes.indexOf(title),
                            "isEdit" to true,
                            "year" to DateTimeFormatters.formatCurrentDate(Date(), DateTimeEnums.DATE_YEAR).toInt()
                        )
                        findNavController().navigate(R.id.navigation_admin_utilities_list_to_form, bundle)

                    } else {
                        alert("Are you sure you want to delete this transaction?") {
                            yesButton {
                                (activity as MainActivityAdmin).showLoader(true)
                               // parentId picks the section and id the row inside it, both within
                               // mappedList as it was when this adapter was built; the loader
                               // stays up until newState sees didDeleteVersion change.
                               val transaction = mappedList[parentId].itemList[id]
                                store.dispatch(AdminUtilityState.Actions.DeleteTransaction(transaction.transactionId))
                            }
                            noButton {
                            }
                        }.show()
                    }
                }
            }


        )
        recycler.adapter = adapter
        // Updates the title; on the first build of a visit this call is what clears isInitial.
        setupPropertySlider()
        (activity as MainActivityAdmin).showLoader(false)
    }
}
