/*
 * Reports an edit or delete tap on a nested child row.
 */
package net.garlevel.hbt_wallet.admin.features.utilities.detail.transactionlist.adapters

interface ChildEditDelete {
    fun action(parentPosition: Int,position: Int, isEdit: Boolean)
}
