/*
 * Renders an editable billing form for the account holder name and a billing address, with every
 * field bound to the view model's LiveData. `observeAsState` turns that LiveData into Compose
 * state, so each posted value recomposes the screen. Each keystroke posts a new value: the account
 * holder's string itself, or for address fields a copy of the current address with one property
 * replaced. The save control hands the current holder and address to the view model. The save
 * control is replaced by a spinner while `isSaving` is true, and a toast is shown once
 * `didUpdateAddress` reads true.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.composables

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsWithImePadding
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.compose.input.HbtInput
import net.garlevel.hbt_wallet.components.theme.fontFamily
import net.garlevel.hbt_wallet.enums.InputTypes
import net.garlevel.hbt_wallet.features.profile.billinginformation.BillingInformationFragment
import net.garlevel.hbt_wallet.features.profile.billinginformation.viewmodels.BillingInformationViewModel
import net.garlevel.hbt_wallet.helpers.dpToSp
import net.garlevel.hbt_wallet.helpers.input.InputUtils

/**
 * The fragment supplies the context for the inputs and the activity for the toast, so it must be
 * attached while this composes.
 */
@Composable
fun BillingInformationComposable(
    fragment: BillingInformationFragment,
    viewModel: BillingInformationViewModel,
) {
    // These two reads have no initial value, so they are null until their LiveData has emitted;
    // the inputs and the save call then receive null.
    val billingAccountHolder by viewModel.billingAccountHolder.observeAsState()
    val billingAddress by viewModel.billingInformationAddress.observeAsState()
    // The initial value is null rather than false, so "no result yet" stays distinct from a false
    // result.
    val didUpdateAddress by viewModel.didUpdateAddress.observeAsState(null)
    // Starting at false means the SAVE text, not the spinner, shows before the LiveData first
    // emits.
    val isSaving by viewModel.isSaving.observeAsState(false)
    // The scroll position is remembered across recompositions, so typing does not reset where the
    // form is scrolled.
    val scrollState = rememberScrollState()

    // The comparison is with true because the state is a nullable Boolean, so both null and false
    // skip this block. It sits in the composition body, so it runs on every recomposition in which
    // the value reads true.
    if (didUpdateAddress == true) {
        viewModel.clearData()
        // `requireActivity` throws IllegalStateException if the fragment is no longer attached to
        // an activity.
        Toast.makeText(fragment.requireActivity(), "Successfully updated address", Toast.LENGTH_SHORT).show()
    }

    MaterialTheme {
        // Modifier order matters here. The outer padding applies outside the scroll container,
        // while the navigation-bar and keyboard insets pad the scrolled content, so the last
        // fields can be scrolled above the keyboard.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .verticalScroll(scrollState).navigationBarsWithImePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // `postValue` delivers to the main thread asynchronously. The field shows the typed
            // text only after that value is dispatched and this composable recomposes with it.
            HbtInput(
                context = fragment.requireContext(),
                label = "Billing Account Holder",
                value = billingAccountHolder,
                placeholder = null,
                showPreAction = null,
                keyboardType = KeyboardType.Text,
                textColorId = R.color.colorPrimary,
                onValueChanged = {
                    viewModel.billingAccountHolder.postValue(it)
                },
                preActionClick = {
                },
                onIconClick = {},
                editable = true,
                visualTransformation = false,
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                keyboardOptions = InputUtils.getKeyboardTypeByInputType(InputTypes.NUMBER),
            )

            // A section heading that separates the holder name from the address fields.
            Text(
                modifier = Modifier
                    .wrapContentWidth(Alignment.Start)
                    .padding(top = 16.dp, bottom = 16.dp),
                text = "Billing Address",
                color = colorResource(id = R.color.gray900),
                fontSize = dpToSp(18.dp),
                fontWeight = FontWeight.Normal,
                style = TextStyle(
                    fontFamily = fontFamily()
                )
            )


            // Address edits use the address captured in the current composition. If it is still
            // null, `?.copy` yields null, so null is posted and the typed text is dropped.
            // Example: typing "C" into Country before any address has loaded posts null, and the
            // field stays empty.
            HbtInput(
                context = fragment.requireContext(),
                label = "Country",
                value = billingAddress?.country,
                placeholder = null,
                showPreAction = null,
                keyboardType = KeyboardType.Text,
                textColorId = R.color.colorPrimary,
                onValueChanged = {
                    viewModel.billingInformationAddress.postValue(billingAddress?.copy(country = it))
                },
                preActionClick = {
                },
                onIconClick = {},
                editable = true,
                visualTransformation = false,
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                keyboardOptions = InputUtils.getKeyboardTypeByInputType(InputTypes.NUMBER),
            )

            // The street line uses the same copy-and-post pattern, replacing only `address` and
            // keeping the other fields of the current value.
            HbtInput(
                context = fragment.requireContext(),
                label = "Address",
                value = billingAddress?.address,
                placeholder = null,
                showPreAction = null,
                keyboardType = KeyboardType.Text,
                textColorId = R.color.colorPrimary,
                onValueChanged = {
                    viewModel.billingInformationAddress.postValue(billingAddress?.copy(address = it))
                },
                preActionClick = {
                },
                onIconClick = {},
                editable = true,
                visualTransformation = false,
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                keyboardOptions = InputUtils.getKeyboardTypeByInputType(InputTypes.NUMBER),
            )

            // The city edit replaces only `city`; a null address again posts null.
            HbtInput(
                context = fragment.requireContext(),
                label = "City",
                value = billingAddress?.city,
                placeholder = null,
                showPreAction = null,
                keyboardType = KeyboardType.Text,
                textColorId = R.color.colorPrimary,
                onValueChanged = {
                    viewModel.billingInformationAddress.postValue(billingAddress?.copy(city = it))

                },
                preActionClick = {
                },
                onIconClick = {},
                editable = true,
                visualTransformation = false,
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                keyboardOptions = InputUtils.getKeyboardTypeByInputType(InputTypes.NUMBER),
            )

            // The province or state edit replaces only `province` in the copied address.
            HbtInput(
                context = fragment.requireContext(),
                label = "Province / State",
                value = billingAddress?.province,
                placeholder = null,
                showPreAction = null,
                keyboardType = KeyboardType.Text,
                textColorId = R.color.colorPrimary,
                onValueChanged = {
                    viewModel.billingInformationAddress.postValue(billingAddress?.copy(province = it))
                },
                preActionClick = {
                },
                onIconClick = {},
                editable = true,
                visualTransformation = false,
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                keyboardOptions = InputUtils.getKeyboardTypeByInputType(InputTypes.NUMBER),
            )

            // The postal or zip code edit replaces only `zipCode`; like the other address fields,
            // it builds on the snapshot from the last recomposition.
            HbtInput(
                context = fragment.requireContext(),
                label = "Postal / Zip code",
                value = billingAddress?.zipCode,
                placeholder = null,
                showPreAction = null,
                keyboardType = KeyboardType.Text,
                textColorId = R.color.colorPrimary,
                onValueChanged = {
                    viewModel.billingInformationAddress.postValue(billingAddress?.copy(zipCode = it))

                },
                preActionClick = {
                },
                onIconClick = {},
                editable = true,
                visualTransformation = false,
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                keyboardOptions = InputUtils.getKeyboardTypeByInputType(InputTypes.NUMBER),
            )

            // `Arrangement.End` places the save control or spinner at the right edge of the
            // full-width row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // While a save is in progress the clickable text is removed entirely, so it cannot
                // be tapped a second time until `isSaving` turns false again.
                if (!isSaving) {
                    Text(
                        modifier = Modifier
                            .wrapContentWidth(Alignment.End)
                            .padding(top = 32.dp, bottom = 16.dp)
                            .clickable {
                                // The values passed are those read in this composition, so either
                                // may be null if its LiveData never emitted.
                                viewModel.saveBillingAddressInformation(
                                    billingAccountHolder,
                                    billingAddress
                                )
                            },
                        text = "SAVE",
                        color = colorResource(id = R.color.blue_gradient_light),
                        fontSize = dpToSp(14.dp),
                        fontWeight = FontWeight.Normal,
                        style = TextStyle(
                            fontFamily = fontFamily()
                        )
                    )
                } else {
                    // The wrapper uses the same top and bottom padding as the SAVE text, so
                    // swapping between the two keeps the control at the same vertical position.
                    Column(
                        modifier = Modifier.padding(top = 32.dp, bottom = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The spinner has no progress value, so it animates indefinitely until
                        // `isSaving` turns false and the SAVE text returns.
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = colorResource(id = R.color.blue_gradient_light),
                            strokeWidth = 1.dp,
                        )
                    }
                }
            }
        }
    }

}
