/*
 * Callback that reports the outcome of saving a credit card as a value of type T.
 */
package net.garlevel.hbt_wallet.interfaces

interface OnSaveCreditCardListener<T> {
    fun didSaveCard(didSave: T)
}
