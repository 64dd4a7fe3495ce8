/*
 * Resolves the server base URL. A "hbt.server" system property takes precedence; otherwise a
 * stored currentServer of 1 selects the alternative server, and any other value selects the main
 * one.
 */
package net.garlevel.hbt_wallet.helpers

import java.net.URL

import net.garlevel.hbt_wallet.WatersportsApplication

class URLHelper {
    companion object{
        @JvmStatic
        fun getBase(): URL{
            val prefs = WatersportsApplication.prefs
            val currentServerInt = prefs.currentServer
            return URL(System.getProperty("hbt.server") ?: if(currentServerInt == 1){
                "https://alt-server.example/"
            }else{
                "https://main-server.example/"
            })
        }
    }
}
