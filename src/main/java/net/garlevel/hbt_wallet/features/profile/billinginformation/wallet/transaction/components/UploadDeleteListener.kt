/*
 * Callback through which UploadComponent reports which of its two actions was tapped.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.transaction.components

interface UploadDeleteListener {
    fun clicked(value: FileUploadDelete)
}
