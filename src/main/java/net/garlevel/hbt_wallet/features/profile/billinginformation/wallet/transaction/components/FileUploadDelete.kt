/*
 * Names the two actions a user can request on an attached file.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.transaction.components

enum class FileUploadDelete {
    UPLOAD,
    DELETE
}
