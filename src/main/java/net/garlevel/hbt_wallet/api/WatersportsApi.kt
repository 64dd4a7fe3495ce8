package net.garlevel.hbt_wallet.api

import com.google.gson.GsonBuilder
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.helpers.LIVE_SERVER
import net.garlevel.hbt_wallet.helpers.TEST_SERVER
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.URL

/**
 * Builds the Retrofit client for the REST server: the live server when the saved server is 1,
 * else the test server, or the server that the system property "hbt.server" names. Every call
 * carries the session's Bearer token.
 */
class WatersportsApi {

    fun getClient(): Retrofit? = clientForURL(URL(System.getProperty("hbt.server") ?: if (WatersportsApplication.prefs.currentServer == 1) LIVE_SERVER else TEST_SERVER))

    companion object {
        private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()

        private val httpClient = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${WatersportsApplication.prefs.token}").build())
        }.build()

        fun clientForURL(url: URL): Retrofit = Retrofit.Builder()
            .baseUrl(url.toString())
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        fun getCurrentWebUrl(): String = WatersportsApi().getClient()!!.baseUrl().toString()
    }
}
