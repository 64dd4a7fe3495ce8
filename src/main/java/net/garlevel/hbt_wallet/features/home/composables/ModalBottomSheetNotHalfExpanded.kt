/*
 * A predicate that returns true for every modal bottom sheet state except HalfExpanded.
 */
package net.garlevel.hbt_wallet.features.home.composables

import androidx.compose.material.ModalBottomSheetValue

private object ModalBottomSheetNotHalfExpanded : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(state: ModalBottomSheetValue): Boolean {
        return state != ModalBottomSheetValue.HalfExpanded
    }
}
