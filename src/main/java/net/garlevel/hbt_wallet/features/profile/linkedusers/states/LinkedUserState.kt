/*
 * Holds the linked-user list as observable LiveData, together with the actions that replace the
 * list or add, update or remove one user.
 */
package net.garlevel.hbt_wallet.features.profile.linkedusers.states

import androidx.lifecycle.MutableLiveData

import org.rekotlin.Action
import org.rekotlin.StateType

import net.garlevel.hbt_wallet.models.user.UserProfileModel

class LinkedUserState : StateType {
    /**
     * Starts as an empty mutable list because the reducer casts the value to MutableList and edits
     * it in place.
     */
    val userListLiveData: MutableLiveData<List<UserProfileModel>> = MutableLiveData(mutableListOf())

    class Actions {
        class AddUser(val user: UserProfileModel) : Action
        class UpdateUser(val user: UserProfileModel) : Action
        class RemoveUser(val id: String) : Action
        class SetUsers(val users: List<UserProfileModel>) : Action
    }
}
