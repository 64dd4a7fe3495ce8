/*
 * Exposes the profile dashboard's user, menus and token-removal flag as LiveData taken from the
 * store's user state, so this screen observes the same holders the store updates; new holders are
 * created only when that state is null.
 */
package net.garlevel.hbt_wallet.features.profile.viewmodles

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import net.garlevel.hbt_wallet.store
import net.garlevel.hbt_wallet.features.profile.states.UserState
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.dashboard.MenuModel

class ProfileDashboardViewModel : ViewModel() {

    /**
     * Read once at construction, so a later state replacement is not seen.
     */
    private var state : UserState? = store.state.userState

    val userLiveData : MutableLiveData<AdjustedUserModel> = state?.userLiveData ?: MutableLiveData()
    val hasRemovedToken : MutableLiveData<Boolean> = state?.hasRemovedTokenLiveData ?: MutableLiveData(null)
    val menuList: MutableLiveData<List<MenuModel>> = state?.userProfileMainMenuLiveData ?: MutableLiveData()
    val subMenuList: MutableLiveData<List<MenuModel>> = state?.userProfileMenuLiveData ?: MutableLiveData(emptyList())


    //RESET
    fun updateStateFcmToken(){
        // When state exists both calls clear the same holder.
        state?.hasRemovedTokenLiveData?.postValue(null)
        hasRemovedToken.postValue(null)
    }
}
