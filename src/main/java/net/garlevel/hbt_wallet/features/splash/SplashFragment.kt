/*
 * Shows a splash layout with the app version, then after 2.5 seconds routes the user. With no
 * saved token it goes to LoginActivity, and otherwise to a main screen. When launched with FcmType
 * in its extras, decodeFcm turns the notification extras into a payload string and may switch the
 * current property. That payload travels with the type to MainActivity or MainActivityAdmin,
 * depending on the stored user type. The token comes from a local WatersportsPreferences, while
 * user type and current property come from WatersportsApplication.prefs. Every route clears the
 * task, so this screen does not stay on the back stack.
 */
package net.garlevel.hbt_wallet.features.splash

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson

import java.util.Timer
import java.util.TimerTask

import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.MainActivityAdmin
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.fcm.models.FcmMessageModel
import net.garlevel.hbt_wallet.features.authentication.LoginActivity
import net.garlevel.hbt_wallet.persistance.WatersportsPreferences

class SplashFragment : AppCompatActivity() {

    /**
     * Assigned at the top of onStart, before the timer that reads token is scheduled.
     */
    private lateinit var prefs: WatersportsPreferences

    private var value: String? = null
    private var timer: Timer? = null
    private lateinit var versionNumber: TextView
    val view: View? = null
    /**
     * This runs on every onStart, so each return to this screen replaces the pending delayed
     * navigation.
     */
    override fun onStart() {
        super.onStart()
        prefs = WatersportsPreferences(this)
        setContentView(R.layout.splash_screen)
        versionNumber = findViewById(R.id.version_number)
        versionNumber.text = getVersionNumber()
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's background thread, so the navigation is posted to
                // the main thread.
                runOnUiThread {
                    if (prefs.token == null) {
                        goToLogin()
                    } else {
                        goToDashboard()
                    }

                }
            }

        }, 2500)

    }


    private fun getVersionNumber(): String {
        // Returns an empty string when the package lookup fails, which leaves the version label
        // blank.
        return try {
            "Version: " + packageManager.getPackageInfo(this.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    private fun goToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        // NEW_TASK with CLEAR_TASK clears the existing task, so Back from the next screen does not
        // return here.
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finishAfterTransition()
    }

    /**
     * Applies the property switch carried by the notification and returns the string passed on as
     * the Notification extra. Types 0, 3, 4 and any unlisted type return an empty but non-null
     * string, so sendWithIntent still attaches it.
     */
    private fun decodeFcm(extras: Bundle, type: Int): String? {
        val currentProperty = WatersportsApplication.prefs.currentProperty
        val propertyId = extras.getString("PropertyID")?.toInt()
        // A PropertyID of -1 leaves the current property untouched. Any other parsed value becomes
        // the current property if it differs.
        if (propertyId != -1) {
            if (currentProperty != propertyId) {
                WatersportsApplication.prefs.currentProperty = propertyId
            }
        }
        return when (type) {
            0 -> {
                ""
            }
            1 -> {
                extras.getString("RateType")
            }
            3, 4 -> {
                ""
            }
            6 -> {
                extras.getString("StatusId")
            }
            // For type 2, ObjectId is both the new current property and the model's objectId.
            2 -> {
                val currentProperty1 = WatersportsApplication.prefs.currentProperty
                val newPropertyId = extras.getString("ObjectId")?.toInt()
                if (currentProperty1 != newPropertyId) {
                    WatersportsApplication.prefs.currentProperty = newPropertyId
                }
                val messageId = extras.getString("MessageId")?.toInt()
                val objectType = extras.getString("ObjectType")?.toInt()
                val objectId = extras.getString("ObjectId")?.toInt()
                val receiveUserId = extras.getString("ReceiveUserId")
                val senderUserId = extras.getString("SendUserId")
                val fcmType = extras.getString("FcmType")?.toInt()
                val title = extras.getString("Title")
                val departmentId = extras.getString("DepartmentId")?.toInt()
                val model = FcmMessageModel(
                    id = messageId,
                    objectType = objectType,
                    objectId = objectId,
                    receiveUserId = receiveUserId,
                    sendUserId = senderUserId,
                    fcmType = fcmType,
                    departmentId = departmentId,
                    title = title,
                )
                // The model is serialized to JSON so it can travel as a single string extra.
                Gson().toJson(model)
            }
            else -> {
                ""
            }
        }
    }

    private fun goToDashboard() {
        val fcmType: Int?
        val bundle = intent.extras
        // FcmType arrives as a string extra and is parsed to Int. Without it, the main screen gets
        // no notification extras.
        fcmType = bundle?.getString("FcmType")?.toInt()
        if (bundle != null && fcmType != null) {
            val notificationExtras = decodeFcm(bundle, fcmType)
            sendWithIntent(notificationExtras, fcmType)

        } else {
            sendWithIntent(null, null)
        }
    }

    private fun sendWithIntent(fcmData: String?, fcmType: Int?) {
        val userType = WatersportsApplication.prefs.userType
        // User types 3, 4 and 5 go to MainActivity. A null or any other value goes to
        // MainActivityAdmin.
        if (userType != null && (userType == 3 || userType == 4 || userType == 5)) {
            val intent = Intent(this, MainActivity::class.java)
            // Both extras are added only together. For example, FcmType 1 with RateType "2" yields
            // Notification "2" and FcmType 1.
            if (fcmType != null && fcmData != null) {
                intent.putExtra("Notification", fcmData)
                intent.putExtra("FcmType", fcmType)
            }


            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finishAfterTransition()
        } else {
            val intent = Intent(this, MainActivityAdmin::class.java)
            if (fcmType != null && fcmData != null) {
                intent.putExtra("Notification", fcmData)
                intent.putExtra("FcmType", fcmType)
            }

            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finishAfterTransition()
        }
    }

}
