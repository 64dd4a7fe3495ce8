package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlin.reflect.full.memberProperties
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.store
import net.garlevel.hbt_wallet.features.profile.states.UserState
import net.garlevel.hbt_wallet.helpers.AppHelpers
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.helpers.EncryptionHelpers
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.states.WalletState
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.payments.CreditCardDepositModel
import net.garlevel.hbt_wallet.models.payments.CreditCardWalletResponse
import java.util.Date

/**
 * Holds the state of the card deposit form. The deposit result and progress flags are shared with
 * the store's user state, so observers see its updates.
 */
class DepositCreditCardModel : ViewModel() {
    private val userState = store.state.userState
    val user = MutableLiveData<AdjustedUserModel>()
    val creditCardDepositModel = MutableLiveData<CreditCardDepositModel>()
    val valid = MutableLiveData<MutableList<ValidationModel>>(mutableListOf())
    /**
     * This is the store's own LiveData instance when user state exists, so the store's result
     * reaches this screen. Otherwise it is a detached instance that nothing else posts to.
     */
    val didDepositFromCreditCard: MutableLiveData<CreditCardWalletResponse> =
        userState?.didDepositFromCard ?: MutableLiveData()
    val isDepositing: MutableLiveData<Boolean> = userState?.isDepositing ?: MutableLiveData(false)


    fun fundWallet(item: CreditCardDepositModel) {
        // This is set before validation so progress shows at once. It is cleared only when
        // validation fails. On success it stays true and is left to the store's handling.
        isDepositing.postValue(true)
        validate { isValid ->
            if (isValid) {
                val creditCardModel = CreditCardDepositModel(
                    WatersportsApplication.prefs.currentProperty,
                    UniqueIdentifier = item.UniqueIdentifier,
                    Amount = item.Amount,
                    CVV = EncryptionHelpers.handleEncryption(item.CVV!!)
                )
                store.dispatch(UserState.Actions.DepositFundsFromCreditCard(creditCardModel))
            } else {
                isDepositing.postValue(false)
            }
        }
    }

    fun validate(isValid: (Boolean) -> Unit) {
        // Old errors are dropped with a new list, so the list only holds the fields that fail this
        // run and observers holding the old list see a change.
        valid.value = mutableListOf()
        var allValid = true
        // Every member property is checked by reflection, so any property added to the model
        // becomes required. If no model has been set, a default-constructed one is checked.
        CreditCardDepositModel::class.memberProperties.forEach { prop ->
            val value = prop.get(creditCardDepositModel.value ?: CreditCardDepositModel())

            // A field counts as missing when it is null or its text is blank, e.g. " ".
            val fieldValid = value != null && !value.toString().isBlank()

            if (!fieldValid) {
                valid.value?.add(
                    ValidationModel(
                        field = prop.name,
                        isValid = fieldValid,
                        validationMessage = "This field is required"
                    )
                )
                allValid = false
            }
        }
        // The new list is posted once it holds this run's errors.
        valid.postValue(valid.value)
        // The callback runs synchronously, before the posted list is delivered.
        isValid(allValid)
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
     * Appending the amount the user funds their wallet by to their current balance
     * @param amount The amount to be added to the current balance
     */
    fun updateWalletBalance(amount: Float) {
        store.dispatch(UserState.Actions.RequestWalletBalance())
        // The balance is updated locally at once, alongside the balance request.
        userState?.userWalletLiveData?.value?.balance = addBalance(amount)
        userState?.userWalletLiveData?.let { it.postValue(it.value) }
    }

    /**
     * Deducts the handling fee associated with depositing from credit cards
     * and returns adjusted wallet funds
     * @param amount The amount entered by the user
     */
    private fun addBalance(amount: Float): Float {
        val currentBalance = userState?.userWalletLiveData?.value?.balance ?: 0f
        val adjustedAmount = amount.percentageOff(WatersportsApplication.prefs.cardHandlingFee ?: 0f)
        return currentBalance.plus(adjustedAmount)
    }

    fun clearData() {
        userState?.didDepositFromCard?.postValue(null)
    }

    /**
     * Updates the validation state of the provided field
     * @param field the field that is being evaluated
     * @param newValue the current value of the field
     */
    fun validateField(field: String, newValue: String?) {
        // An existing entry for the field is updated in place. Otherwise a new one is added, so
        // each field has at most one entry.
        val flag = valid.value?.indexOfFirst { valid -> valid.field == field } ?: -1

        if (flag == -1) {
            valid.value?.add(
                ValidationModel(
                    field = field,
                    isValid = !newValue.isNullOrBlank(),
                    validationMessage = if (newValue.isNullOrBlank()) "This field is required" else ""
                )
            )
        } else {
            valid.value?.get(flag)?.isValid = !newValue.isNullOrBlank()
            valid.value?.get(flag)?.validationMessage =
                if (newValue.isNullOrBlank()) "This field is required" else ""
        }

        valid.postValue(valid.value)
    }
}

/**
 * Extension function to handle applying a percentage to an overall value
 */
fun Float.percentageOff(percentage: Float): Float {
    // For example, 100f.percentageOff(2.5f) gives 100 × 0.975 = 97.5. A percentage of 0 leaves the
    // value unchanged.
    return this * (1 - percentage / 100)
}
