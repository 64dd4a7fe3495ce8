/*
 * Hands the store's linked-user LiveData to the UI and sends whole new user lists to the store as
 * SetUsers actions.
 */
package net.garlevel.hbt_wallet.features.profile.linkedusers.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import net.garlevel.hbt_wallet.features.profile.linkedusers.states.LinkedUserState
import net.garlevel.hbt_wallet.models.user.UserProfileModel
import net.garlevel.hbt_wallet.store

class LinkedUserViewModel : ViewModel() {
    val state: LinkedUserState? = store.state.linkedUserState
    /**
     * Without a linked-user state this becomes a separate empty LiveData that dispatched actions
     * never update.
     */
    val user: MutableLiveData<List<UserProfileModel>> = state?.userListLiveData ?: MutableLiveData()

    fun setUserData(users: List<UserProfileModel>) {
        store.dispatch(LinkedUserState.Actions.SetUsers(users))
    }
}
