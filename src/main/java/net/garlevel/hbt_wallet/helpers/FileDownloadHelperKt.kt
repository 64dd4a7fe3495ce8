@file:JvmName("FileDownloadHelperKt")

package net.garlevel.hbt_wallet.helpers

/**
 * Only the spreadsheet subtype is mapped, to "xls". Any other subtype is used unchanged as the
 * extension.
 */
fun String.subTypeToType(): String {
    return if (this == "vnd.openxmlformats-officedocument.spreadsheetml.sheet"){
        "xls"
    } else
        this
}
