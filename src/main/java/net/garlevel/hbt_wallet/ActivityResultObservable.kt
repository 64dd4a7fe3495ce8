/*
 * Contract for registering and unregistering ActivityResultObserver instances.
 */
package net.garlevel.hbt_wallet

interface ActivityResultObservable {
    fun addObserver(activityResultObserver: ActivityResultObserver)
    fun removeObserver(activityResultObserver: ActivityResultObserver)
}
