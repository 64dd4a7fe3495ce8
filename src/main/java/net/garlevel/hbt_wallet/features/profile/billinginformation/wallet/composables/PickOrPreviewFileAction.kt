/*
 * Acts on a tap. With no file chosen, it opens a single-image picker that saves into the app's
 * external Documents directory. Otherwise it shows a preview of the chosen file.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import androidx.compose.runtime.State

import com.esafirm.imagepicker.features.ImagePicker

import java.io.File

import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.WalletFragment
import net.garlevel.hbt_wallet.helpers.DocumentPreview

class PickOrPreviewFileAction(
    private val fragment: WalletFragment,
    private val fileState: State<File?>,
) : () -> Unit {
    override fun invoke() {
        if (fileState.value == null)
            // If getExternalFilesDir returns null, the safe call passes null as the picker's
            // directory.
            ImagePicker.create(fragment)
                .single()
                .imageFullDirectory(
                    fragment.requireContext().getExternalFilesDir("/Documents")?.getPath()
                )
                .start()
        else DocumentPreview(
            fragment.requireContext(),
            fileState.value!!,
        ).show()
    }

}
