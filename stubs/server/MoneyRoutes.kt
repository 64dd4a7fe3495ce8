// Routes of the stand-in REST server (StubServer.kt) for the tests and the start command: wallets, credit cards,
// card deposits (with the 3-D Secure return page), funds to a friend, bank-transfer deposits, the transaction
// history and its documents, and the meter readings of the utilities (with their monthly report and chart).
// Amounts: credits are positive, charges negative; a wallet's Balance moves with every credit or charge booked.
package net.garlevel.hbt_wallet.stubserver

import com.google.gson.JsonObject
import java.net.URLEncoder
import java.time.LocalDateTime
import java.util.UUID

/**
 * Handlers work on the shared Store (r.s), checking the caller (r.me) against the card holder or
 * property and editing its cards, transactions and users. Card deposits and fund transfers run
 * inside pay, which turns decline or an HttpError into a PaymentSuccessful=false body. A new card,
 * or a deposit from a card flagged Requires3DS, answers with a threeDSecure RedirectUrl; Challenge
 * links to Return, which by Ref runs the deposit held in pending3ds or keeps or drops the card. A
 * meter reading may not fall below the one dated before it; reprice is then called for its rate
 * type, and month measures consumption from the reading before the month or the meter's Start.
 */
private val CARD = listOf("AspNetUserId" to null, "NameOnCard" to null, "CardNumber" to null, "ExpirationDate" to null, "CVV" to null,
    "UniqueIdentifier" to null, "LastFour" to null, "MaskedNumber" to null, "IsDefault" to false)

/** A CreditCardWalletResponse; the app needs this body on every answer of the payment routes. */
private fun payment(ok: Boolean, message: String, errors: List<String> = emptyList(), redirect: String? = null) = jobj(
    "PaymentSuccessful" to ok, "ValidationErrors" to errors, "ResponseCode" to if (ok || redirect != null) "00" else "05",
    "ResponseMessage" to message, "BrainTreeMessage" to message, "Is3DS" to (redirect != null), "RedirectUrl" to redirect)

private class Declined(message: String) : RuntimeException(message)
private fun decline(message: String): Nothing = throw Declined(message)

/** Runs a payment; a refusal (or an HTTP error) becomes PaymentSuccessful=false with the reason. */
private fun pay(block: () -> JsonObject): JsonObject = try { block() } catch (e: Declined) {
    payment(false, e.message!!, listOf(e.message!!))
} catch (e: HttpError) {
    val m = runCatching { com.google.gson.JsonParser.parseString(String(e.res.body)).asJsonObject.str("Message") }.getOrNull() ?: "Refused"
    payment(false, m, listOf(m))
}

/** The user whose cards a call names: the caller, the caller's parent (a linked person pays with them), or anyone for staff. */
private fun Store.cardHolder(me: JsonObject, id: String?): JsonObject {
    val u = if (id.isNullOrBlank()) me else user(id) ?: fail(404, "There is no user $id")
    if (u === me || isStaff(me) || me.str("ParentUserId").equals(u.str("Id"), true)) return u
    fail(403, "These cards are not yours")
}

private fun Store.cardsOf(u: JsonObject) = cards.filter { it.str("AspNetUserId").equals(u.str("Id"), true) }

/** A card the caller may pay with (own, or the parent's). */
private fun Store.myCard(me: JsonObject, uid: String?): JsonObject? = cards.firstOrNull {
    it.str("UniqueIdentifier") == uid && (it.str("AspNetUserId").equals(me.str("Id"), true) || it.str("AspNetUserId").equals(me.str("ParentUserId"), true))
}

/** Removes [card]; the holder's first card left becomes the default in its place, and with none left the wallet. */
private fun Store.dropCard(holder: JsonObject, card: JsonObject) {
    cards.remove(card)
    val left = cardsOf(holder)
    if (card.bool("IsDefault") == true) left.firstOrNull()?.put("IsDefault", true)
    if (left.isEmpty() && holder.int("DefaultPaymentType") == 2) holder.put("DefaultPaymentType", 1)
}

private fun amountOf(text: String?): Double? = text?.replace(",", "")?.trim()?.toDoubleOrNull()

private fun luhn(d: String) = d.reversed().mapIndexed { i, c -> (c - '0').let { if (i % 2 == 1) (it * 2).let { x -> if (x > 9) x - 9 else x } else it } }.sum() % 10 == 0

/**
 * The card issuer's 3-D Secure page for [ref]. The app takes any page of its own server for the return, so this page
 * is served under the server's other loopback name; it sends the holder back to ThreeDSecure/Return with the answer.
 */
private fun Req.threeDSecure(ref: String, message: String): String {
    val host = origin.substringAfter("//").substringBefore(':').substringBefore('/')
    val bank = origin.replaceFirst("//$host", "//" + if (host == "localhost") "127.0.0.1" else "localhost")
    return bank + "ThreeDSecure/Challenge?Ref=$ref&Message=" + URLEncoder.encode(message, "UTF-8") +
        "&ReturnUrl=" + URLEncoder.encode(origin + "ThreeDSecure/Return", "UTF-8")
}

private fun Req.dateParam(name: String): LocalDateTime? = q(name)?.let { Store.parse(it) ?: fail(400, "$name is not a date") }

internal fun Router.moneyRoutes() {
    get("Wallet") { r ->
        val w = r.s.wallet(r.s.propertyFor(r.me, r.qInt("propertyId")))
        jobj("Balance" to (w.num("Balance") ?: 0.0), "Reference" to w.str("Reference"), "CanBookOnAccount" to (w.bool("CanBookOnAccount") ?: false))
    }

    post("ListCreditCards") { r -> r.s.cardsOf(r.s.cardHolder(r.me, r.json().str("Id"))).map { shaped(it, CARD) } }

    post("DoesUserHaveCreditCard") { r -> r.s.cardsOf(r.s.cardHolder(r.me, r.json().str("Id"))).isNotEmpty() }

    post("AddCreditCard") { r ->
        val me = r.me
        val b = r.json()
        val holder = r.s.cardHolder(me, b.str("AspNetUserId"))
        val missing = listOf("CardNumber" to "The card number", "CVV" to "The CVV", "ExpirationDate" to "The expiry date")
            .filter { b.str(it.first).isNullOrBlank() }.map { "${it.second} is required" }
        // The fields come encrypted; only plain text (a test's) can be read and checked.
        val number = b.str("CardNumber")?.takeUnless { isEnvelope(it) }?.filter { it.isDigit() }
        val errors = missing + listOfNotNull(number?.takeIf { it.length !in 12..19 || !luhn(it) }?.let { "The card number is not valid" })
        if (errors.isNotEmpty()) return@post jsonRes(400, payment(false, errors.first(), errors))
        val expiry = b.str("ExpirationDate")?.takeUnless { isEnvelope(it) }?.let { Regex("""^(\d{2})/(\d{2})$""").find(it.trim()) }?.let {
            val (mm, yy) = it.destructured
            java.time.YearMonth.of(2000 + yy.toInt(), mm.toInt()).atEndOfMonth().format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")) + " 00:00:00"
        }
        val uid = UUID.randomUUID().toString()
        val isDefault = b.bool("IsDefault") == true || r.s.cardsOf(holder).isEmpty()
        if (isDefault) { r.s.cardsOf(holder).forEach { it.put("IsDefault", false) }; holder.put("DefaultPaymentType", 2) }
        val last4 = number?.takeLast(4)
        r.s.cards += jobj("AspNetUserId" to holder.str("Id"), "UniqueIdentifier" to uid, "IsDefault" to isDefault, "ExpirationDate" to expiry,
            "NameOnCard" to (b.str("NameOnCard")?.takeUnless { isEnvelope(it) } ?: r.s.fullName(holder)), "LastFour" to (last4 ?: "****"),
            "MaskedNumber" to if (number != null) "${number.first()}*** **** **** $last4" else "**** **** **** ****")
        payment(false, "Card registered, awaiting 3-D Secure", redirect = r.threeDSecure(uid, "Card verified"))
    }

    post("DeleteCreditCard") { r ->
        val b = r.json()
        val holder = r.s.cardHolder(r.me, b.str("Id"))
        val card = r.s.cardsOf(holder).firstOrNull { it.str("UniqueIdentifier") == b.str("UniqueIdentifier") }
            ?: return@post jsonRes(404, false)
        r.s.dropCard(holder, card)
        true
    }

    post("MakeCreditCardDefault") { r ->
        val b = r.json()
        val holder = r.s.cardHolder(r.me, b.str("AspNetUserId"))
        val card = r.s.cardsOf(holder).firstOrNull { it.str("UniqueIdentifier") == b.str("CardUniqueNumber") } ?: fail(404, "There is no such card")
        r.s.cardsOf(holder).forEach { it.put("IsDefault", it === card) }
        holder.put("DefaultPaymentType", 2)
        Res(204)
    }

    post("SetWalletAsDefaultPaymentMechanism") { r ->
        val holder = r.s.cardHolder(r.me, r.json().str("Id"))
        holder.put("DefaultPaymentType", 1)
        r.s.cardsOf(holder).forEach { it.put("IsDefault", false) }
        jobj("Success" to true, "Messages" to listOf("The wallet is now ${r.s.fullName(holder)}'s default payment method"), "CreditCard" to null)
    }

    post("DepositToWalletFromCreditCard") { r ->
        val me = r.me
        val b = r.json()
        val s = r.s
        pay {
            val pid = s.propertyFor(me, b.int("PropertyId"))
            val card = s.myCard(me, b.str("UniqueIdentifier")) ?: decline("The card was not found")
            val amount = amountOf(b.str("Amount"))?.takeIf { it > 0 } ?: decline("Enter an amount above zero")
            if (b.str("CVV").isNullOrBlank()) decline("The CVV is required")
            val net = round2(amount * (1 - (s.company.num("CreditCardHandlingFee") ?: 0.0) / 100))
            val book = {
                s.credit(pid, net, "PaymentType" to 2, "DepartmentType" to 0, "CardUniqueNumber" to card.str("UniqueIdentifier"),
                    "Reference" to s.wallet(pid).str("Reference"), "CreatedByUserId" to me.str("Id"),
                    "Note" to "Card deposit ${card.str("MaskedNumber")} (${money(amount)} less handling fee)")
                "${money(net)} added to the wallet"
            }
            if (card.bool("Requires3DS") == true) {
                val ref = UUID.randomUUID().toString()
                s.pending3ds[ref] = book
                payment(false, "3-D Secure required", redirect = r.threeDSecure(ref, "Payment approved"))
            } else payment(true, book())
        }
    }

    post("FundAFriendFromWallet") { r -> fund(r, fromCard = false) }
    post("FundAFriendFromCreditCard") { r -> fund(r, fromCard = true) }

    // The issuer's page the 3-D Secure WebView opens: the holder approves or declines, each link returns to the app.
    get("ThreeDSecure/Challenge") { r ->
        val back = r.q("ReturnUrl") ?: fail(400, "ReturnUrl is required")
        val ref = URLEncoder.encode(r.q("Ref") ?: "", "UTF-8")
        val approve = "$back?Success=true&Message=${URLEncoder.encode(r.q("Message") ?: "Approved", "UTF-8")}&Ref=$ref"
        val decline = "$back?Success=false&Message=${URLEncoder.encode("Declined by the card holder", "UTF-8")}&Ref=$ref"
        htmlRes("<!DOCTYPE html><html><body><h1>3-D Secure</h1><p>Confirm this with your bank.</p>" +
            "<p><a id=\"approve\" href=\"${esc(approve)}\">Approve</a></p><p><a id=\"decline\" href=\"${esc(decline)}\">Decline</a></p></body></html>")
    }

    // The page the 3-D Secure WebView lands on: it completes a held card deposit (Ref) unless Success=false, and drops a
    // new card (Ref) whose check was declined.
    get("ThreeDSecure/Return") { r ->
        val ref = r.q("Ref")
        val ok = r.q("Success")?.toBoolean() ?: false
        val done = ref?.let { r.s.pending3ds.remove(it) }
        val card = r.s.cards.firstOrNull { it.str("UniqueIdentifier") == ref }
        val text = when {
            done != null && ok -> done()
            done != null -> "The payment was cancelled"
            card != null && ok -> "Card ${card.str("MaskedNumber")} verified"
            card != null -> { r.s.dropCard(r.s.user(card.str("AspNetUserId"))!!, card); "Card ${card.str("MaskedNumber")} was not added" }
            else -> "Nothing is waiting for 3-D Secure under this reference"
        }
        htmlRes("<!DOCTYPE html><html><body><h1>${if (ok) "Success" else "Failed"}</h1><p>${esc(r.q("Message"))}</p><p>${esc(text)}</p></body></html>")
    }

    get("TransactionData") { r ->
        val s = r.s
        val pid = s.propertyFor(r.me, r.qInt("propertyId"))
        val from = r.dateParam("dateFrom"); val to = r.dateParam("dateTo")
        val dept = r.qInt("department")
        val rate = (r.q("ratesType") ?: r.q("rateType"))?.toIntOrNull()
        s.transactions.filter { t ->
            val d = s.txDate(t)
            t.int("PropertyId") == pid && (from == null || d == null || !d.isBefore(from)) && (to == null || d == null || !d.isAfter(to)) &&
                (if (dept == null) t.int("DepartmentType") != 3 else t.int("DepartmentType") == dept) &&
                (dept != 3 || rate == null || t.int("RateType") == rate)
        }.sortedByDescending { s.txDate(it) }
            // The admin's readings of all rate types (department 3, no rate) come oldest first: the app offers edit and
            // delete on the last row of each rate type, which must be its latest reading.
            .let { if (dept == 3 && rate == null) it.reversed() else it }.map { s.txOut(it) }
    }

    get("Funds") { r ->
        val s = r.s
        val pid = s.propertyFor(r.me, r.qInt("propertyId"))
        val from = r.dateParam("dateFrom"); val to = r.dateParam("dateTo")
        val type = r.qInt("paymentType")
        s.transactions.filter { t ->
            val d = s.txDate(t)
            t.int("PropertyId") == pid && (t.num("Amount") ?: 0.0) > 0 && t.int("PaymentType") in setOf(2, 3) &&
                (type == null || t.int("PaymentType") == type) && (from == null || d == null || !d.isBefore(from)) && (to == null || d == null || !d.isAfter(to))
        }.sortedByDescending { s.txDate(it) }.map { s.txOut(it) }
    }

    // A bank-transfer deposit: booked as pending (the wallet is credited only once staff confirm the money arrived).
    post("SubmitFunds") { r ->
        val me = r.me
        val s = r.s
        val pid = s.propertyFor(me, r.field("propertyid")?.toDoubleOrNull()?.toInt())
        val amount = amountOf(r.field("DepositAmount"))?.takeIf { it > 0 } ?: fail(400, "Enter an amount above zero")
        val doc = r.file()?.let { s.addDoc(it.bytes, it.type ?: "application/octet-stream", it.fileName) }
        s.addTx(pid, "Amount" to round2(amount), "Type" to 1, "PaymentType" to 3, "TransactionStatus" to 1, "PaymentStatus" to 1,
            "Reference" to s.wallet(pid).str("Reference"), "DocumentId" to doc, "CreatedByUserId" to me.str("Id"),
            "Note" to "Bank transfer, awaiting confirmation")
        true
    }

    post("UploadTransactionDocument") { r ->
        val me = r.me
        val t = r.s.tx(r.field("transactionId")?.toDoubleOrNull()?.toInt()) ?: fail(404, "There is no such transaction")
        if (t.int("PropertyId") !in r.s.propIds(me)) fail(403, "This transaction is not yours")
        val f = r.file() ?: fail(400, "A file part is required")
        val id = r.s.addDoc(f.bytes, f.type ?: "application/octet-stream", f.fileName)
        t.put("DocumentId", id)
        id
    }

    // ---- meter readings (staff) ---------------------------------------------------------------------------------

    post("SubmitUtility") { r ->
        val me = r.me
        val s = r.s
        if (!s.isStaff(me)) fail(403, "Only staff record meter readings")
        val pid = s.propertyFor(me, r.field("propertyId")?.toDoubleOrNull()?.toInt() ?: fail(400, "propertyId is required"))
        val rateType = r.field("rateType")?.toDoubleOrNull()?.toInt()?.takeIf { it in 0..3 } ?: fail(400, "rateType must be 0 to 3")
        val reading = r.field("reading")?.toDoubleOrNull()?.takeIf { it >= 0 } ?: fail(400, "reading must be a number of zero or more")
        val date = Store.parse(r.field("datePayment")) ?: fail(400, "datePayment is not a date")
        val editId = r.field("transactionId")?.toDoubleOrNull()?.toInt()
        val t = editId?.let { id -> s.tx(id)?.takeIf { it.int("DepartmentType") == 3 } ?: fail(404, "There is no reading $id") }
        val before = s.readings(pid, rateType).filter { it !== t && s.txDate(it)!!.isBefore(date) }.lastOrNull()
        if (before != null && reading < (before.num("Reading") ?: 0.0)) fail(400, "The reading is below the previous one (${before.num("Reading")})")
        val doc = r.file()?.let { s.addDoc(it.bytes, it.type ?: "application/octet-stream", it.fileName) }
        val row = t ?: s.addTx(pid, "Type" to 3, "DepartmentType" to 3, "PaymentStatus" to 2, "Note" to "Meter reading", "CreatedByUserId" to me.str("Id"))
        val oldType = row.int("RateType")
        row.put("RateType", rateType); row.put("Reading", reading); row.put("DatePayment", date.format(Store.DATE))
        if (doc != null) row.put("DocumentId", doc)
        s.reprice(pid, rateType)
        if (oldType != null && oldType != rateType) s.reprice(pid, oldType)
        row.int("TransactionId").toString()
    }

    get("LastReadingTransaction") { r -> reading(r, 1) }
    get("SecondLastReadingTransaction") { r -> reading(r, 2) }

    get("DeleteUtility") { r ->
        val me = r.me
        if (!r.s.isStaff(me)) fail(403, "Only staff delete meter readings")
        val t = r.s.tx(r.qInt("transactionId"))?.takeIf { it.int("DepartmentType") == 3 } ?: fail(404, "There is no such reading")
        r.s.transactions.remove(t)
        r.s.reprice(t.int("PropertyId")!!, t.int("RateType")!!)
        "Reading ${t.int("TransactionId")} deleted"
    }

    get("ReportMonthlyUtility") { r ->
        val s = r.s
        val pid = s.propertyFor(r.me, r.qInt("propertyId"))
        val rateType = r.qInt("rateType") ?: fail(400, "rateType is required")
        val from = r.dateParam("dateFrom") ?: LocalDateTime.now().withDayOfYear(1)
        val to = r.dateParam("dateTo") ?: LocalDateTime.now()
        generateSequence(from.withDayOfMonth(1).toLocalDate()) { it.plusMonths(1) }.takeWhile { !it.isAfter(to.toLocalDate()) }.map { d ->
            val m = s.month(pid, rateType, d.year, d.monthValue)
            jobj("Amount" to m.amount, "Consumption" to m.consumption, "MonthsLastReading" to m.last, "Date" to d.atStartOfDay().format(Store.DATE),
                "DatePaymentYear" to d.year, "DatePaymentMonth" to d.monthValue, "RateType" to rateType)
        }.toList()
    }

    get("UtilityChart") { r ->
        val s = r.s
        val pid = s.propertyFor(r.me, r.qInt("propertyId"))
        val rateType = r.qInt("rateType") ?: fail(400, "rateType is required")
        val year = r.qInt("year") ?: LocalDateTime.now().year
        val months = (1..12).map { s.month(pid, rateType, year, it) }
        val max = months.maxOf { it.amount }
        months.mapIndexed { i, m ->
            jobj("Amount" to m.amount, "Consumption" to m.consumption, "MonthsLastReading" to m.last, "DatePaymentYear" to year,
                "DatePaymentMonth" to i + 1, "RateType" to rateType, "AmountPercentage" to if (max > 0) round2(m.amount / max * 100) else 0.0,
                "Date" to LocalDateTime.of(year, i + 1, 1, 0, 0).format(Store.DATE), "Unit" to s.rate(rateType).str("Unit"))
        }
    }
}

private class Month(val amount: Double, val consumption: Double, val last: Double)

/** One month of a meter: what its readings in that month charged, the consumption, and the month's last reading. */
private fun Store.month(pid: Int, rateType: Int, year: Int, month: Int): Month {
    val all = readings(pid, rateType)
    val inMonth = all.filter { txDate(it)?.let { d -> d.year == year && d.monthValue == month } == true }
    if (inMonth.isEmpty()) return Month(0.0, 0.0, 0.0)
    val start = all.lastOrNull { txDate(it)!!.isBefore(txDate(inMonth.first())) }?.num("Reading")
        ?: meters.firstOrNull { it.int("PropertyId") == pid && it.int("RateType") == rateType }?.num("Start") ?: inMonth.first().num("Reading")!!
    val last = inMonth.last().num("Reading") ?: 0.0
    return Month(round2(-inMonth.sumOf { it.num("Amount") ?: 0.0 }), round2(last - start), last)
}

private fun reading(r: Req, fromEnd: Int): Any {
    val s = r.s
    val pid = s.propertyFor(r.me, r.qInt("propertyId"))
    val rateType = r.qInt("rateType") ?: fail(400, "rateType is required")
    val year = r.qInt("year") ?: 0
    val list = s.readings(pid, rateType).filter { year <= 0 || s.txDate(it)?.year == year }
    return list.getOrNull(list.size - fromEnd)?.let { s.txOut(it) } ?: Res(204)
}

private fun fund(r: Req, fromCard: Boolean): JsonObject {
    val me = r.me
    val s = r.s
    val b = r.json()
    return pay {
        val friend = s.user(b.str("FundUserId")) ?: decline("The person to fund was not found")
        val to = s.propIds(friend).firstOrNull() ?: decline("${s.fullName(friend)} has no wallet")
        val amount = b.num("Amount")?.takeIf { it > 0 } ?: decline("Enter an amount above zero")
        if (fromCard) {
            val card = s.myCard(me, b.str("UniqueIdentifier")) ?: decline("The card was not found")
            val net = round2(amount * (1 - (s.company.num("CreditCardHandlingFee") ?: 0.0) / 100))
            s.credit(to, net, "PaymentType" to 2, "CardUniqueNumber" to card.str("UniqueIdentifier"), "CreatedByUserId" to me.str("Id"),
                "Note" to "Funds from ${s.fullName(me)} by card ${card.str("MaskedNumber")}")
            payment(true, "${money(net)} sent to ${s.fullName(friend)}")
        } else {
            val from = s.propertyFor(me, null)
            if (from == to) decline("${s.fullName(friend)} shares your wallet")
            val w = s.wallet(from)
            // A wallet that may book on account can go below zero, down to its CreditLimit.
            val floor = if (w.bool("CanBookOnAccount") == true) -(w.num("CreditLimit") ?: 0.0) else 0.0
            if ((w.num("Balance") ?: 0.0) - amount < floor) decline("Insufficient funds in your wallet")
            s.credit(from, -amount, "PaymentType" to 1, "CreatedByUserId" to me.str("Id"), "Note" to "Funds to ${s.fullName(friend)}")
            s.credit(to, amount, "PaymentType" to 1, "CreatedByUserId" to me.str("Id"), "Note" to "Funds from ${s.fullName(me)}")
            payment(true, "${money(amount)} sent to ${s.fullName(friend)}")
        }
    }
}
