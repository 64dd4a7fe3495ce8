package net.garlevel.hbt_wallet.navigation

/**
 * Places a screen can send the user to outside its own navigation graph.
 */
enum class Routes {
    MessagesRoute
}
