/*
 * Subclasses androidx FileProvider without adding or overriding anything.
 */
package net.garlevel.hbt_wallet.extentions

import androidx.core.content.FileProvider

class MAGFileProvider : FileProvider() {

}
