package net.garlevel.hbt_wallet.testing

import java.io.File
import net.garlevel.hbt_wallet.stubserver.StubServer

/**
 * The stand-in REST server (stubs/server) for tests: one in-process server on a free loopback port, shared by the
 * tests of one JVM. [start] points the app at it (system property "hbt.server") and picks the user that `POST token`
 * signs in ("hbt.server.user": a user Id or UserName of stubs/server/seed.json; null = the seed's owner).
 */
object TestServer {
    private var server: StubServer? = null

    /** Starts the server once per JVM and returns its base URL, "http://127.0.0.1:PORT/". */
    @Synchronized
    fun start(user: String? = null): String {
        val s = server ?: StubServer(seedFile()).also { it.start(); server = it }
        System.setProperty("hbt.server", s.baseUrl)
        if (user != null) System.setProperty("hbt.server.user", user) else System.clearProperty("hbt.server.user")
        return s.baseUrl
    }

    /** Reloads the seed: forgets every change and session since the server started (or was last reset). */
    @Synchronized
    fun reset() { server?.reset() }

    /** Stops the server and clears both properties (a later [start] starts a new one). */
    @Synchronized
    fun stop() {
        server?.stop(); server = null
        System.clearProperty("hbt.server"); System.clearProperty("hbt.server.user")
    }

    private fun seedFile(): File {
        val base = System.getProperty("basedir")?.let { File(it) } ?: File(".")
        return File(base, "stubs/server/seed.json").takeIf { it.isFile } ?: error("No stubs/server/seed.json under ${base.absolutePath}")
    }
}
