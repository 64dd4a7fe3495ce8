// A stand-in of the app's REST server, for the tests and the start command (it is no part of the app).
// It runs in the same JVM on the JDK's com.sun.net.httpserver, keeps its state in memory, loaded at start
// from stubs/server/seed.json, and serves every route the app calls at the root of one loopback origin:
//
//     val server = StubServer(File("stubs/server/seed.json")); val base = server.start()   // "http://127.0.0.1:PORT/"
//     System.setProperty("hbt.server", base)  ...  server.stop()
//
// (src/test/.../testing/TestServer.kt does exactly that.) Every answer is computed from the state and the
// writing routes change it. The routes live in SignIn.kt, UserRoutes.kt, MoneyRoutes.kt, SiteRoutes.kt and
// MessageRoutes.kt; the state and the seed's loading in Store.kt.
package net.garlevel.hbt_wallet.stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

class StubServer(private val seedFile: File) {
    private var http: HttpServer? = null
    private var pool: ExecutorService? = null
    private val router = Router().apply { signInRoutes(); userRoutes(); moneyRoutes(); siteRoutes(); messageRoutes() }
    @Volatile internal var store: Store = Store.load(seedFile)
        private set

    /** Binds 127.0.0.1:[port] (0 = a free port) and returns the base URL, e.g. "http://127.0.0.1:8089/". */
    fun start(port: Int = 0): String {
        check(http == null) { "already started" }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { handle(it) }
        pool = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        server.executor = pool
        server.start()
        http = server
        return baseUrl
    }

    val port: Int get() = http?.address?.port ?: error("not started")
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** Reloads the seed: every change made since start is forgotten (sessions too). */
    fun reset() { store = Store.load(seedFile) }

    fun stop() {
        http?.stop(0); http = null
        pool?.shutdownNow(); pool = null
    }

    private fun handle(ex: HttpExchange) {
        val res = try {
            val s = store
            val req = Req(ex, s)
            synchronized(s) { router.dispatch(req) }
        } catch (e: HttpError) {
            e.res
        } catch (e: Exception) {
            e.printStackTrace()
            jsonRes(500, event(500, e.toString()))
        }
        try {
            res.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
            if (res.type != null) ex.responseHeaders.set("Content-Type", res.type)
            val noBody = res.body.isEmpty() || ex.requestMethod == "HEAD"
            ex.sendResponseHeaders(res.status, if (noBody) -1 else res.body.size.toLong())
            if (!noBody) ex.responseBody.use { it.write(res.body) }
        } finally {
            ex.close()
        }
    }
}

/** One answer: status, content type, bytes, extra headers. */
class Res(val status: Int, val type: String? = null, val body: ByteArray = ByteArray(0),
          val headers: MutableMap<String, String> = mutableMapOf())

class HttpError(val res: Res) : RuntimeException("HTTP ${res.status}")

internal fun jsonRes(status: Int, value: Any?) =
    Res(status, "application/json; charset=utf-8", gson.toJson(toJson(value)).toByteArray())

internal fun htmlRes(html: String, status: Int = 200) = Res(status, "text/html; charset=utf-8", html.toByteArray())

/** The EventResponseModel the app reads from error bodies ({Message, StatusCode, Status, Errors}). */
internal fun event(status: Int, message: String): JsonObject = jobj(
    "Message" to message, "StatusCode" to status,
    "Status" to when (status) { 400 -> "BadRequest"; 401 -> "Unauthorized"; 403 -> "Forbidden"; 404 -> "NotFound"; else -> "Error" },
    "Errors" to listOf(message))

internal fun fail(status: Int, message: String): Nothing = throw HttpError(jsonRes(status, event(status, message)))

/** A request: method, path (without the leading slash), query, headers, body, and the caller. */
class Req(private val ex: HttpExchange, val s: Store) {
    val method: String = ex.requestMethod.uppercase()
    val path: String = ex.requestURI.rawPath.trimStart('/').split('/').joinToString("/") { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
    val query: Map<String, String> = parseForm(ex.requestURI.rawQuery ?: "")
    val body: ByteArray by lazy { ex.requestBody.readBytes() }
    var tail: String = ""   // what follows a prefix route, e.g. the id of Data/ViewDocument/{id}
    fun header(name: String): String? = ex.requestHeaders.getFirst(name)
    val origin: String get() = "http://" + (header("Host") ?: ex.localAddress.let { "127.0.0.1:${it.port}" }) + "/"

    /** The access token from the Authorization header, or from the web pages' session cookie. */
    val token: String? get() = header("Authorization")?.trim()?.takeIf { it.startsWith("Bearer ", true) }?.substring(7)?.trim()
        ?: header("Cookie")?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("hbt_session=") }?.substringAfter('=')
    val userOrNull: JsonObject? get() = token?.let { s.tokens[it] }?.let { s.user(it) }
    /** The signed-in caller; 401 without a known token. */
    val me: JsonObject get() = userOrNull ?: throw HttpError(jsonRes(401, jobj("Message" to "Authorization has been denied for this request.")))

    fun q(name: String): String? = query.entries.firstOrNull { it.key.equals(name, true) }?.value?.takeUnless { it == "null" }
    fun qInt(name: String): Int? = q(name)?.let { it.toIntOrNull() ?: fail(400, "$name is not a number") }
    fun json(): JsonObject = try { JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject }
        catch (e: Exception) { fail(400, "The request body is not a JSON object") }
    fun form(): Map<String, String> = parseForm(String(body, Charsets.UTF_8))
    val multipart: List<Part> by lazy { parseMultipart(header("Content-Type") ?: "", body) }
    fun field(name: String): String? = multipart.firstOrNull { it.name.equals(name, true) && it.fileName == null }?.text
    fun file(): Part? = multipart.firstOrNull { it.fileName != null }
}

internal fun parseForm(raw: String): Map<String, String> = raw.split('&').filter { it.isNotEmpty() }.associate {
    val k = it.substringBefore('='); val v = if ('=' in it) it.substringAfter('=') else ""
    URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
}

/** One part of a multipart/form-data body. Non-file parts come JSON-encoded from Retrofit's Gson converter. */
class Part(val name: String, val fileName: String?, val type: String?, val bytes: ByteArray) {
    val text: String get() = String(bytes, Charsets.UTF_8).trim().let {
        if (it.length >= 2 && it.startsWith('"') && it.endsWith('"')) JsonParser.parseString(it).asString else it
    }
}

internal fun parseMultipart(contentType: String, body: ByteArray): List<Part> {
    val boundary = contentType.split(';').map { it.trim() }.firstOrNull { it.startsWith("boundary=", true) }
        ?.substringAfter('=')?.trim('"') ?: fail(400, "Expected a multipart/form-data body")
    val delim = "--$boundary".toByteArray()
    val parts = mutableListOf<Part>()
    var at = indexOf(body, delim, 0)
    while (at >= 0) {
        var start = at + delim.size
        if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
        if (start + 1 < body.size && body[start] == '\r'.code.toByte()) start += 2
        val next = indexOf(body, delim, start)
        if (next < 0) break
        val headEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
        if (headEnd in 0 until next) {
            val head = String(body, start, headEnd - start, Charsets.UTF_8).split("\r\n")
            var end = next
            if (end >= 2 && body[end - 2] == '\r'.code.toByte()) end -= 2
            val disp = head.firstOrNull { it.startsWith("Content-Disposition", true) } ?: ""
            fun attr(a: String) = Regex("""$a="([^"]*)"""").find(disp)?.groupValues?.get(1)
            val type = head.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim()
            parts += Part(attr("name") ?: "", attr("filename"), type, body.copyOfRange(headEnd + 4, maxOf(end, headEnd + 4)))
        }
        at = next
    }
    return parts
}

private fun indexOf(hay: ByteArray, needle: ByteArray, from: Int): Int {
    outer@ for (i in from..hay.size - needle.size) {
        for (j in needle.indices) if (hay[i + j] != needle[j]) continue@outer
        return i
    }
    return -1
}

/** Routes by method and path (case-insensitive, as the real server's are), plus prefix routes ("Data/ViewDocument/"). */
class Router {
    private val exact = HashMap<String, (Req) -> Any?>()
    private val prefixes = mutableListOf<Triple<String, String, (Req) -> Any?>>()
    fun get(path: String, h: (Req) -> Any?) { exact["GET " + path.lowercase()] = h }
    fun post(path: String, h: (Req) -> Any?) { exact["POST " + path.lowercase()] = h }
    fun put(path: String, h: (Req) -> Any?) { exact["PUT " + path.lowercase()] = h }
    fun delete(path: String, h: (Req) -> Any?) { exact["DELETE " + path.lowercase()] = h }
    fun prefix(method: String, path: String, h: (Req) -> Any?) { prefixes += Triple(method, path.lowercase(), h) }

    fun dispatch(r: Req): Res {
        val method = if (r.method == "HEAD") "GET" else r.method
        var p = r.path.lowercase()
        // The API may also be reached under api/ or api/v1/ (the video route itself lives under api/v1/).
        if (!p.startsWith("api/v1/videos/")) p = p.removePrefix("api/v1/").removePrefix("api/")
        val h = exact["$method $p"] ?: prefixes.firstOrNull { it.first == method && p.startsWith(it.second) }?.let { pr ->
            r.tail = r.path.substring(r.path.length - (p.length - pr.second.length)); pr.third
        } ?: return (if (exact.keys.any { it.endsWith(" $p") }) 405 else 404).let { jsonRes(it, event(it, "No route ${r.method} /${r.path}")) }
        return when (val out = h(r)) { is Res -> out; else -> jsonRes(200, out) }
    }
}

// ---- small JSON helpers -------------------------------------------------------------------------------------------

internal fun toJson(v: Any?): JsonElement = when (v) {
    null -> com.google.gson.JsonNull.INSTANCE
    is JsonElement -> v
    is Map<*, *> -> JsonObject().also { o -> v.forEach { (k, x) -> o.add(k.toString(), toJson(x)) } }
    is Iterable<*> -> com.google.gson.JsonArray().also { a -> v.forEach { a.add(toJson(it)) } }
    is Array<*> -> toJson(v.toList())
    else -> gson.toJsonTree(v)
}

internal fun jobj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().also { o -> pairs.forEach { (k, v) -> o.add(k, toJson(v)) } }
internal fun JsonObject.put(k: String, v: Any?) = add(k, toJson(v))
internal fun JsonObject.str(k: String): String? = get(k)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
internal fun JsonObject.int(k: String): Int? = get(k)?.takeUnless { it.isJsonNull }?.let { runCatching { it.asDouble.toInt() }.getOrNull() }
internal fun JsonObject.num(k: String): Double? = get(k)?.takeUnless { it.isJsonNull }?.let { runCatching { it.asDouble }.getOrNull() }
internal fun JsonObject.bool(k: String): Boolean? = get(k)?.takeUnless { it.isJsonNull }?.let { runCatching { it.asBoolean }.getOrNull() }
internal fun JsonObject.list(k: String): List<JsonElement> = get(k)?.takeIf { it.isJsonArray }?.asJsonArray?.toList() ?: emptyList()
internal fun JsonObject.objs(k: String): MutableList<JsonObject> = list(k).map { it.asJsonObject }.toMutableList()
internal fun JsonObject.ints(k: String): List<Int> = list(k).mapNotNull { runCatching { it.asInt }.getOrNull() }

/** A copy of [src] holding exactly the keys of [shape] in its order, each from src when present, else the default. */
internal fun shaped(src: JsonObject, shape: List<Pair<String, Any?>>): JsonObject =
    JsonObject().also { o -> shape.forEach { (k, d) -> o.add(k, src.get(k) ?: toJson(d)) } }

internal fun money(v: Double): String = (if (v < 0) "-" else "") + "₺" + String.format(java.util.Locale.US, "%,.2f", kotlin.math.abs(v))
internal fun round2(v: Double) = Math.round(v * 100.0) / 100.0
