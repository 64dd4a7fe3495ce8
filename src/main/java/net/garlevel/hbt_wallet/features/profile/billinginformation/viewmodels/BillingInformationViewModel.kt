/*
 * Backs the billing information screen by mirroring the store's user state as LiveData and
 * dispatching store actions. If a user state exists, most fields share its LiveData. Saving sets a
 * busy flag and then dispatches the new billing data. clearData reloads the profile and resets
 * both save flags.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.features.profile.states.UserState
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.WalletModel
import net.garlevel.hbt_wallet.models.dashboard.MenuModel
import net.garlevel.hbt_wallet.models.user.BillingAddressModel
import net.garlevel.hbt_wallet.store

class BillingInformationViewModel: ViewModel() {

	/**
	 * This is read once, at construction. If it is null, each field below falls back to a local
	 * LiveData that the store does not hold.
	 */
	val state: UserState? = store.state.userState
	val walletBalanceLiveData: MutableLiveData<WalletModel> = state?.userWalletLiveData ?: MutableLiveData()
	val user: MutableLiveData<AdjustedUserModel> = state?.userLiveData ?: MutableLiveData()
	val isSaving = state?.isSavingBillingInformation ?: MutableLiveData(false)
	/**
	 * Seeded with a one-time copy of the current holder, so later changes to userLiveData do not
	 * reach it.
	 */
	val billingAccountHolder = MutableLiveData(state?.userLiveData?.value?.user?.billingAccountHolder)
	val billingInformationAddress = MutableLiveData(state?.userLiveData?.value?.user?.billingAddressObject ?: BillingAddressModel())
	val didUpdateAddress = state?.didSaveBillingInformation ?: MutableLiveData(null)
	var menuList = MutableLiveData(
		listOf(
			MenuModel("Debit / Credit Card", "Top up Wallet using a Debit / Credit Card", R.id.action_wallet_dash_to_card_deposit_to_wallet, null),
			MenuModel("Wire Transfer", "Top up Wallet using Wire Transfer", R.id.action_wallet_dash_to_wallet_fragment, null),
		)
	)

	/**
	 * didSaveBillingInformation is reset through state, so with no user state the local
	 * didUpdateAddress keeps its value.
	 */
	fun clearData() {
		store.dispatch(UserState.Actions.RequestUserProfile())
		isSaving.postValue(false)
		state?.didSaveBillingInformation?.postValue(null)
	}

	fun saveBillingAddressInformation(billingHolder: String?, address: BillingAddressModel?) {
		isSaving.postValue(true)
		store.dispatch(UserState.Actions.SetBillingInformation(billingHolder, address))
	}
}
