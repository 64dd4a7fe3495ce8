// Routes of the stand-in REST server (StubServer.kt) for the tests and the start command: the user's profile,
// settings, dependents and guests, billing details, the dashboard, look-ups, company details, properties,
// media uploads and documents, videos, and the web pages (member dashboard, newsletters, policies).
package net.garlevel.hbt_wallet.stubserver

import com.google.gson.JsonObject
import java.util.UUID

/**
 * Handlers registered by userRoutes take the caller from r.me and the shared Store from r.s,
 * change stored user JSON objects and their Settings in place, and end a request with fail and an
 * HTTP status when a check does not pass. The document routes share docRes, which returns a whole
 * file or one byte range, and the web routes build escaped HTML through page.
 */
private val PROFILE_FIELDS = listOf("FirstName", "LastName", "Email", "PhoneNumber", "Dob")

private fun checkNames(b: JsonObject) {
    if (b.has("FirstName") && b.str("FirstName").isNullOrBlank()) fail(400, "First name is required")
    if (b.has("LastName") && b.str("LastName").isNullOrBlank()) fail(400, "Last name is required")
    b.str("Email")?.let { if (it.isNotBlank() && !Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(it)) fail(400, "The e-mail address is not valid") }
}

private fun Store.mineOrFail(me: JsonObject, id: String?): JsonObject {
    val u = user(id) ?: fail(404, "There is no user $id")
    if (!u.str("ParentUserId").equals(me.str("Id"), true)) fail(403, "This person is not linked to you")
    return u
}

private fun page(title: String, body: String) =
    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">" +
        "<title>${esc(title)}</title></head><body><h1>${esc(title)}</h1>$body</body></html>"

internal fun esc(s: String?) = (s ?: "").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

/** A web page for the signed-in caller; the first load carries the Bearer header, later ones the session cookie it sets. */
private fun webPage(r: Req, title: String, body: String): Res =
    htmlRes(page(title, body)).also { res -> r.token?.let { res.headers["Set-Cookie"] = "hbt_session=$it; Path=/; HttpOnly" } }

private fun docRes(d: Doc?, r: Req): Res {
    d ?: fail(404, "There is no document ${r.tail}")
    val range = r.header("Range")?.let { Regex("""bytes=(\d*)-(\d*)""").find(it) }
    if (range == null || d.bytes.isEmpty()) return Res(200, d.type, d.bytes, mutableMapOf("Accept-Ranges" to "bytes"))
    val size = d.bytes.size
    val (a, b) = range.destructured
    val from = if (a.isEmpty()) maxOf(0, size - (b.toIntOrNull() ?: 0)) else a.toInt()
    val to = if (a.isEmpty() || b.isEmpty()) size - 1 else minOf(b.toInt(), size - 1)
    if (from >= size || from > to) return Res(416, null, ByteArray(0), mutableMapOf("Content-Range" to "bytes */$size"))
    return Res(206, d.type, d.bytes.copyOfRange(from, to + 1), mutableMapOf("Content-Range" to "bytes $from-$to/$size", "Accept-Ranges" to "bytes"))
}

internal fun Router.userRoutes() {
    get("UserProfile") { r -> r.s.profile(r.me) }

    get("UserSettings") { r -> r.s.settings(r.me) }

    post("UserSettings") { r ->
        val me = r.me
        val on = r.json().bool("EmailNotifications") ?: fail(400, "EmailNotifications is required")
        val st = me.getAsJsonObject("Settings") ?: JsonObject().also { me.add("Settings", it) }
        st.put("EmailNotifications", on)
        true
    }

    post("EditUserProfile") { r ->
        val me = r.me
        val b = r.json()
        checkNames(b)
        (PROFILE_FIELDS + "ProfilePictureId").forEach { k -> b.str(k)?.let { me.put(k, it) } }
        true
    }

    post("CreateDependent") { r ->
        val me = r.me
        if (me.int("Type") != 3) fail(403, "Only an owner can add linked persons")
        val b = r.json()
        if (b.str("FirstName").isNullOrBlank()) fail(400, "First name is required")
        if (b.str("LastName").isNullOrBlank()) fail(400, "Last name is required")
        // The app asks a guest for an e-mail address, not a linked person (AddUser.validate).
        if (b.int("Type") == 5 && b.str("Email").isNullOrBlank()) fail(400, "E-mail is required")
        checkNames(b)
        if (!b.str("Email").isNullOrBlank() && r.s.users.any { it.str("Email").equals(b.str("Email"), true) }) fail(400, "A user with the e-mail ${b.str("Email")} already exists")
        val u = jobj("Id" to UUID.randomUUID().toString(), "UserName" to b.str("Email"), "Type" to if (b.int("Type") == 5) 5 else 4,
            "ParentUserId" to me.str("Id"), "PropertyIds" to me.ints("PropertyIds"), "IsActive" to true, "AllowedToBook" to true,
            "DateCreated" to Store.now(), "DefaultPaymentType" to 1, "Settings" to jobj("EmailNotifications" to true))
        PROFILE_FIELDS.forEach { k -> u.put(k, b.str(k)) }
        ACCESS.forEach { k -> u.put(k, b.bool(k) ?: false) }
        r.s.users += u
        r.s.profile(u, false)
    }

    post("EditDependent") { r ->
        val me = r.me
        val b = r.json()
        val u = r.s.mineOrFail(me, b.str("Id"))
        checkNames(b)
        PROFILE_FIELDS.forEach { k -> b.str(k)?.let { u.put(k, it) } }
        ACCESS.forEach { k -> b.bool(k)?.let { u.put(k, it) } }
        true
    }

    prefix("GET", "RemoveDependentOrGuest/") { r ->
        val me = r.me
        val u = r.s.mineOrFail(me, r.tail)
        r.s.users.remove(u)
        r.s.tokens.values.removeIf { it.equals(u.str("Id"), true) }
        true
    }

    post("EditBillingInformation") { r ->
        val me = r.me
        val b = r.json()
        if (b.has("BillingAccountHolder") || b.has("BillingAddressObject")) {
            me.put("BillingAccountHolder", b.str("BillingAccountHolder"))
            me.add("BillingAddressObject", b.getAsJsonObject("BillingAddressObject")?.let {
                shaped(it, listOf("Address", "City", "Province", "ZipCode", "Country").map { k -> k to null })
            } ?: com.google.gson.JsonNull.INSTANCE)
        } else {
            val st = me.getAsJsonObject("Settings") ?: JsonObject().also { me.add("Settings", it) }
            st.add("BillingInformation", shaped(b, listOf("FirstName", "LastName", "Address", "Country", "State", "City", "Postal").map { it to null }))
        }
        true
    }

    get("GuestProfiles") { r ->
        r.me
        val types = (r.q("filterType") ?: "3,4,5").split(',').mapNotNull { it.trim().toIntOrNull() }
        r.s.users.filter { it.int("Type") in types && it.bool("IsActive") != false }.map { r.s.profile(it, false) }
    }

    get("Dashboard") { r ->
        val me = r.me
        val read = me.ints("ReadNewsletters")
        jobj("UnreadMessageCount" to r.s.unreadFor(me),
            "CanManageCreditCards" to (me.bool("CanManageCreditCards") ?: (me.int("Type") == 3)),
            "CreditCardHandlingFee" to (r.s.company.num("CreditCardHandlingFee") ?: 0.0),
            "HasUnreadNewsletters" to (!r.s.isStaff(me) && r.s.newsletters.any { it.int("Id") !in read }))
    }

    get("DropDowns") { r ->
        r.me
        val cat = r.q("category") ?: fail(400, "category is required")
        val key = r.s.dropDowns.keySet().firstOrNull { it.equals(cat, true) }
        (key?.let { r.s.dropDowns.objs(it) } ?: emptyList()).mapIndexed { i, d ->
            d.deepCopy().apply { put("Category", key); if (!has("OrderId")) put("OrderId", i + 1) }.let {
                shaped(it, listOf("DropDownId" to null, "Name" to null, "Value" to null, "Description" to null, "Category" to null,
                    "OrderId" to null, "IsDeleted" to false, "ParentId" to null, "IsChecked" to false))
            }
        }
    }

    get("CompanyContactDetails") { r ->
        r.me
        val c = r.s.company.getAsJsonObject("Contact")
        jobj("ContactInformationId" to (c.int("ContactInformationId") ?: 1), "CompanyName" to c.str("CompanyName"), "Address" to c.str("Address"),
            "ContactNumbers" to gson.toJson(jobj("numbers" to c.get("Numbers"))), "EmergencyNumber" to c.str("EmergencyNumber"),
            "EmailAddresses" to gson.toJson(jobj("addresses" to c.get("Emails"))))
    }

    get("CompanyBankingDetails") { r ->
        r.me
        shaped(r.s.company.getAsJsonObject("Bank"), listOf("BankingDetailId", "BankName", "Address", "CompanyBillingAddress", "AccountName",
            "AccountNumber", "IBAN", "SortCode", "SwiftCode", "WireRoutingNumber", "CheckRoutingNumber").map { it to null })
    }

    get("Properties") { r -> r.s.propIds(r.me).mapNotNull { r.s.property(it) }.map { r.s.propertyOut(it) } }

    // Uploads: the file is kept under the UUID its name carries (the chat posts that id next), else under a new one.
    post("Media") { r ->
        r.me
        val f = r.file() ?: fail(400, "A file part is required")
        val id = f.fileName?.substringBeforeLast('.')?.takeIf { runCatching { UUID.fromString(it) }.isSuccess }
        r.s.addDoc(f.bytes, f.type ?: "application/octet-stream", f.fileName, id)
    }

    prefix("GET", "Data/ViewDocument/") { r -> r.me; docRes(r.s.doc(r.tail), r) }
    prefix("GET", "MemberNewsletters/ViewDocument/") { r -> r.me; docRes(r.s.doc(r.tail), r) }
    prefix("GET", "MemberCurrentBudget/ViewDocument/") { r -> r.me; docRes(r.s.doc(r.tail), r) }
    // ExoPlayer sends no Authorization header.
    prefix("GET", "api/v1/Videos/") { r -> docRes(r.s.doc(r.tail), r) }

    get("MemberHome/DashboardMobile") { r ->
        val me = r.me
        val s = r.s
        val rows = s.propIds(me).mapNotNull { s.property(it) }.joinToString("") { p ->
            val w = s.wallet(p.int("PropertyId")!!)
            "<tr><td>${esc(p.str("Name"))}</td><td>${esc(p.str("Sku"))}</td><td>${esc(money(w.num("Balance") ?: 0.0))}</td></tr>"
        }
        val news = s.newsletters.joinToString("") { n ->
            "<li><a href=\"/MemberNewsletters/ViewDocument/${n.str("DocumentId")}\">${esc(n.str("Title"))}</a> ${esc(n.str("Date")?.take(10))}</li>"
        }
        val budgets = s.budgets.filter { it.int("PropertyId") in s.propIds(me) && it.str("DocumentId") != null }.joinToString("") { b ->
            "<li><a href=\"/MemberCurrentBudget/ViewDocument/${b.str("DocumentId")}\">Budget ${esc(s.property(b.int("PropertyId"))?.str("Name"))}</a></li>"
        }
        webPage(r, "Welcome, ${s.fullName(me)}", "<table><tr><th>Property</th><th>Ref</th><th>Wallet</th></tr>$rows</table>" +
            "<h2>Newsletters</h2><ul>$news</ul><h2>Current budget</h2><ul>$budgets</ul>")
    }

    get("MemberNewsletters/NewsLetterMobile") { r ->
        val me = r.me
        val list = r.s.newsletters.sortedByDescending { it.str("Date") }
        me.put("ReadNewsletters", (me.ints("ReadNewsletters") + list.mapNotNull { it.int("Id") }).distinct())
        webPage(r, "Newsletters", list.joinToString("", "<ul>", "</ul>") { n ->
            "<li><a href=\"/MemberNewsletters/ViewDocument/${n.str("DocumentId")}\">${esc(n.str("Title"))}</a> " +
                "${esc(n.str("Date")?.take(10))}<p>${esc(n.str("Summary"))}</p></li>"
        })
    }

    get("Policy/PrivacyPolicy") { r -> policy(r, "Privacy policy", "PrivacyPolicy") }
    get("Policy/Terms") { r -> policy(r, "Terms and conditions", "Terms") }
}

private fun policy(r: Req, title: String, key: String): Res {
    val c = r.s.company.getAsJsonObject("Contact")
    val text = r.s.company.str(key) ?: ""
    return htmlRes(page("${c.str("CompanyName")}: $title", text.split("\n").joinToString("") { "<p>${esc(it)}</p>" } +
        "<address>${esc(c.str("Address"))}<br>${c.list("Emails").joinToString(", ") { esc(it.asString) }}</address>"))
}
