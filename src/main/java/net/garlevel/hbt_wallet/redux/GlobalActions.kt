/*
 * Groups app-wide actions; NetworkAvailable carries no data, so reducers match it by type alone.
 */
package net.garlevel.hbt_wallet.redux

import org.rekotlin.Action

class GlobalActions {
    class NetworkAvailable : Action
}
