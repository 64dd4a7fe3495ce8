/*
 * Exposes the shared store's user profile LiveData to the slide-up payment screen, and lets that
 * screen ask the store to reload the profile.
 */
package net.garlevel.hbt_wallet.components.slideuppayments.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.garlevel.hbt_wallet.store
import net.garlevel.hbt_wallet.features.profile.states.UserState
import net.garlevel.hbt_wallet.models.AdjustedUserModel

class SlideUpPaymentViewModel  : ViewModel(){
	val state = store.state.userState
	/**
	 * Without a user state in the store, this falls back to a new, empty LiveData that is not
	 * linked to the store.
	 */
	val userLiveData: MutableLiveData<AdjustedUserModel> = state?.userLiveData ?: MutableLiveData<AdjustedUserModel>()

	fun updateUser(){
		store.dispatch(UserState.Actions.RequestUserProfile())
	}
}
