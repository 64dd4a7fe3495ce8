/*
 * Process-wide Application class. On startup it starts AppCenter analytics and crash reporting,
 * initializes Firebase and applies a StrictMode VM policy. It then publishes the context,
 * preferences and ExoPlayer cache helpers through companion fields for other code to read. The
 * lateinit fields throw if they are read before onCreate has run.
 */
package net.garlevel.hbt_wallet

import android.app.Application
import android.content.Context
import android.os.StrictMode
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.firebase.FirebaseApp
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import net.garlevel.hbt_wallet.persistance.WatersportsPreferences

class WatersportsApplication: Application() {


    companion object {
        lateinit var watersportsApplicationContext: Context
        @JvmStatic
        lateinit var prefs: WatersportsPreferences
        /**
         * 90 * 1024 * 1024 = 94,371,840 bytes (90 MiB). This is computed as an Int, which fits,
         * and then widened to Long.
         */
        var exoPlayerCacheSize: Long = 90 * 1024 * 1024
        var leastRecentlyUsedCacheEvictor: LeastRecentlyUsedCacheEvictor? = null
        var exoDatabaseProvider: ExoDatabaseProvider? = null
    }

    override fun onCreate() {
        super.onCreate()

        val builder = StrictMode.VmPolicy.Builder()


        AppCenter.start(this,
            "YOUR_APPCENTER_APP_SECRET",
            Analytics::class.java,
            Crashes::class.java
        )

        FirebaseApp.initializeApp(applicationContext)

        StrictMode.setVmPolicy(builder.build())

        watersportsApplicationContext = applicationContext
        prefs = WatersportsPreferences(watersportsApplicationContext)
        // Each helper is created only while its field is still null, so one instance is reused for
        // the life of the process.
        if (leastRecentlyUsedCacheEvictor == null) {
            // Evicts least recently used cache entries once the cache grows past
            // exoPlayerCacheSize bytes.
            leastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor(exoPlayerCacheSize)
        }

        if (exoDatabaseProvider == null) {
            exoDatabaseProvider = ExoDatabaseProvider(this)
        }


    }
}
