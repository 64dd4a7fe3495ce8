/*
 * Gathers a bank-transfer deposit (amount text, reference, optional file) and dispatches it to the
 * shared store. Progress and success flags come from the store's user state when it exists, so
 * reducer updates reach observers here; otherwise fresh, unshared LiveData is used. fundWallet
 * raises progress first and lowers it on every path that does not dispatch, and the error list is
 * replaced whole, never merged.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File
import java.util.Date
import net.garlevel.hbt_wallet.store
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.states.WalletState
import net.garlevel.hbt_wallet.features.profile.states.UserState
import net.garlevel.hbt_wallet.helpers.AppHelpers
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.payments.WalletDepositModel

class WalletDepositViewModel : ViewModel() {
    val state = store.state.userState
    val isDepositing: MutableLiveData<Boolean> = state?.isDepositing ?: MutableLiveData(false)
    val companyBankDetailsLiveData = state?.companyBankDetailModelLiveData ?: MutableLiveData()
    val depositReference = MutableLiveData<String>()
    val amount = MutableLiveData<String?>(null)
    val file = MutableLiveData<File>()
    /**
     * Nullable because validateField posts null for a valid amount, so observers must read null as
     * no errors.
     */
    val valid = MutableLiveData<MutableList<ValidationModel>?>(mutableListOf())

    val didDeposit: MutableLiveData<Boolean> =
        state?.didDepositFromWallet ?: MutableLiveData(false)

    /**
     * Requesting relevant data to assist the user in making a payment
     */
    fun requestDetails() {
        store.dispatch(UserState.Actions.RequestCompanyBankingDetails())
    }

    /**
     * Requesting relevant data to assist the user in making a payment
     */
    fun requestData() {
        store.dispatch(UserState.Actions.RequestUserProfile())
        store.dispatch(
            WalletState.Actions.GetTransactionHistoryByType(
                emptyList(),
                AppHelpers.getStartOfYear(DateTimeFormatters.toDate("2017-01-01T08:00:00")),
                AppHelpers.getEndOfYear(Date()),
                null,
                false
            )
        )
    }

    /**
     * Resets both flags to false through postValue, so the change lands later on the main thread.
     */
    fun clearData() {
        isDepositing.postValue(false)
        state?.didDepositFromWallet?.postValue(false)
    }

    fun fundWallet() {
        // Progress is raised before any check, so each branch that does not dispatch must lower it
        // again.
        isDepositing.postValue(true)
        // A missing, blank or non-numeric amount replaces the error list with a single "Amount"
        // error, and progress is turned off.
        if (amount.value?.toFloatOrNull() == null) {
            isDepositing.postValue(false)
            valid.postValue(
                mutableListOf(
                    ValidationModel(
                        "Amount",
                        false,
                        "This field is required"
                    )
                )
            )
        } else if (!depositReference.value.isNullOrBlank())
            // The amount has already parsed here, so the !! and toFloat below cannot fail; a null
            // or blank reference skips the dispatch and posts no error.
            store.dispatch(
                UserState.Actions.PostWalletDeposit(
                    WalletDepositModel(
                        file.value,
                        amount.value!!.toFloat(),
                        depositReference.value
                    )
                )
            )
        else
            isDepositing.postValue(false)
    }

    /**
     * Checks only the amount text: "  " posts the single Amount error, while "12" posts null.
     */
    fun validateField(value: String?) {
        if (value.isNullOrBlank()) {
            valid.postValue(
                mutableListOf(
                    ValidationModel(
                        "Amount",
                        false,
                        "This field is required"
                    )
                )
            )
        } else {
            valid.postValue(null)
        }
    }
}
