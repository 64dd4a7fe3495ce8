/*
 * Callback contract that receives an activity's request code, result code and optional result
 * Intent.
 */
package net.garlevel.hbt_wallet

import android.content.Intent

interface ActivityResultObserver {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
