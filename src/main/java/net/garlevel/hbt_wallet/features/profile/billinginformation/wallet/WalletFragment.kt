/*
 * Hosts the wallet deposit screen as Compose content inside a fragment and feeds its view model
 * from two sources: the navigation argument and the image picker result. onCreate copies the
 * "model" argument into depositReference and then calls requestDetails. onActivityResult posts a
 * picked image to the view model as a File. The composable receives both the fragment and the view
 * model.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.esafirm.imagepicker.features.ImagePicker
import com.google.accompanist.insets.ProvideWindowInsets
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables.WalletDepositComposable
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.viewmodels.WalletDepositViewModel
import java.io.File

class WalletFragment : BaseInputFragment() {

    val viewModel: WalletDepositViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException when the fragment has no arguments bundle,
        // and getString returns null when the "model" key is absent.
        viewModel.depositReference.postValue(requireArguments().getString("model"))
        viewModel.requestDetails()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ProvideWindowInsets(windowInsetsAnimationsEnabled = true) {
                    WalletDepositComposable(this@WalletFragment, viewModel)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results that the picker recognises and that carry data are handled, and only the
        // first image is used. Every result still reaches super.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data) && data != null) {
            val image = ImagePicker.getFirstImageOrNull(data)
            if (image != null) {
                val f = File(image.path)
                viewModel.file.postValue(f)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
