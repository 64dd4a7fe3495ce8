/*
 * A fragment that shows the detail screen for one wallet transaction and lets the user attach an
 * image to it. The transaction arrives as a JSON string argument. It is parsed on every resume and
 * pushed into the view model, which the Compose content built in onCreateView reads. Images chosen
 * through ImagePicker come back in onActivityResult and are posted to the same view model as a
 * File.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.transaction.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.esafirm.imagepicker.features.ImagePicker
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.gson.Gson

import java.io.File

import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.transaction.detail.viewmodels.WalletTransferDetailViewModel
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

class WalletTransferHistoryDetail : BaseInputFragment() {

    private val viewModel by viewModels<WalletTransferDetailViewModel>()
    private var transactionModel: TransactionHistoryModel? = null

    override fun onResume() {
        super.onResume()
        // requireArguments throws when the fragment was created without arguments. A missing
        // "transaction" key yields null, which Gson parses to a null model.
        val json = requireArguments().getString("transaction")
        transactionModel = Gson().fromJson(json, TransactionHistoryModel::class.java)
        // Posted before the check below, so observers may receive a null or id-less model before
        // the screen is popped.
        viewModel.transaction.postValue(transactionModel)

        if (transactionModel == null || transactionModel?.transactionId == null) {
            Toast.makeText(requireActivity(), "Cannot update transaction at this time", Toast.LENGTH_SHORT).show()
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ProvideWindowInsets(windowInsetsAnimationsEnabled = true) {
                    WalletTransferDetailComposable(this@WalletTransferHistoryDetail, viewModel)
                }
            }
        }
    }

    /**
     * Results that ImagePicker does not recognise, or that carry no image, leave the view model
     * untouched. super runs for every result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // Take the first picked image
            data?.let { dat ->
                val image = ImagePicker.getFirstImageOrNull(dat)
                image?.let { img ->
                    val imgFile = File(img.path)
                    viewModel.file.postValue(imgFile)
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }
}
