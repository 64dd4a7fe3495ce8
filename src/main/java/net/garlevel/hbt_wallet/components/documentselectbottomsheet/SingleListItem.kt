/*
 * Holds one list entry: an Int icon, a title, and a bundle that is empty unless one is given.
 */
package net.garlevel.hbt_wallet.components.documentselectbottomsheet

import android.os.Bundle
import androidx.core.os.bundleOf

data class SingleListItem(
        val icon: Int,
        val title: String,
        val bundle: Bundle = bundleOf()
)
