package net.garlevel.hbt_wallet.components.cardmenuitem

/**
 * Callback for CardMenuItem. Each item holds at most one listener.
 */
interface CardMenuClickListener {

    // Fired when the menu item has been clicked
    fun clicked()

}
