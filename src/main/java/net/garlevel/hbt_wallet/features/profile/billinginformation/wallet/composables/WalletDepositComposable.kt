/*
 * Renders the wallet deposit screen for a WalletFragment from the LiveData streams of
 * WalletDepositViewModel. Each stream is observed as Compose state, so a new value recomposes the
 * screen. Company bank details fill a card of label and value rows. The amount field shows
 * validation errors, the deposit reference is shown read-only, and an upload component holds an
 * attached file. FUND hands off to the view model and gives way to a spinner while isDepositing is
 * true. Once didDeposit turns true, the screen resets and reloads the view model data, shows a
 * toast and pops the navigation back stack.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.compose.input.HbtInput
import net.garlevel.hbt_wallet.components.compose.upload.ComposeUploadComponent
import net.garlevel.hbt_wallet.components.theme.fontFamily
import net.garlevel.hbt_wallet.enums.InputTypes
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.WalletFragment
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.util.WalletDepositUtil
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.viewmodels.WalletDepositViewModel
import net.garlevel.hbt_wallet.helpers.dpToSp
import net.garlevel.hbt_wallet.helpers.input.InputUtils

/**
 * Takes the fragment for context, navigation and toasts, and the view model as the only source of
 * screen state. User input returns to the view model through action objects built from it, with no
 * local state kept here.
 */
@Composable
fun WalletDepositComposable(
    fragment: WalletFragment,
    viewModel: WalletDepositViewModel
) {
    // Bank details and the deposit reference have no initial value, so both are null until their
    // LiveData emits, and the card rows and the reference field stay empty until then.
    val companyBankDetailsData = viewModel.companyBankDetailsLiveData.observeAsState()
    val depositReferenceData = viewModel.depositReference.observeAsState()
    // The defaults of false and null give a defined state before the first emission, so FUND is
    // shown and no file is attached on the first composition.
    val isDepositing = viewModel.isDepositing.observeAsState(false)
    val file = viewModel.file.observeAsState(null)
    val scrollState = rememberScrollState()
    // An empty list as the default means no field is marked as erroneous before any validation
    // result arrives.
    val valid = viewModel.valid.observeAsState(listOf())

    // didDeposit defaults to false, so the success branch below is skipped until the view model
    // reports a completed deposit.
    val isSuccess = viewModel.didDeposit.observeAsState(false)
    val amount = viewModel.amount.observeAsState()

    // clearData runs before requestData, so the reload starts from the reset state. The toast uses
    // the activity context, and then this screen is left.
    if (isSuccess.value) {
        viewModel.clearData()
        viewModel.requestData()
        Toast.makeText(fragment.requireActivity(), "Successfully deposited", Toast.LENGTH_SHORT).show()

        // Returns to the previous destination on the fragment's navigation controller.
        fragment.findNavController().popBackStack()
    }

    MaterialTheme {
        Box {
            Column(
                Modifier
                    .background(colorResource(id = R.color.gray100))
                    .verticalScroll(scrollState)
                    .composed { Modifier }) {
                Column(Modifier.padding(8.dp)) {
                    // Bank details sit in a white card with 15dp rounded corners, set 8dp in from
                    // the gray page background.
                    Box(
                        Modifier
                            .clipMaybe(RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp))
                            .background(Color.White)) {
                        Column(Modifier
                            .fillMaxWidth()
                            .padding(16.dp)) {
                            Text(text = "Use the following information to deposit funds to your wallet",
                                modifier = Modifier.wrapContentWidth(Alignment.Start),
                                color = colorResource(R.color.blue_gradient_dark),
                                fontSize = dpToSp(18.dp),
                                fontWeight = FontWeight.Medium,
                                style = TextStyle(fontFamily = fontFamily())
                            )
                            // Separates the heading from the list of bank detail rows beneath it.
                            Divider(
                                color = colorResource(id = R.color.blue_gradient_dark),
                                thickness = 1.dp,
                                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                            )

                            // While this is null, every lookup below yields null and no row is
                            // drawn.
                            val companyBankDetails = companyBankDetailsData.value

                            // Indices 0 through 10 inclusive are visited, which is eleven slots. A
                            // row is drawn only when an entry exists and its second element is
                            // non-null. For example, a null value at index 3 skips that row
                            // without leaving a gap.
                            for (i in 0 .. 10) {
                                val item = companyBankDetails?.get(i)

                                if (item?.second != null) {
                                    KeyValueItem(item ?: Pair("No value", "No Value"))
                                }
                            }
                        }
                    }
                }

                Column(Modifier.background(Color.White)) {
                    // The amount field reads both its error text and its error flag from the same
                    // validation entry. With no entry for Amount, the message is null and isError
                    // falls back to false.
                    Column(Modifier.padding(16.dp)) {

                        // The "Amount" key must match the field name used in the validation
                        // results (WalletDepositViewModel), so both must change together.
                        HbtInput(
                            fragment.requireContext(),
                            hint = "Amount (₺ Turkish Lira)",
                            value = amount.value,
                            error = valid.value?.find { it.field == "Amount" }?.validationMessage,
                            label = null,
                            keyboardType = KeyboardType.Number,
                            onBlur = {},
                            onDone = {},
                            primaryColor = R.color.colorPrimary,
                            onValueChange = AmountChangeAction(viewModel),
                            enabled = true,
                            isError = valid.value?.find { it.field == "Amount" }?.let { !it.isValid } ?: false,
                            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
                        )

                        // The reference number is display-only: the field is disabled, its change
                        // handler does nothing, and its value comes only from the view model's
                        // depositReference.
                        HbtInput(
                            fragment.requireContext(),
                            hint = "Reference Number",
                            value = depositReferenceData.value,
                            error = null,
                            label = null,
                            isPassword = false,
                            onBlur = {},
                            onDone = {},
                            primaryColor = R.color.colorPrimary,
                            onValueChange = {},
                            enabled = false,
                            isError = false,
                            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                            keyboardOptions = InputUtils.getKeyboardTypeByInputType(InputTypes.NUMBER),
                        )

                        // The picker opens only when no file is attached; a tap on an attached file
                        // previews it. The remove action clears the attachment.
                        ComposeUploadComponent(
                            file.value,
                            PickOrPreviewFileAction(fragment, file),
                            ClearFileAction(viewModel)
                        )

                        // Arrangement.End places FUND, or the spinner that replaces it, at the
                        // right edge of the form.
                        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.End) {
                            // While a deposit is in progress the FUND text is replaced by a
                            // spinner. This means FUND cannot be clicked again until
                            // isDepositing turns false.
                            if (!isDepositing.value) {
                                // The click is handed to FundWalletDepositAction built from the
                                // view model. The view model's isDepositing and didDeposit streams
                                // then drive the spinner and the success branch above.
                                Text(
                                    text = "FUND",
                                    modifier = Modifier
                                        .wrapContentWidth(Alignment.End)
                                        .padding(top = 32.dp, bottom = 16.dp)
                                        .clickable(onClick = FundWalletDepositAction(viewModel)),
                                    color = colorResource(R.color.blue_gradient_light),
                                    fontSize = dpToSp(14.dp),
                                    fontWeight = FontWeight.Normal,
                                    style = TextStyle(fontFamily = fontFamily())
                                )
                            } else {
                                // Uses the same 32dp top and 16dp bottom padding as the FUND text,
                                // so the row keeps its height when the two are swapped.
                                Column(Modifier.padding(top = 32.dp, bottom = 16.dp)) {
                                    CircularProgressIndicator(modifier = Modifier.size(24.dp), color = colorResource(id = R.color.blue_gradient_light), strokeWidth = 1.dp)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one bank detail as a small colored label over a larger black value. The caller passes a
 * key-value pair whose first element is a raw field key.
 */
@Composable
fun KeyValueItem(item: Pair<String, Any?>) {

    Column(Modifier.padding(top = 8.dp, bottom = 8.dp)) {
        // The raw key is turned into display text by WalletDepositUtil.getReadableNameFromField
        // before it is shown.
        Text(text = WalletDepositUtil.getReadableNameFromField(item.first),
            modifier = Modifier.wrapContentWidth(Alignment.Start),
            color = colorResource(R.color.blue_gradient_dark),
            fontSize = dpToSp(12.dp),
            fontWeight = FontWeight.Normal,
            style = TextStyle(fontFamily = fontFamily())
        )

        // The string template renders any value type through toString, so numbers and other
        // non-string values print directly.
        Text(text = "${item.second}",
            modifier = Modifier.wrapContentWidth(Alignment.Start),
            color = Color.Black,
            fontSize = dpToSp(16.dp),
            fontWeight = FontWeight.Normal,
            style = TextStyle(fontFamily = fontFamily())
        )
    }
}
