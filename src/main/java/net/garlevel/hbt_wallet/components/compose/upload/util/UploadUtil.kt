/*
 * Picks the drawable resource and the prompt text for a proof-of-payment upload control, depending
 * only on whether the given file is non-null.
 */
package net.garlevel.hbt_wallet.components.compose.upload.util

import java.io.File

import net.garlevel.hbt_wallet.R

class UploadUtil {

    companion object {

        fun getIconByFileStatus(file: File?) = if (file != null) {
            R.drawable.ic_chevron_down
        } else {
            R.drawable.upload_icon
        }

        fun getTextByFileStatus(file: File?) = if (file != null) {
            "Tap to view proof of payment"
        } else {
            "Tap to upload proof of payment"
        }
    }

}
