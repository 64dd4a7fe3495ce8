/*
 * Shows the detail screen for a wallet top-up that still needs proof of payment, and lets the user
 * attach one image and submit it. All state comes from the view model's LiveData: transaction
 * fills the header, file drives the upload box, isDepositing switches the submit button to a
 * spinner, and didUpload ends the screen. Submitting does nothing until file holds a value. On
 * success the screen clears the view model data, shows a toast and pops the fragment's back stack.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.transaction.detail

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import com.esafirm.imagepicker.features.ImagePicker
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.compose.upload.ComposeUploadComponent
import net.garlevel.hbt_wallet.components.theme.fontFamily
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.transaction.detail.viewmodels.WalletTransferDetailViewModel
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.helpers.DocumentPreview
import net.garlevel.hbt_wallet.helpers.dpToSp

/**
 * Builds the whole screen from the fragment, which is used for context, navigation and the image
 * picker, and from the view model, which holds the state and performs the update.
 */
@Composable
fun WalletTransferDetailComposable(fragment: WalletTransferHistoryDetail, viewModel: WalletTransferDetailViewModel) {
    val state = rememberScrollState()

    // Has no initial value, so it is null until the LiveData emits, and every info item then shows
    // an empty string.
    val thisTransaction by viewModel.transaction.observeAsState()

    val file by viewModel.file.observeAsState()
    val didUpload by viewModel.didUpload.observeAsState()
    // Defaults to false so the submit button shows before the LiveData emits. A null posted later
    // is not equal to false, so the spinner branch would show.
    val isDepositing by viewModel.isDepositing.observeAsState(false)

    // Runs during composition whenever the view model reports a finished upload. It clears the
    // view model data, shows a toast and pops the back stack to leave the screen.
    if (didUpload == true) {
        viewModel.clearData()
        Toast.makeText(fragment.requireActivity(), "Successfully updated transaction", Toast.LENGTH_SHORT).show()
        fragment.findNavController().popBackStack()
    }

    MaterialTheme {
        // Scrolling is applied to the outer Box, so the header and the upload section scroll
        // together.
        Box(
            contentAlignment = Alignment.TopCenter,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(state)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.gray100))
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    colorResource(R.color.blue_gradient_light),
                                    colorResource(R.color.blue_gradient_dark)
                                )
                            )
                        )
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text(
                            "Upload Proof of Payment to Complete Wallet Top Up",
                            modifier = Modifier.wrapContentWidth(Alignment.Start),
                            color = Color.White,
                            fontSize = dpToSp(18.dp),
                            fontWeight = FontWeight.Medium,
                            style = TextStyle(
                                fontFamily = fontFamily()
                            )
                        )

                        // Alpha is applied before padding, so the half-transparent line sits 16dp
                        // below the title and 8dp above the info rows.
                        Divider(
                            modifier = Modifier
                                .alpha(0.5f)
                                .padding(top = 16.dp, bottom = 8.dp),
                            color = colorResource(id = R.color.white),
                            thickness = 1.dp
                        )

                        Row {
                            // Each column in this row gets weight 1f, so amount and date split the
                            // width equally.
                            Column(modifier = Modifier.weight(1f)) {
                                TransactionInfoItem(Pair("Amount to Transfer", thisTransaction?.amountFormatted))
                            }
                            Column(modifier = Modifier.weight(1f)) {
                                // A missing transaction or payment date gives null, and the item
                                // then shows an empty string instead of a formatted date.
                                val datePayment = thisTransaction?.datePayment?.let {
                                    DateTimeFormatters.dateToString(it, DateTimeEnums.DATE_DATE)
                                }
                                TransactionInfoItem(Pair("Date Submitted", datePayment))
                            }
                        }

                        Row {
                            // The note is shown when present. Otherwise the reference is shown,
                            // and the item is empty if both are null.
                            TransactionInfoItem(Pair("Reference Number", thisTransaction?.note ?: (thisTransaction?.reference)))
                        }
                    }
                }
                Column(modifier = Modifier.padding(16.dp)) {
                    // The main action either opens the picker when no file is set or previews the
                    // current file. Delete posts null to file, so the next main action opens the
                    // picker again.
                    ComposeUploadComponent(
                        file = file,
                        mainAction = {
                            if (file == null) {
                                // Picks a single image and stores it under the app's external
                                // files "Documents" directory. The path is null when that
                                // directory is unavailable.
                                ImagePicker.create(fragment)
                                    .single()
                                    .imageFullDirectory(
                                        fragment.requireContext().getExternalFilesDir("/Documents")?.path
                                    ).start()
                            } else {
                                // The null check above covers file, but a delegated property
                                // cannot be smart-cast, so !! is needed here.
                                val preview = DocumentPreview(fragment.requireContext(), file!!)
                                preview.show()
                            }
                        },
                        deleteAction = { viewModel.file.postValue(null) }
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Replaces the button with a spinner while a deposit is in progress, so a
                        // second tap cannot start another update.
                        if (isDepositing == false) {
                            Text(
                                "SUBMIT",
                                modifier = Modifier
                                    .wrapContentWidth(Alignment.End)
                                    .padding(top = 32.dp, bottom = 16.dp)
                                    .clickable {
                                        // A tap without an attached file is ignored. isDepositing
                                        // is posted before the update call so the spinner takes
                                        // over the button.
                                        if (file != null) {
                                            viewModel.isDepositing.postValue(true)
                                            viewModel.updateWalletTransaction()
                                        }
                                    },
                                color = colorResource(id = R.color.blue_gradient_light),
                                fontSize = dpToSp(14.dp),
                                fontWeight = FontWeight.Normal,
                                style = TextStyle(
                                    fontFamily = fontFamily()
                                )
                            )
                        } else {
                            Column(modifier = Modifier.padding(top = 32.dp, bottom = 16.dp)) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(24.dp),
                                    color = colorResource(R.color.blue_gradient_light),
                                    strokeWidth = 1.dp
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows a label above its value, both in white for the gradient header.
 */
@Composable
fun TransactionInfoItem(item: Pair<String, Any?>) {
    Column(modifier = Modifier
        .padding(top = 8.dp, bottom = 8.dp)
    ) {
        Text(
            item.first,
            modifier = Modifier.wrapContentWidth(Alignment.Start),
            color = Color.White,
            fontSize = dpToSp(12.dp),
            fontWeight = FontWeight.Normal,
            style = TextStyle(
                fontFamily = fontFamily()
            )
        )
        // Any value is turned into a string with toString, and null becomes an empty string. For
        // example, a null amountFormatted shows a blank line under "Amount to Transfer".
        Text(
            item.second?.toString() ?: "",
            modifier = Modifier.wrapContentWidth(Alignment.Start),
            color = Color.White,
            fontSize = dpToSp(16.dp),
            fontWeight = FontWeight.Normal,
            style = TextStyle(
                fontFamily = fontFamily()
            )
        )
    }
}
