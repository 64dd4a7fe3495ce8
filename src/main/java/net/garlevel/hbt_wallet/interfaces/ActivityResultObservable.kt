/*
 * Declares how OnActivityResultCallback listeners are registered for, and removed from, activity
 * results.
 */
package net.garlevel.hbt_wallet.interfaces

interface ActivityResultObservable {
    fun addObserver(activityResultObserver: OnActivityResultCallback)
    fun removeObserver(activityResultObserver: OnActivityResultCallback)
}
