/*
 * Shows the card deposit screen as Compose UI. On each resume it fills the view model's user from
 * the JSON "user" argument. If there is no parsed user, it asks the store to load the profile
 * instead.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels

import com.google.accompanist.insets.ProvideWindowInsets
import com.google.gson.Gson

import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables.CreditCardDepositComposable
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.viewmodels.DepositCreditCardModel
import net.garlevel.hbt_wallet.features.profile.states.UserState
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.store

class CreditCardDeposit: BaseInputFragment() {

	val mainViewModel: DepositCreditCardModel by viewModels()

	override fun onResume() {
		super.onResume()

		// Gson returns null for a null string, so a missing "user" argument takes the else branch
		// and requests the profile.
		val user: AdjustedUserModel? = Gson().fromJson(requireArguments().getString("user"), AdjustedUserModel::class.java)
		if (user != null) {
			mainViewModel.user.postValue(user)
		} else {
			store.dispatch(UserState.Actions.RequestUserProfile())
		}
	}

	/**
	 * All UI comes from CreditCardDepositComposable, which receives this fragment and the
	 * by-viewModels instance.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

		return ComposeView(requireContext()).apply {
			setContent {
				ProvideWindowInsets(windowInsetsAnimationsEnabled = true) {
					CreditCardDepositComposable(fragment = this@CreditCardDeposit, viewModel = mainViewModel)
				}
			}
		}
	}
}
