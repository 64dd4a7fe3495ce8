/*
 * Holds one integer RateType; @Keep shields it from code shrinking.
 */
package net.garlevel.hbt_wallet.features.splash

import androidx.annotation.Keep

@Keep
data class UtilitiesTypeModel(val RateType: Int)
