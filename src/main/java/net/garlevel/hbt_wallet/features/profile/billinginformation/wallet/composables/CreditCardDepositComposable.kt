/*
 * Shows the credit-card deposit screen and acts on the deposit result that DepositCreditCardModel
 * publishes. Each LiveData of the view model is observed as Compose state, so a new user, form,
 * validation list, deposit flag or result recomposes the screen. On every composition the result
 * is checked before any UI is built: success leaves the screen, a 3DS result opens a web view
 * whose callback finishes the deposit, and any other result shows a toast. The form reads its
 * values and per-field errors from the observed state and writes each edit back by replacing the
 * form model with a copy.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.fragment.findNavController
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.components.compose.input.HbtInput
import net.garlevel.hbt_wallet.components.d3securewebview.D3SecureWebView
import net.garlevel.hbt_wallet.components.theme.fontFamily
import net.garlevel.hbt_wallet.enums.InputTypes
import net.garlevel.hbt_wallet.features.home.composables.WalletBalance
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.CreditCardDeposit
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.viewmodels.DepositCreditCardModel
import net.garlevel.hbt_wallet.helpers.dpToSp
import net.garlevel.hbt_wallet.helpers.input.InputUtils
import net.garlevel.hbt_wallet.models.payments.CreditCardDepositModel

/**
 * The fragment supplies the context, the navigation controller and the toast host, and viewModel
 * supplies all state; the requireContext and requireActivity calls throw IllegalStateException if
 * the fragment is not attached when they run.
 */
@Composable
fun CreditCardDepositComposable(
        fragment: CreditCardDeposit,
        viewModel: DepositCreditCardModel
) {
    // With no initial value this is null until the user LiveData emits, and WalletBalance gets a
    // null balance until then.
    val user = viewModel.user.observeAsState()
    // The initial CreditCardDepositModel gives the form a model before the LiveData emits, so the
    // first edit has something to copy.
    val formList = viewModel.creditCardDepositModel.observeAsState(initial = CreditCardDepositModel())
    // Starting from an empty list, every per-field lookup returns null, so no field shows an error
    // until the view model publishes entries.
    val validation = viewModel.valid.observeAsState(initial = ArrayList())
    // Starting at false, the FUND text is shown rather than the spinner on the first frame.
    val isDepositing = viewModel.isDepositing.observeAsState(initial = false)
    // No initial value: null means no outcome is pending, and none of the three branches below
    // runs.
    val didDepositFromCreditCard = viewModel.didDepositFromCreditCard.observeAsState()
    // Remembered, so the scroll position survives recomposition.
    val scrollState = rememberScrollState()

    // These outcome branches sit in the composition body, not in an effect; each clears the
    // result it handles, which the store keeps for the next visit of this screen. paymentSuccessful
    // is checked first, so a result with both flags true leaves the screen without opening the 3DS
    // view.
    if (didDepositFromCreditCard.value?.paymentSuccessful == true) {
        viewModel.clearData()
        fragment.findNavController().popBackStack()
    } else if (didDepositFromCreditCard.value?.is3DS == true) {
        // The URL is copied to a local before clearData runs; the !! throws NullPointerException
        // if a 3DS result arrives without a redirect URL.
        val redirectUrl = didDepositFromCreditCard.value?.redirectUrl!!
        viewModel.clearData()
        // The callback runs later, outside composition, and holds the formList state object, so it
        // reads whatever the form holds when the web view reports back.
        D3SecureWebView
                .withContext(fragment.requireContext())
                .withUrl(redirectUrl)
                .showWebView { success, errorMessage ->
                    if (success) {
                        viewModel.clearData()
                        // On success, clearData runs a second time, then requestData, before the
                        // local balance update below.
                        viewModel.requestData()
                        // The amount is read from the form at the moment the 3DS callback fires. A
                        // null amount, or text that is not a plain number such as "1,000", skips
                        // the local balance update.
                        formList.value?.Amount?.toFloatOrNull()?.let { amount ->
                            viewModel.updateWalletBalance(
                                    amount
                            )
                        }
                        // The success toast uses requireActivity, while the failure toast further
                        // down uses requireContext; either throws if the fragment has detached
                        // before the callback fires.
                        Toast.makeText(
                                fragment.requireActivity(),
                                "Successfully deposited",
                                Toast.LENGTH_SHORT
                        ).show()
                        // The screen pops only after the toast is queued, and only on the success
                        // path; a failed 3DS check leaves the user on the form.
                        fragment.findNavController().popBackStack()
                    } else {
                        // The failure path neither clears, refreshes nor navigates; it only shows
                        // the message given by the web view.
                        Toast.makeText(
                                fragment.requireActivity(),
                                errorMessage,
                                Toast.LENGTH_SHORT
                        ).show()
                    }
                }
    } else if (didDepositFromCreditCard.value != null) {
        // The first validation error wins. For example, ["Card declined", "Expired"] shows "Card
        // declined". A null or empty list falls back to the generic message.
        val message: String = didDepositFromCreditCard.value?.validationErrors?.firstOrNull()
                ?: "Failed to deposit funds"
        viewModel.clearData()
        Toast.makeText(
                fragment.requireContext(),
                message,
                Toast.LENGTH_SHORT
        ).show()
    }

    // creating all the composables
    MaterialTheme {
        Box(
                modifier = Modifier
        ) {
            // Modifier order matters here: the background sits before verticalScroll, so it fills
            // the viewport and does not scroll. The tap detector sits after it, so it covers the
            // scrolled content.
            Column(
                    modifier = Modifier
                            .background(
                                    color = colorResource(
                                            id = R.color.white
                                    )
                            )
                            .verticalScroll(state = scrollState)
                            .composed {
                                // tapping outside the inputs clears the focus
                                val focusManager = LocalFocusManager.current
                                // composed is used so LocalFocusManager.current can be read inside
                                // a modifier. The Unit key keeps the same detector across
                                // recompositions, holding the focus manager from its first run.
                                pointerInput(Unit) {
                                    detectTapGestures(onTap = { focusManager.clearFocus() })
                                }
                            }
            ) {
                // The gradient runs from the light colour at the top to the dark colour at the
                // bottom of the balance row. It is rebuilt on each composition and never
                // reassigned.
                var verticalGradient = Brush.verticalGradient(
                        listOf(
                                colorResource(
                                        id = R.color.blue_gradient_light
                                ),
                                colorResource(
                                        id = R.color.blue_gradient_dark
                                )
                        )
                )

                Row(
                        modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                        brush = verticalGradient
                                ),
                ) {
                    // Padding sits on this inner column, not the row, so the gradient still
                    // reaches both edges of the screen.
                    Column(
                            modifier = Modifier
                                    .padding(
                                            start = 16.dp,
                                            end = 16.dp,
                                            top = 24.dp,
                                            bottom = 24.dp
                                    ),
                    ) {
                        // The balance comes from the observed user, so it redraws whenever the
                        // view model publishes a new user.
                        WalletBalance(
                                user.value?.wallet?.balance,
                                false
                        ) {
                            // no action on this screen
                        }
                    }
                }

                // All form content below shares this 16dp inset; the heading, inputs, note and
                // button row have no horizontal padding of their own.
                Column(
                        modifier = Modifier
                                .padding(16.dp),

                        ) {
                    Text(
                            text = "Deposit Funds to your wallet from your Debit / Credit Card",
                            modifier = Modifier
                                    .wrapContentWidth(align = Alignment.Start)
                                    .padding(top = 16.dp, bottom = 16.dp),
                            color = colorResource(
                                    id = R.color.gray900
                            ),
                            fontSize = dpToSp(dp = 18.dp),
                            fontWeight = FontWeight.Bold,
                            style = TextStyle(
                                    fontFamily = fontFamily()
                            ),
                    )

                    // the card to pay with, chosen in the slide-up payment selection
                    AndroidView(
                            factory = SlideUpPaymentComponentFactory(viewModel, formList),
                            modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                            top = 24.dp,
                                            bottom = 8.dp
                                    ),
                            update = ComponentSetupAction(viewModel, user, formList)
                    )

                    // The error lookup matches the field name "CVV"
                    // exactly, so it must stay in step with the names used in the validation list.
                    HbtInput(
                            context = fragment.requireContext(),
                            label = "CVV",
                            error = validation.value
                                    ?.firstOrNull { it.field == "CVV" }
                                    ?.validationMessage,
                            value = formList.value?.CVV,
                            keyboardType = KeyboardType.Number,
                            modifier = Modifier
                                    .padding(
                                            top = 8.dp,
                                            bottom = 8.dp
                                    ),
                            borderColor = R.color.colorPrimary,
                            onKeyboardDone = null,
                            textOnValueChanged = { value ->
                                viewModel.creditCardDepositModel.value = formList.value!!.copy(CVV = value)
                            },
                            onFormat = { value ->
                                value
                            },
                            onValidate = {
                            },
                            hasNewValue = true,
                            hasNewError = validation.value
                                    ?.firstOrNull { it.field == "CVV" }
                                    ?.isValid == false,
                            keyboard = InputUtils
                                    .getKeyboardTypeByInputType(
                                            type = InputTypes.NUMBER
                                    )
                    )

                    // The error text is the entry's validationMessage whatever isValid says, while
                    // hasNewError is true only for an entry with isValid false. For example,
                    // {field="Amount", isValid=false, validationMessage="Required"} shows
                    // "Required" in the error state. Because onFormat returns its input and
                    // onValidate is empty, all checking comes from the view model's list. The text
                    // written back through copy(Amount = value) is also what the 3DS callback
                    // later parses with toFloatOrNull.
                    HbtInput(
                            context = fragment.requireContext(),
                            label = "Amount",
                            error = validation.value
                                    ?.firstOrNull { it.field == "Amount" }
                                    ?.validationMessage,
                            value = formList.value?.Amount,
                            keyboardType = KeyboardType.Number,
                            modifier = Modifier
                                    .padding(
                                            top = 8.dp,
                                            bottom = 8.dp
                                    ),
                            borderColor = R.color.colorPrimary,
                            onKeyboardDone = null,
                            textOnValueChanged = { value ->
                                viewModel.creditCardDepositModel.value = formList.value!!.copy(Amount = value)
                            },
                            onFormat = { value ->
                                value
                            },
                            onValidate = {
                            },
                            hasNewValue = true,
                            hasNewError = validation.value
                                    ?.firstOrNull { it.field == "Amount" }
                                    ?.isValid == false,
                            keyboard = InputUtils
                                    .getKeyboardTypeByInputType(
                                            type = InputTypes.NUMBER
                                    )
                    )

                    // adding a note at the bottom with the card handling fee
                    Text(
                            text = "Note: Deposit by credit card will include a ${WatersportsApplication.prefs.cardHandlingFee}% handling fee",
                            modifier = Modifier
                                    .wrapContentWidth(align = Alignment.Start),
                            color = Color.Black,
                            fontSize = dpToSp(dp = 14.dp),
                            fontWeight = FontWeight.Normal,
                            style = TextStyle(
                                    fontFamily = fontFamily()
                            ),
                    )

                    // this will act as the submit button to fund their wallet
                    Row(
                            modifier = Modifier
                                    .fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                    ) {
                        // While a deposit runs, the spinner replaces FUND, so the button cannot be
                        // tapped again until isDepositing turns false.
                        if (isDepositing.value) {
                            // It uses the same top 32dp and bottom 16dp padding as FUND, so the
                            // row keeps roughly the same height when the two swap.
                            Column(
                                    modifier = Modifier
                                            .padding(
                                                    top = 32.dp,
                                                    bottom = 16.dp
                                            )
                            ) {
                                CircularProgressIndicator(
                                        modifier = Modifier
                                                .size(24.dp),
                                        color = colorResource(
                                                id = R.color.blue_gradient_light
                                        ),
                                        strokeWidth = 1.dp
                                )
                            }
                        } else {
                            // The click handler is built from the view model and the formList
                            // state object, not from a snapshot of the form's current value.
                            Text(
                                    text = "FUND",
                                    modifier = Modifier
                                            .wrapContentWidth(align = Alignment.End)
                                            .padding(top = 32.dp, bottom = 16.dp)
                                            .clickable(onClick = FundWalletAction(viewModel, formList)),
                                    color = colorResource(
                                            id = R.color.blue_gradient_light
                                    ),
                                    fontSize = dpToSp(dp = 14.dp),
                                    fontWeight = FontWeight.Normal,
                                    style = TextStyle(
                                            fontFamily = fontFamily()
                                    ),
                            )
                        }
                    }
                }
            }
        }
    }
}
