/*
 * Wraps a private SharedPreferences file in typed properties for tokens, user identity, the
 * selected server and property, and flags. Each property reads its key from the companion
 * constants on every access. Each setter writes through edit().apply(), which updates the
 * in-memory values at once but saves to disk in the background. For Float, Int and Boolean keys,
 * setters store a default value in place of null. String setters pass null straight through.
 */
package net.garlevel.hbt_wallet.persistance

import android.content.Context
import android.content.SharedPreferences

class WatersportsPreferences(context: Context) {

    /**
     * Every instance opens the same named file, so a value set through one instance can be read
     * through any other in the process.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences("watersports.preferences.standard", Context.MODE_PRIVATE)

    companion object {
        const val TOKEN = "user_token"
        const val FULL_NAME = "full_name"
        const val REFRESH_TOKEN = "refresh_token"
        const val CARD_HANDLING_FEE = "card_handling_fee"
        const val USER_TYPE = "user_type"
        const val USER_ID = "user_id"
        const val CURRENT_SERVER = "current_server"
        const val PARENT_ID = "parent_id"
        const val FCM_TOKEN = "fcm_token"
        const val HAS_SETUP_PROFILE = "profile_setup"
        const val CURRENT_PROPERTY = "current_property"
        const val CAN_MANAGE_CREDIT_CARD = "can_manage_credit_card"
    }


    /**
     * The getter never returns null despite the nullable type. A missing key reads as 0F and
     * setting null stores 0F, so a cleared fee looks the same as a zero fee.
     */
    var cardHandlingFee: Float?
        get() = preferences.getFloat(CARD_HANDLING_FEE, 0F)
        set(value) {
            preferences.edit().putFloat(CARD_HANDLING_FEE, value ?: 0F).apply()
        }

    var canManageCreditCard: Boolean?
        get() = preferences.getBoolean(CAN_MANAGE_CREDIT_CARD, false)
        set(value) {
            preferences.edit().putBoolean(CAN_MANAGE_CREDIT_CARD, value ?: false).apply()
        }

    /**
     * -1 is returned when nothing is stored and is written when null is set, so callers must treat
     * -1 as no value.
     */
    var currentProperty: Int?
        get() = preferences.getInt(CURRENT_PROPERTY, -1)
        set(value) {
            preferences.edit().putInt(CURRENT_PROPERTY, value ?: -1).apply()
        }

    /**
     * Both an unset key and a null assignment give 0, which cannot be told apart from an explicit
     * 0.
     */
    var currentServer: Int?
        get() = preferences.getInt(CURRENT_SERVER, 0)
        set(value) {
            preferences.edit().putInt(CURRENT_SERVER, value ?: 0).apply()
        }

    /**
     * Returns null until a value is set. Assigning null removes the key, since putString with null
     * acts as remove in SharedPreferences.
     */
    var token: String?
        get() = preferences.getString(TOKEN, null)
        set(value) {
            preferences.edit().putString(TOKEN, value).apply()
        }
    var fullName: String?
        get() = preferences.getString(FULL_NAME, null)
        set(value) {
            preferences.edit().putString(FULL_NAME, value).apply()
        }
    var refreshToken: String?
        get() = preferences.getString(REFRESH_TOKEN, null)
        set(value) {
            preferences.edit().putString(REFRESH_TOKEN, value).apply()
        }
    /**
     * Same as currentServer: an unset value and null both read back as 0.
     */
    var userType: Int?
        get() = preferences.getInt(USER_TYPE, 0)
        set(value) {
            preferences.edit().putInt(USER_TYPE, value ?: 0).apply()
        }
    var userId: String?
        get() = preferences.getString(USER_ID, null)
        set(value) {
            preferences.edit().putString(USER_ID, value).apply()
        }
    var parentId: String?
        get() = preferences.getString(PARENT_ID, null)
        set(value) {
            preferences.edit().putString(PARENT_ID, value).apply()
        }
    var fcmToken: String?
        get() = preferences.getString(FCM_TOKEN, null)
        set(value) {
            preferences.edit().putString(FCM_TOKEN, value).apply()
        }
    /**
     * Reads false when never stored and when set to null.
     */
    var hasSetupProfile: Boolean?
        get() = preferences.getBoolean(HAS_SETUP_PROFILE, false)
        set(value) {
            preferences.edit().putBoolean(HAS_SETUP_PROFILE, value ?: false).apply()
        }
}
