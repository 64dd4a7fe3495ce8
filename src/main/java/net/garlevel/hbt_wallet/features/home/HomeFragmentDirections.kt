/*
 * Builds the NavDirections objects for the navigation actions leaving the home screen, pairing
 * each action id with the Bundle of arguments the destination reads. Actions with arguments are
 * private data classes whose arguments getter copies their properties into a new Bundle under
 * fixed string keys. Callers reach them only through the companion factories, which return the
 * plain NavDirections type. Actions without arguments use the library's ActionOnlyNavDirections.
 */
package net.garlevel.hbt_wallet.features.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.garlevel.hbt_wallet.R

/**
 * The private constructor means the class itself is never instantiated; every use goes through the
 * companion object.
 */
class HomeFragmentDirections private constructor() {
    /**
     * Being a data class gives each direction value-based equality, so two directions with the
     * same id source and arguments compare equal.
     */
    private data class ActionNavigationHomeToNavigationMessagesDetail(
        val model: String,
        val title: String
    ) : NavDirections {
        override val actionId: Int get() {
            return R.id.action_navigation_home_to_navigation_messages_detail
        }

        /**
         * A new Bundle is built on every read, so changes a receiver makes to one copy don't
         * affect later reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("model", this.model)
            result.putString("title", this.title)
            return result
        }
    }

    private data class ActionHomeToCardFundAFriend(
        val model: String
    ) : NavDirections {
        override val actionId: Int get() {
            return R.id.action_home_to_card_fund_a_friend
        }

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("model", this.model)
            return result
        }
    }

    /**
     * The defaults mean only imageList has to be supplied. For example, passing only imageList
     * gives a Bundle with selected_position 0, show_decoration true and navigationTheme set to
     * R.style.darkTheme.
     */
    private data class ActionNavigationHomeToNavigationGallerySlider(
        val selectedPosition: Int = 0,
        val showDecoration: Boolean = true,
        val imageList: String,
        val navigationTheme: Int = R.style.darkTheme
    ) : NavDirections {
        override val actionId: Int get() {
            return R.id.action_navigation_home_to_navigation_gallery_slider
        }

        /**
         * These Bundle keys are snake_case and don't match the property names, so the receiving
         * screen must read selected_position, show_decoration and image_list.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("selected_position", this.selectedPosition)
            result.putBoolean("show_decoration", this.showDecoration)
            result.putString("image_list", this.imageList)
            result.putInt("navigationTheme", this.navigationTheme)
            return result
        }
    }

    private data class ActionDashToCardDepositToWallet(
        val model: String
    ) : NavDirections {
        override val actionId: Int get() {
            return R.id.action_dash_to_card_deposit_to_wallet
        }

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("model", this.model)
            return result
        }
    }

    /**
     * HomeFragment.fragmentNavigate builds the same "TransactionType" and "title" keys by hand,
     * using 9, 10 or 11 picked by menu title. Keeping both key pairs identical lets either path
     * feed the same destination.
     */
    private data class ActionDashToInvoices(
        val TransactionType: Int,
        val title: String
    ) : NavDirections {
        override val actionId: Int get() {
            return R.id.action_dash_to_invoices
        }

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("TransactionType", this.TransactionType)
            result.putString("title", this.title)
            return result
        }
    }

    companion object {
        /**
         * ActionOnlyNavDirections carries only the action id and no arguments.
         */
        fun actionHomeToMessages(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_messages)

        fun actionNavigationHomeToNavigationMessagesDetail(model: String, title: String): NavDirections {
            return ActionNavigationHomeToNavigationMessagesDetail(
                model, title)
        }

        fun actionHomeToCardFundAFriend(model: String): NavDirections {
            return ActionHomeToCardFundAFriend(model)
        }

        /**
         * imageList has no default and comes after defaulted parameters, so a caller that skips
         * the earlier ones must pass it by name.
         */
        fun actionNavigationHomeToNavigationGallerySlider(
            selectedPosition: Int = 0,
            showDecoration: Boolean = true,
            imageList: String,
            navigationTheme: Int = R.style.darkTheme
        ): NavDirections {
            return ActionNavigationHomeToNavigationGallerySlider(
                selectedPosition, showDecoration, imageList, navigationTheme)
        }

        fun actionDashToCardDepositToWallet(model: String): NavDirections {
            return ActionDashToCardDepositToWallet(model)
        }

        fun actionDashToRestaurantView(): NavDirections = ActionOnlyNavDirections(R.id.action_dash_to_restaurant_view)

        fun actionDashToPreApproval(): NavDirections = ActionOnlyNavDirections(R.id.action_dash_to_pre_approval)

        fun actionDashToRoutineMaintenance(): NavDirections =
            ActionOnlyNavDirections(R.id.action_dash_to_routine_maintenance)

        fun actionDashToTransport(): NavDirections = ActionOnlyNavDirections(R.id.action_dash_to_transport)

        fun actionDashToUtilities(): NavDirections = ActionOnlyNavDirections(R.id.action_dash_to_utilities)

        fun actionDashToVoting(): NavDirections = ActionOnlyNavDirections(R.id.action_dash_to_voting)

        fun actionDashToWallet(): NavDirections = ActionOnlyNavDirections(R.id.action_dash_to_wallet)

        fun actionDashToInvoices(TransactionType: Int, title: String): NavDirections {
            return ActionDashToInvoices(TransactionType, title)
        }
    }
}
