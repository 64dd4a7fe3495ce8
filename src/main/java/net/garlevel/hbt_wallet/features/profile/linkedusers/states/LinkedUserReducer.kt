/*
 * Reduces linked-user actions into the state's LiveData list: replacing it, appending one user,
 * updating by id or removing by id. postValue applies its value later, so each list posted by
 * SetUsers is also recorded per LiveData, letting later edits build on it.
 */
package net.garlevel.hbt_wallet.features.profile.linkedusers.states

import org.rekotlin.Action

import net.garlevel.hbt_wallet.models.user.UserProfileModel
import java.util.WeakHashMap

// Lists handed to postValue that the LiveData may not have applied yet.
private val pendingUserLists = WeakHashMap<Any, List<UserProfileModel>?>()

/**
 * Picks the list to edit: the recorded SetUsers list while the LiveData still holds a different
 * object, otherwise the current value, after dropping the record. The cast does not copy, so edits
 * change that list in place.
 */
private fun latestUsers(state: LinkedUserState): MutableList<UserProfileModel>? {
    val pending = pendingUserLists[state.userListLiveData]
    if (pending != null && state.userListLiveData.value !== pending) return pending as MutableList<UserProfileModel>?
    pendingUserLists.remove(state.userListLiveData)
    return state.userListLiveData.value as MutableList<UserProfileModel>?
}

fun linkedUserReducer(action: Action, state: LinkedUserState?): LinkedUserState {
    // Without prior state a new state is created; otherwise the same instance is returned and
    // changes travel only through the LiveData.
    val mState: LinkedUserState = state ?: LinkedUserState()
    when (action) {
        is LinkedUserState.Actions.SetUsers -> {
            // Recorded before posting so that AddUser, UpdateUser or RemoveUser, reduced before
            // the post lands, start from these users.
            pendingUserLists[mState.userListLiveData] = action.users
            mState.userListLiveData.postValue(action.users)
        }
        is LinkedUserState.Actions.AddUser -> {
            val mList: MutableList<UserProfileModel>? = latestUsers(mState)
            // With a null list nothing is added and null is posted.
            mList?.add(action.user)
            mState.userListLiveData.postValue(mList)
        }
        is LinkedUserState.Actions.UpdateUser -> {
            val mList: MutableList<UserProfileModel>? = latestUsers(mState)
            mList?.let {
                // Only the first matching id is replaced; an unknown id still posts the unchanged
                // list.
                val position = mList.indexOfFirst { it.id == action.user.id }
                if (position != -1) {
                    mList[position] = action.user
                }
            }
            mState.userListLiveData.postValue(mList)
        }
        is LinkedUserState.Actions.RemoveUser -> {
            val mList: MutableList<UserProfileModel>? = latestUsers(mState)
            // Removes every entry with that id, duplicates included.
            mList?.removeAll { it.id == action.id }
            mState.userListLiveData.postValue(mList)
        }
    }
    return mState
}
