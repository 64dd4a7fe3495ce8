/*
 * Builds navigation requests for two moves out of the linked-user list: one to a detail
 * destination carrying a title and a model string, and one to an add-user destination carrying
 * only a title. Callers get a NavDirections from the companion functions. Each private data class
 * pairs an action id with a new Bundle that is built on every read of arguments.
 */
package net.garlevel.hbt_wallet.features.profile.linkedusers

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import net.garlevel.hbt_wallet.R

/**
 * The private constructor leaves the companion functions as the only way to get these directions.
 */
class LinkedUsersFragmentDirections private constructor() {
    private data class ActionDependentListToDetail(
        val title: String,
        val model: String
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_dependent_list_to_detail

        override val arguments: Bundle
            @SuppressLint("SyntheticAccessor")
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                result.putString("model", this.model)
                return result
            }
    }

    private data class ActionDependentListToAddUser(
        val title: String
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_dependent_list_to_add_user

        override val arguments: Bundle
            @SuppressLint("SyntheticAccessor")
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                return result
            }
    }

    companion object {
        fun actionDependentListToDetail(title: String, model: String): NavDirections =
            ActionDependentListToDetail(title, model)

        fun actionDependentListToAddUser(title: String): NavDirections =
            ActionDependentListToAddUser(title)
    }
}
