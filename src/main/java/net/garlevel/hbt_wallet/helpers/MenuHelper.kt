/*
 * Builds the dashboard and profile menus from a user's profile, choosing from a fixed set of
 * MenuModel entries held in the companion. Each call returns a new list, but the entry instances
 * themselves are shared across every returned list. An entry is added when the user's matching
 * access flag is set or the user's type equals 3, so type 3 receives every gated entry.
 * getSubtitleForTitle repeats the dashboard entries' titles and subtitles as literal strings, so a
 * change to an entry's text must be made in both places.
 */
package net.garlevel.hbt_wallet.helpers

import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.models.dashboard.MenuModel
import net.garlevel.hbt_wallet.models.user.UserProfileModel

class MenuHelper {
    companion object{
        private val topUpWalletItem = MenuModel("Top up my Wallet", "View your wallet", R.id.action_dash_to_wallet, R.drawable.ic_wallet, false)
        private val madatoryMaintenanceItem = MenuModel("Mandatory Maintenance", "Mandatory Maintenance Invoices", R.id.action_dash_to_invoices, R.drawable.ic_routine_maintenance, false)
        private val subscriptionMaintenanceItem = MenuModel("Subscription Services", "Private Subscription Services Invoices", R.id.action_dash_to_invoices, R.drawable.ic_routine_maintenance, false)
        private val utilitiesMaintenanceItem = MenuModel("Utilities", "Water & Electricity Invoices", R.id.action_dash_to_invoices, R.drawable.ic_utilities, false)
        private val preApprovalMaintenanceItem = MenuModel("Pre-Approval", "Quotes for Approval", R.id.action_dash_to_pre_approval, R.drawable.ic_approval_updated, false)
        private val messagesMaintenanceItem = MenuModel("Messages", "Message Departments", R.id.messages, R.drawable.ic_message, true)
        private val votingItem = MenuModel("Voting", "Voting Tool", R.id.action_dash_to_voting, R.drawable.ic_voting, false)
        private val websiteItem = MenuModel("Website", "Website", R.id.messages, R.drawable.website, true)

        /**
         * Profile entries pass null for the subtitle and the icon.
         */
        private val basicInformationItem = MenuModel("Basic Information", null, R.id.action_profile_to_profile_edit, null)
        private val billingPaymentsItem = MenuModel("Billing / Payments", null, R.id.action_navigation_profile_to_navigation_billing_information_dash, null)
        private val linkedPersonsItem = MenuModel("Linked Persons", null, R.id.action_profile_to_user_edit, null)

        /**
         * Unknown titles, including the three profile titles, give an empty string. Example:
         * "Voting" returns "Voting Tool".
         */
        fun getSubtitleForTitle(title: String): String{
            return when(title){
                "Top up my Wallet" -> "View your wallet"
                "Mandatory Maintenance" -> "Mandatory Maintenance Invoices"
                "Subscription Services" -> "Private Subscription Services Invoices"
                "Utilities" -> "Water & Electricity Invoices"
                "Pre-Approval" -> "Quotes for Approval"
                "Messages" -> "Message Departments"
                "Voting" -> "Voting Tool"
                "Website" -> "Website"
                else -> ""
            }
        }

        /**
         * Basic Information is always first. Type 3 users also get Billing / Payments and then
         * Linked Persons.
         */
        fun getMainProfileMenu(user: UserProfileModel): MutableList<MenuModel> {
            val itemsList = mutableListOf<MenuModel>()
            itemsList.add(basicInformationItem)
            if (user.type == 3) {
                itemsList.add(billingPaymentsItem)
                itemsList.add(linkedPersonsItem)
            }
            return itemsList
        }

        /**
         * Example: a type 1 user with accessTopUpWallet false and accessMessages true gets only
         * Messages. A type 3 user gets both entries whatever the flags say.
         */
        fun getProfileMenuForUser(user: UserProfileModel) : MutableList<MenuModel>{
            val itemsList = mutableListOf<MenuModel>()
            if (user.accessTopUpWallet) {
                itemsList.add(topUpWalletItem)
            }else if (user.type == 3) {
                itemsList.add(topUpWalletItem)
            }
            if (user.accessMessages || user.type == 3) {
                itemsList.add(messagesMaintenanceItem)
            }
            return itemsList
        }

        /**
         * The order is fixed: the two maintenance entries, wallet, utilities, voting, then
         * pre-approval. Each gated entry is added at most once, because each else-if runs only
         * when its flag is false. Example: a type 3 user with no flags gets all six entries, while
         * a user of any other type with no flags gets only Voting.
         */
        fun getMainMenuForUser(user: UserProfileModel): MutableList<MenuModel>{
            val itemsList = mutableListOf<MenuModel>()
            if (user.accessRoutineMaintenance) {
                itemsList.add(madatoryMaintenanceItem)
                itemsList.add(subscriptionMaintenanceItem)
            }else if (user.type == 3) {
                itemsList.add(madatoryMaintenanceItem)
                itemsList.add(subscriptionMaintenanceItem)
            }
            if (user.accessTopUpWallet) {
                itemsList.add(topUpWalletItem)
            }else if (user.type == 3) {
                itemsList.add(topUpWalletItem)
            }
            if (user.accessUtilities) {
                itemsList.add(utilitiesMaintenanceItem)
            }else if (user.type == 3) {
                itemsList.add(utilitiesMaintenanceItem)
            }
            //All Users
            itemsList.add(votingItem)
            if (user.accessPreApproval || user.type == 3) {
                itemsList.add(preApprovalMaintenanceItem)
            }

            return itemsList
        }

    }
}
