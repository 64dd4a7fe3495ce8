// The state of the stand-in REST server (StubServer.kt), for the tests and the start command: loaded from
// stubs/server/seed.json, kept in memory, read and changed by the routes. Entities are Gson JsonObjects keyed by
// the wire names the app's models declare, plus a few keys of the server's own (PropertyIds, FromUserId, ...).
//
// Seed dates may be relative to the moment of loading: "@-3d 09:15" (3 days ago at 09:15), "@M+4d" (the 5th of
// this month), "@Y-1y+2m" (1 March last year), "@+2h"; units y, m, d, h. Message dates count in UTC (the app
// reads them as UTC), the others in local time. Meter readings are built from "meters" at load.
package net.garlevel.hbt_wallet.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID

internal val ACCESS = listOf("AccessTopUpWallet", "AccessMessages", "AccessUtilities", "AccessTransfers", "AccessPreApproval",
    "AccessRoutineMaintenance", "AccessReceiptManagement", "AccessRestaurantPurchases")

private val PROFILE = listOf("Id" to null, "UserId" to null, "ProfilePictureId" to null, "UserName" to null, "Email" to null,
    "PhoneNumber" to null, "FirstName" to null, "LastName" to null, "IsActive" to true, "Dob" to null, "AllowedToBook" to true,
    "Type" to 0, "ParentUserId" to null, "DateCreated" to null, "IsAdmin" to false, "PropertyId" to 0, "TotalDependents" to 0,
    "CanAddGuests" to false, "CanAddDependents" to false, "TotalGuests" to 0, "Dependents" to emptyList<Any>(),
    "Guests" to emptyList<Any>(), "Properties" to emptyList<Any>(), "DefaultPaymentType" to 0, "Settings" to null,
    "PropertySku" to null, "PropertyName" to null, "PropertyType" to 0) +
    ACCESS.map { it to false } + listOf("BillingAccountHolder" to null, "BillingAddress" to null, "BillingAddressObject" to null)

private val TX = listOf("TransactionId" to 0, "OwnerUserId" to null, "Note" to null, "Reference" to null, "Type" to 2,
    "TransactionStatus" to 2, "Rate" to 0.0, "Reading" to 0.0, "RateType" to null, "Amount" to 0.0, "PaymentStatus" to 2,
    "PaymentType" to 1, "DepartmentType" to 0, "DocumentId" to null, "CreatedByUserId" to null, "DeletedByUserId" to null,
    "DateCreated" to null, "DatePayment" to null, "CardUniqueNumber" to null, "FailureReasons" to null, "PropertyId" to 0,
    "Sku" to null, "Name" to null, "OwnerId" to null, "OwnerFirstname" to null, "OwnerLastname" to null,
    "AmountFormatted" to null, "CanDelete" to false, "CanEdit" to false, "IsFlagged" to false, "MarkTransactionRed" to false)

class Doc(val id: String, val type: String, val bytes: ByteArray, val name: String?)

class Store private constructor(seed: JsonObject) {
    companion object {
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        private val REL = Regex("""^@([YM])?((?:[+-]\d+[ymdh])*)(?: (\d{1,2}):(\d{2}))?$""")

        fun load(file: File): Store {
            val seed = JsonParser.parseString(file.readText(Charsets.UTF_8)).asJsonObject
            seed.add("messages", dates(seed.get("messages") ?: JsonArray(), LocalDateTime.now(ZoneOffset.UTC)))
            return Store(dates(seed, LocalDateTime.now()).asJsonObject)
        }

        private fun dates(e: JsonElement, now: LocalDateTime): JsonElement = when {
            e.isJsonObject -> JsonObject().also { o -> e.asJsonObject.entrySet().forEach { (k, v) -> o.add(k, dates(v, now)) } }
            e.isJsonArray -> JsonArray().also { a -> e.asJsonArray.forEach { a.add(dates(it, now)) } }
            e.isJsonPrimitive && e.asJsonPrimitive.isString -> relative(e.asString, now)?.let { JsonPrimitive(it) } ?: e
            else -> e
        }

        internal fun relative(s: String, now: LocalDateTime): String? {
            val m = REL.matchEntire(s) ?: return null
            var t = when (m.groupValues[1]) {
                "Y" -> now.withDayOfYear(1).truncatedTo(ChronoUnit.DAYS)
                "M" -> now.withDayOfMonth(1).truncatedTo(ChronoUnit.DAYS)
                else -> now.truncatedTo(ChronoUnit.SECONDS)
            }
            Regex("""([+-]\d+)([ymdh])""").findAll(m.groupValues[2]).forEach {
                val n = it.groupValues[1].toLong()
                t = when (it.groupValues[2]) { "y" -> t.plusYears(n); "m" -> t.plusMonths(n); "d" -> t.plusDays(n); else -> t.plusHours(n) }
            }
            if (m.groupValues[3].isNotEmpty()) t = t.withHour(m.groupValues[3].toInt()).withMinute(m.groupValues[4].toInt()).withSecond(0)
            return t.format(DATE)
        }

        fun now(utc: Boolean = false): String = (if (utc) LocalDateTime.now(ZoneOffset.UTC) else LocalDateTime.now()).truncatedTo(ChronoUnit.SECONDS).format(DATE)
        fun parse(s: String?): LocalDateTime? = s?.let { runCatching { LocalDateTime.parse(it.take(19), DATE) }.getOrNull() }
    }

    val company: JsonObject = seed.getAsJsonObject("company")
    val documents = LinkedHashMap<String, Doc>()
    val properties = seed.objs("properties")
    val wallets = seed.objs("wallets")
    val users = seed.objs("users")
    val cards = seed.objs("cards")
    val departments = seed.objs("departments")
    val messages = seed.objs("messages")
    val transactions = seed.objs("transactions")
    val utilityRates = seed.objs("utilityRates")
    val meters = seed.objs("meters")
    val vehicles = seed.objs("vehicles")
    val passengers = seed.objs("passengers")
    val transfers = seed.objs("transfers")
    val votes = seed.objs("votes")
    val purchaseOrders = seed.objs("purchaseOrders")
    val budgets = seed.objs("budgets")
    val newsletters = seed.objs("newsletters")
    val dropDowns: JsonObject = seed.getAsJsonObject("dropDowns") ?: JsonObject()
    val tokens = HashMap<String, String>()             // access token -> user Id
    val refreshTokens = HashMap<String, String>()      // refresh token -> user Id
    val pushTokens = HashMap<String, JsonObject>()     // FCM token -> {UserId, DeviceId}
    val pending3ds = HashMap<String, () -> String>()   // 3-D Secure reference -> completes the held payment

    init {
        val blobs = seed.getAsJsonObject("blobs") ?: JsonObject()
        seed.objs("documents").forEach { d ->
            val b64 = d.str("Base64") ?: blobs.str(d.str("Blob") ?: "") ?: ""
            addDoc(Base64.getMimeDecoder().decode(b64), d.str("ContentType") ?: "application/octet-stream", d.str("Name"), d.str("Id"))
        }
        // Meter readings: one a month from January last year to this month, the meter's Monthly consumption added each time.
        val jan = LocalDateTime.now().withDayOfYear(1).truncatedTo(ChronoUnit.DAYS).minusYears(1).withHour(8)
        val months = 12 + LocalDateTime.now().monthValue
        meters.forEach { m ->
            var reading = m.num("Start") ?: 0.0
            val monthly = m.list("Monthly").map { it.asDouble }
            for (k in 0 until months) {
                reading += monthly.getOrElse(k % 12) { 0.0 }
                val date = jan.plusMonths(k.toLong()).format(DATE)
                addTx(m.int("PropertyId")!!, "Type" to 3, "DepartmentType" to 3, "RateType" to m.int("RateType"), "Reading" to reading,
                    "DatePayment" to date, "DateCreated" to date, "PaymentStatus" to 2, "Note" to "Meter reading")
            }
            reprice(m.int("PropertyId")!!, m.int("RateType")!!)
        }
    }

    // ---- users and properties ----------------------------------------------------------------------------------

    fun user(id: String?): JsonObject? = users.firstOrNull { it.str("Id").equals(id, true) }
    fun userByIdOrName(key: String): JsonObject? = users.firstOrNull { it.str("Id").equals(key, true) || it.str("UserName").equals(key, true) }
    fun isStaff(u: JsonObject) = u.int("Type") in setOf(1, 2, 6)
    fun fullName(u: JsonObject?) = listOfNotNull(u?.str("FirstName"), u?.str("LastName")).joinToString(" ")
    fun propIds(u: JsonObject): List<Int> = if (isStaff(u)) properties.map { it.int("PropertyId")!! } else u.ints("PropertyIds")
    fun property(id: Int?): JsonObject? = properties.firstOrNull { it.int("PropertyId") == id }
    fun wallet(pid: Int): JsonObject = wallets.firstOrNull { it.int("PropertyId") == pid }
        ?: jobj("PropertyId" to pid, "Balance" to 0.0, "Reference" to "HBT$pid", "CanBookOnAccount" to false).also { wallets += it }
    fun owner(pid: Int?): JsonObject? = users.firstOrNull { it.int("Type") == 3 && pid in it.ints("PropertyIds") }

    /** The property a call is about: the one asked for (which the caller must see), else the caller's first one. */
    fun propertyFor(u: JsonObject, asked: Int?): Int {
        val mine = propIds(u)
        if (asked != null && asked > 0) {
            if (property(asked) == null) fail(404, "There is no property $asked")
            if (asked !in mine) fail(403, "You have no access to property $asked")
            return asked
        }
        return mine.firstOrNull() ?: fail(404, "You have no property")
    }

    fun propertyOut(p: JsonObject) = shaped(p, listOf("PropertyId" to 0, "Sku" to null, "Name" to null, "Type" to 0))

    fun settings(u: JsonObject): JsonObject = shaped(u.getAsJsonObject("Settings") ?: JsonObject(),
        listOf("FavouriteActivies" to emptyList<Int>(), "BillingInformation" to null, "EmailNotifications" to true))

    fun profile(u: JsonObject, deep: Boolean = true): JsonObject {
        val id = u.str("Id")
        val pids = propIds(u)
        val first = property(pids.firstOrNull())
        val kids = users.filter { it.str("ParentUserId").equals(id, true) }
        val deps = kids.filter { it.int("Type") == 4 }
        val guests = kids.filter { it.int("Type") == 5 }
        val addr = u.getAsJsonObject("BillingAddressObject")
        val src = u.deepCopy().apply {
            put("UserId", id); put("IsAdmin", isStaff(u))
            put("PropertyId", first?.int("PropertyId")); put("PropertySku", first?.str("Sku"))
            put("PropertyName", first?.str("Name")); put("PropertyType", first?.int("Type"))
            put("TotalDependents", deps.size); put("TotalGuests", guests.size)
            put("CanAddDependents", u.int("Type") == 3); put("CanAddGuests", u.int("Type") == 3)
            put("Dependents", if (deep) deps.map { profile(it, false) } else emptyList<Any>())
            put("Guests", if (deep) guests.map { profile(it, false) } else emptyList<Any>())
            put("Properties", pids.mapNotNull { property(it) }.map { propertyOut(it) })
            put("Settings", settings(u))
            put("BillingAddress", addr?.let { a -> listOf("Address", "City", "Province", "ZipCode", "Country").mapNotNull { a.str(it) }.joinToString(", ") })
        }
        return shaped(src, PROFILE)
    }


    // ---- documents -----------------------------------------------------------------------------------------------

    fun addDoc(bytes: ByteArray, type: String, name: String?, id: String? = null): String {
        val key = (id?.takeIf { runCatching { UUID.fromString(it) }.isSuccess } ?: UUID.randomUUID().toString()).lowercase()
        // Uploads say only "image/*" and the like: name the real type from the file's name or its first bytes.
        val real = if (type.endsWith("/*") || type.startsWith("application/octet-stream"))
            name?.let { java.net.URLConnection.guessContentTypeFromName(it) } ?: java.net.URLConnection.guessContentTypeFromStream(bytes.inputStream())
                ?: (if (bytes.take(4) == "%PDF".map { it.code.toByte() }) "application/pdf" else null) ?: type
        else type
        documents[key] = Doc(key, real, bytes, name)
        return key
    }

    fun doc(id: String): Doc? = documents[id.lowercase().substringBefore('?')]

    // ---- money ---------------------------------------------------------------------------------------------------

    fun nextId(list: List<JsonObject>, key: String) = (list.mapNotNull { it.int(key) }.maxOrNull() ?: 0) + 1

    /** Books a transaction on [pid] (not the balance: see [credit]); DateCreated and DatePayment now unless given. */
    fun addTx(pid: Int, vararg fields: Pair<String, Any?>): JsonObject {
        val t = jobj("TransactionId" to nextId(transactions, "TransactionId"), "PropertyId" to pid, "DateCreated" to now(), "DatePayment" to now(), *fields)
        transactions += t
        return t
    }

    /** Moves [amount] (negative = a charge) into the property's wallet and books it. */
    fun credit(pid: Int, amount: Double, vararg fields: Pair<String, Any?>): JsonObject {
        val w = wallet(pid)
        w.put("Balance", round2((w.num("Balance") ?: 0.0) + amount))
        return addTx(pid, "Amount" to round2(amount), "Type" to if (amount >= 0) 1 else 2, *fields)
    }

    fun tx(id: Int?): JsonObject? = transactions.firstOrNull { it.int("TransactionId") == id }
    fun txDate(t: JsonObject) = parse(t.str("DatePayment")) ?: parse(t.str("DateCreated"))

    fun txOut(t: JsonObject): JsonObject {
        val pid = t.int("PropertyId")
        val p = property(pid)
        val o = owner(pid)
        val latest = t.int("DepartmentType") == 3 && readings(pid!!, t.int("RateType")).lastOrNull() === t
        val src = t.deepCopy().apply {
            put("Sku", p?.str("Sku")); put("Name", p?.str("Name"))
            put("OwnerUserId", o?.str("Id")); put("OwnerId", o?.str("Id"))
            put("OwnerFirstname", o?.str("FirstName")); put("OwnerLastname", o?.str("LastName"))
            put("AmountFormatted", money(t.num("Amount") ?: 0.0))
            if (t.int("DepartmentType") == 3) { put("CanEdit", latest); put("CanDelete", latest) }
        }
        return shaped(src, TX)
    }


    // ---- utility readings ----------------------------------------------------------------------------------------

    fun rate(rateType: Int?): JsonObject = utilityRates.firstOrNull { it.int("RateType") == rateType } ?: jobj("Rate" to 0.0, "Unit" to "")

    /** The meter readings of one property and rate type, oldest first. */
    fun readings(pid: Int, rateType: Int?): List<JsonObject> = transactions
        .filter { it.int("DepartmentType") == 3 && it.int("PropertyId") == pid && it.int("RateType") == rateType }
        .sortedBy { txDate(it) }

    /** Recomputes each reading's charge: (reading - previous reading) x the rate type's rate. */
    fun reprice(pid: Int, rateType: Int) {
        var prev = meters.firstOrNull { it.int("PropertyId") == pid && it.int("RateType") == rateType }?.num("Start")
        val rate = rate(rateType).num("Rate") ?: 0.0
        readings(pid, rateType).forEach { t ->
            val r = t.num("Reading") ?: 0.0
            t.put("Rate", rate)
            t.put("Amount", round2(-maxOf(0.0, r - (prev ?: r)) * rate))
            prev = r
        }
    }
}
