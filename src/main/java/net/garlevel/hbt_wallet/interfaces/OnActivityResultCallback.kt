/*
 * Receives an activity result's request code, result code and Intent, which may be null.
 */
package net.garlevel.hbt_wallet.interfaces

import android.content.Intent

interface OnActivityResultCallback {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
