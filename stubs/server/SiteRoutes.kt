// Routes of the stand-in REST server (StubServer.kt) for the tests and the start command: transfers (with their
// vehicles, passengers, fares and cancellation fees), votes, purchase orders awaiting pre-approval, and the
// routine-maintenance budget report.
package net.garlevel.hbt_wallet.stubserver

import com.google.gson.JsonObject
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Handlers read and edit the shared Store's transfers, passengers, votes and purchase orders;
 * myTransfer and myOrder refuse records outside the caller's properties. A transfer is booked
 * pending (Status 1), or confirmed (2) when staff name a vehicle. Once a staff PUT leaves an end
 * time and both odometers, complete charges the fare to the wallet as a negative credit and sets
 * Status 3: 12 km at 2.5 plus 90 minutes at 20 an hour gives 60. Deleting an open transfer charges
 * the vehicle's positive CancellationFee. Votes keep one choice per property id, only orders still
 * at status 2 can be decided, and budget adds approved orders only for type 0.
 */
private val VEHICLE = listOf("VehicleId" to null, "RegistrationNumber" to null, "PricePerKilometre" to null, "PricePerHour" to null,
    "CancellationPolicy" to null, "CancellationFee" to null, "Make" to null, "Model" to null, "Colour" to null, "DocumentId" to null,
    "DocumentIdUpload" to null, "IsDeleted" to false)
private val PASSENGER = listOf("PassengerId" to null, "PropertyId" to null, "FirstName" to null, "LastName" to null, "GenderId" to null,
    "NationalityId" to null, "PassportId" to null, "PassportIdUpload" to null, "PassportNumber" to null, "Email" to null,
    "ContactNumber" to null, "IssuedBy" to null, "IsDeleted" to false, "DateCreated" to null)

private fun Store.vehicle(id: Int?) = vehicles.firstOrNull { it.int("VehicleId") == id && it.bool("IsDeleted") != true }
private fun Store.transfer(id: Int?) = transfers.firstOrNull { it.int("TransferId") == id }
private fun fee(v: JsonObject?) = v?.num("CancellationFee")?.takeIf { it > 0 }

/** The fare of a trip: kilometres x the vehicle's PricePerKilometre + hours x its PricePerHour. */
private fun fare(v: JsonObject?, km: Double, minutes: Long) =
    round2(km * (v?.num("PricePerKilometre") ?: 0.0) + minutes / 60.0 * (v?.num("PricePerHour") ?: 0.0))

private fun Store.transferOut(t: JsonObject): JsonObject {
    val v = vehicle(t.int("VehicleId"))
    val driver = user(v?.str("DriverUserId"))
    val start = Store.parse(t.str("DateTimeStart")); val end = Store.parse(t.str("DateTimeEnd"))
    val km = t.num("EndOdometer")?.let { e -> t.num("StartOdometer")?.let { s -> round2(e - s) } }
    val minutes = if (start != null && end != null) Duration.between(start, end).toMinutes() else null
    val fare = if (km != null && minutes != null) fare(v, km, minutes) else null
    val charged = tx(t.int("TransactionId"))?.num("Amount")?.let { -it } ?: 0.0
    val status = t.int("Status")
    val src = t.deepCopy().apply {
        put("TimeStart", t.str("DateTimeStart")); if (!has("OriginalTimeStart")) put("OriginalTimeStart", t.str("DateTimeStart"))
        put("PropertyName", property(t.int("PropertyId"))?.str("Name")); put("VehicleRegistrationNumber", v?.str("RegistrationNumber"))
        put("Kilometers", km); put("TotalKilometres", km)
        put("TotalTime", minutes?.let { String.format("%02d:%02d:00", it / 60, it % 60) })
        put("TotalTimeFormatted", minutes?.let { "${it / 60} h ${it % 60} min" })
        put("TransactionAmount", charged); put("TransactionAmountFormatted", money(charged))
        put("TotalFare", fare); put("TotalFareFormatted", fare?.let { money(it) })
        put("Vehicle", v?.let { shaped(it, VEHICLE) }); put("Vehicles", emptyList<Any>())
        put("DriverUserId", driver?.str("Id")); put("Driver", driver?.let { profile(it, false) })
        put("Property", property(t.int("PropertyId"))?.let { propertyOut(it) })
        put("IsPending", status == 1); put("IsConfirmed", status == 2); put("IsClosed", status == 3)
        put("Passengers", t.ints("PassengerIds").mapNotNull { id -> passengers.firstOrNull { it.int("PassengerId") == id } }.map { shaped(it, PASSENGER) })
        put("HasCancellationFee", status != 3 && fee(v) != null)
    }
    return shaped(src, listOf("TransferId" to null, "PropertyId" to null, "Description" to null, "DateTimeStart" to null,
        "DateTimeEnd" to null, "DateCreated" to null, "CreatedByUserId" to null, "StartOdometer" to null, "EndOdometer" to null,
        "Kilometers" to null, "DriverUserId" to null, "VehicleId" to null, "Status" to null, "IsDeleted" to false, "DeletedByUserId" to null,
        "DateDeleted" to null, "TimeStart" to null, "OriginalTimeStart" to null, "PropertyName" to null, "VehicleRegistrationNumber" to null,
        "TotalTime" to null, "TotalTimeFormatted" to null, "TransactionAmount" to 0.0, "TransactionAmountFormatted" to "", "TotalKilometres" to null,
        "Vehicle" to null, "Vehicles" to emptyList<Any>(), "Driver" to null, "Property" to null, "IsPending" to false, "IsConfirmed" to false,
        "IsClosed" to false, "TotalFare" to null, "TotalFareFormatted" to null, "Passengers" to emptyList<Any>(),
        "PassengerIds" to emptyList<Int>(), "HasCancellationFee" to false))
}

/** The start of a booking: DateTimeStart "yyyy-MM-dd" (or a full date-time) with TimeStart "HH:mm". */
private fun startOf(b: JsonObject): LocalDateTime? {
    val d = b.str("DateTimeStart") ?: return null
    val day = Store.parse(d)?.toLocalDate() ?: runCatching { LocalDate.parse(d.take(10)) }.getOrNull() ?: fail(400, "DateTimeStart is not a date")
    val time = b.str("TimeStart")?.let { runCatching { LocalTime.parse(it.takeLast(5)) }.getOrNull() ?: fail(400, "TimeStart is not HH:mm") }
        ?: Store.parse(d)?.toLocalTime() ?: LocalTime.of(9, 0)
    return day.atTime(time)
}

private fun Store.myTransfer(me: JsonObject, id: Int?): JsonObject {
    val t = transfer(id) ?: fail(404, "There is no transfer $id")
    if (t.int("PropertyId") !in propIds(me)) fail(403, "This transfer is not yours")
    return t
}

/** Closes a trip: charges its fare to the property's wallet. */
private fun Store.complete(t: JsonObject, me: JsonObject) {
    val v = vehicle(t.int("VehicleId")) ?: fail(400, "A completed transfer needs a vehicle")
    val start = Store.parse(t.str("DateTimeStart"))!!; val end = Store.parse(t.str("DateTimeEnd"))!!
    val km = (t.num("EndOdometer") ?: 0.0) - (t.num("StartOdometer") ?: 0.0)
    if (km < 0) fail(400, "The end odometer is below the start odometer")
    val amount = fare(v, km, Duration.between(start, end).toMinutes())
    val tx = credit(t.int("PropertyId")!!, -amount, "DepartmentType" to 6, "DatePayment" to end.format(Store.DATE), "CreatedByUserId" to me.str("Id"),
        "Note" to "Transfer #${t.int("TransferId")}: ${t.str("Description")} (${round2(km)} km, ${v.str("RegistrationNumber")})")
    t.put("TransactionId", tx.int("TransactionId"))
    t.put("Status", 3)
}

internal fun Router.siteRoutes() {
    // ---- transfers -------------------------------------------------------------------------------------------------
    get("Transfer") { r ->
        val me = r.me
        val s = r.s
        r.qInt("transferId")?.let { return@get s.transferOut(s.myTransfer(me, it)) }
        val statuses = r.q("commaStatus")?.split(',')?.mapNotNull { it.trim().toIntOrNull() } ?: r.qInt("status")?.let { listOf(it) }
        val asked = r.qInt("propertyId")?.takeIf { it > 0 }
        val props = if (asked != null) listOf(s.propertyFor(me, asked)) else s.propIds(me)
        s.transfers.filter { it.int("PropertyId") in props && (statuses == null || it.int("Status") in statuses) }
            .sortedBy { it.str("DateTimeStart") }.map { s.transferOut(it) }
    }

    post("Transfer") { r ->
        val me = r.me
        val s = r.s
        val b = r.json()
        val pid = s.propertyFor(me, b.int("PropertyId"))
        val start = startOf(b) ?: fail(400, "DateTimeStart is required")
        if (b.str("Description").isNullOrBlank()) fail(400, "Description is required")
        val vehicle = if (s.isStaff(me)) b.int("VehicleId")?.let { s.vehicle(it) ?: fail(400, "There is no vehicle $it") } else null
        s.transfers += jobj("TransferId" to s.nextId(s.transfers, "TransferId"), "PropertyId" to pid, "Description" to b.str("Description"),
            "DateTimeStart" to start.format(Store.DATE), "DateCreated" to Store.now(), "CreatedByUserId" to me.str("Id"),
            "VehicleId" to vehicle?.int("VehicleId"), "Status" to if (vehicle != null) 2 else 1, "StartOdometer" to b.num("StartOdometer"),
            "PassengerIds" to b.ints("PassengerIds").filter { it > 0 })
        true
    }

    put("Transfer") { r ->
        val me = r.me
        val s = r.s
        val b = r.json()
        val t = s.myTransfer(me, b.int("TransferId") ?: fail(400, "TransferId is required"))
        if (t.int("Status") == 3) fail(400, "A completed transfer cannot be changed")
        val start = startOf(b)
        b.str("Description")?.takeIf { it.isNotBlank() }?.let { t.put("Description", it) }
        if (!s.isStaff(me)) {
            if (start != null && start.format(Store.DATE) != t.str("DateTimeStart")) {
                t.put("DateTimeStart", start.format(Store.DATE)); t.put("Status", 1)
            }
            return@put true
        }
        b.int("PropertyId")?.let { t.put("PropertyId", s.propertyFor(me, it)) }
        if (start != null) t.put("DateTimeStart", start.format(Store.DATE))
        b.int("VehicleId")?.let { t.put("VehicleId", (s.vehicle(it) ?: fail(400, "There is no vehicle $it")).int("VehicleId")) }
        b.num("StartOdometer")?.let { t.put("StartOdometer", it) }
        b.num("EndOdometer")?.let { t.put("EndOdometer", it) }
        if (b.has("PassengerIds") && !b.get("PassengerIds").isJsonNull) t.put("PassengerIds", b.ints("PassengerIds").filter { it > 0 })
        b.str("DateTimeEnd")?.let { e ->
            val from = Store.parse(t.str("DateTimeStart"))!!
            val end = Store.parse(e) ?: runCatching { from.toLocalDate().atTime(LocalTime.parse(e.takeLast(5))) }.getOrNull() ?: fail(400, "DateTimeEnd is not HH:mm")
            t.put("DateTimeEnd", (if (end.isBefore(from)) end.plusDays(1) else end).format(Store.DATE))
        }
        when {
            t.str("DateTimeEnd") != null && t.num("EndOdometer") != null && t.num("StartOdometer") != null -> s.complete(t, me)
            t.int("VehicleId") != null -> t.put("Status", 2)
            else -> t.put("Status", 1)
        }
        true
    }

    delete("Transfer") { r ->
        val me = r.me
        val s = r.s
        val t = s.myTransfer(me, r.qInt("transferId") ?: fail(400, "transferId is required"))
        if (t.int("Status") == 3) fail(400, "A completed transfer cannot be cancelled")
        fee(s.vehicle(t.int("VehicleId")))?.let { f ->
            s.credit(t.int("PropertyId")!!, -f, "DepartmentType" to 6, "CreatedByUserId" to me.str("Id"),
                "Note" to "Cancellation fee, transfer #${t.int("TransferId")}: ${t.str("Description")}")
        }
        s.transfers.remove(t)
        true
    }

    get("TransferCancelDetails") { r ->
        val t = r.s.myTransfer(r.me, r.qInt("transferId") ?: fail(400, "transferId is required"))
        val f = if (t.int("Status") == 3) null else fee(r.s.vehicle(t.int("VehicleId")))
        jobj("TransferId" to t.int("TransferId"), "HasCancellationFee" to (f != null), "Amount" to f, "AmountFormatted" to f?.let { money(it) })
    }

    get("Vehicles") { r -> r.me; r.s.vehicles.filter { it.bool("IsDeleted") != true }.map { shaped(it, VEHICLE) } }

    get("Passengers") { r ->
        val mine = r.s.propIds(r.me)
        r.s.passengers.filter { it.int("PropertyId") in mine && it.bool("IsDeleted") != true }.map { shaped(it, PASSENGER) }
    }

    post("Passengers") { r ->
        val me = r.me
        val b = r.json()
        if (b.str("FirstName").isNullOrBlank() || b.str("LastName").isNullOrBlank()) fail(400, "First and last name are required")
        val p = shaped(b, PASSENGER).apply {
            put("PassengerId", r.s.nextId(r.s.passengers, "PassengerId")); put("PropertyId", r.s.propertyFor(me, b.int("PropertyId")))
            put("DateCreated", Store.now()); put("IsDeleted", false)
        }
        r.s.passengers += p
        p
    }

    // ---- votes (every property has one vote) ---------------------------------------------------------------------
    get("Voting") { r ->
        val s = r.s
        val pid = s.propertyFor(r.me, r.qInt("propertyId"))
        val active = r.q("active")?.toBoolean() ?: true
        s.votes.filter { (it.bool("Status") ?: false) == active }.sortedByDescending { it.str("Created") }.map { v ->
            val cast = v.getAsJsonObject("Votes") ?: JsonObject()
            fun count(x: Int) = cast.entrySet().count { it.value.asInt == x }
            val (yes, no, abstain) = Triple(count(1), count(2), count(3))
            val voters = s.properties.size
            jobj("VoteId" to v.int("VoteId"), "Description" to v.str("Description"), "Subject" to v.str("Subject"), "Created" to v.str("Created"),
                "DocId" to v.str("DocId"), "Status" to active, "VoterCount" to voters, "YesCount" to yes, "NoCount" to no, "AbstainCount" to abstain,
                "VoteResult" to when { active -> "Voting is open: ${cast.size()} of $voters properties have voted"; yes > no -> "Carried"
                    yes < no -> "Not carried"; cast.size() == 0 -> "No votes were cast"; else -> "Tied" },
                "PropertyId" to pid, "PropertyVote" to (cast.get(pid.toString())?.asInt ?: 0), "VoteDetails" to v.str("VoteDetails"),
                "HasAttachment" to (v.str("DocId") != null),
                "CreatedDate" to Store.parse(v.str("Created"))?.format(DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.UK)),
                "DidNotVoteCount" to voters - cast.size())
        }
    }

    post("SubmitVote") { r ->
        val me = r.me
        val b = r.json()
        val v = r.s.votes.firstOrNull { it.int("VoteId") == b.int("VoteId") } ?: fail(404, "There is no vote ${b.int("VoteId")}")
        if (v.bool("Status") != true) fail(400, "This vote is closed")
        val pid = r.s.propertyFor(me, b.int("PropertyId"))
        val choice = b.int("Vote")?.takeIf { it in 1..3 } ?: fail(400, "Vote must be 1 (yes), 2 (no) or 3 (abstain)")
        (v.getAsJsonObject("Votes") ?: JsonObject().also { v.add("Votes", it) }).put(pid.toString(), choice)
        true
    }

    // ---- purchase orders (pre-approval: 2 pending, 3 approved, -1 rejected) ---------------------------------------
    get("GetAllPurchaseOrders") { r ->
        val s = r.s
        val pid = s.propertyFor(r.me, r.qInt("propertyId"))
        val from = r.q("dateFrom")?.let { Store.parse(it) ?: fail(400, "dateFrom is not a date") }
        val to = r.q("dateTo")?.let { Store.parse(it) ?: fail(400, "dateTo is not a date") }
        val status = r.q("status")?.toIntOrNull()
        val currencies = s.company.objs("Currencies")
        s.purchaseOrders.filter { o ->
            val d = Store.parse(o.str("PurchaseOrderDate"))!!
            o.int("PropertyId") == pid && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to)) &&
                (status == null || o.int("PurchaseOrderStatus") == status)
        }.sortedByDescending { it.str("PurchaseOrderDate") }.map { o ->
            jobj("PurchaseOrderId" to o.str("PurchaseOrderId"), "PurchaseOrderDate" to o.str("PurchaseOrderDate"), "PayeeName" to o.str("PayeeName"),
                "CurrencyId" to o.int("CurrencyId"), "Currency" to currencies.firstOrNull { it.int("CurrencyId") == o.int("CurrencyId") },
                "Amount" to o.num("Amount"), "PurchaseOrderStatus" to o.int("PurchaseOrderStatus"))
        }
    }

    get("ViewPurchaseOrder") { r ->
        val o = r.s.myOrder(r.me, r.q("purchaseOrderId"))
        val d = o.str("DocumentId")?.let { r.s.doc(it) } ?: fail(404, "This purchase order has no document")
        Res(200, d.type, d.bytes)
    }

    post("AcceptPurchaseOrder") { r -> decide(r, 3) }
    post("RejectPurchaseOrder") { r -> decide(r, -1) }

    // ---- routine-maintenance budget ----------------------------------------------------------------------------------
    get("ReportBudget") { r -> budget(r) }
}

private fun Store.myOrder(me: JsonObject, id: String?): JsonObject {
    val o = purchaseOrders.firstOrNull { it.str("PurchaseOrderId").equals(id, true) } ?: fail(404, "There is no purchase order $id")
    if (o.int("PropertyId") !in propIds(me)) fail(403, "This purchase order is not for your property")
    return o
}

private fun decide(r: Req, status: Int): Boolean {
    val me = r.me
    if (me.bool("AccessPreApproval") != true && !r.s.isStaff(me)) fail(403, "You may not decide on purchase orders")
    val b = r.json()
    val o = r.s.myOrder(me, b.str("purchaseOrderId"))
    if (o.int("PurchaseOrderStatus") != 2) fail(400, "This purchase order has already been decided")
    o.put("PurchaseOrderStatus", status); o.put("Comments", b.str("comments"))
    o.put("DecidedByUserId", me.str("Id")); o.put("DateDecided", Store.now())
    return true
}

private fun row(id: String, name: String, parent: String?, actual: Double, budget: Double, po: Boolean, children: List<JsonObject>) = jobj(
    "ChartOfAccountsId" to id, "CategoryName" to name, "ParentId" to parent, "ActualAmount" to round2(actual), "BudgetAmount" to round2(budget),
    "VariancePercentage" to if (budget > 0) "${Math.round(actual / budget * 100)}%" else "-",
    "ThresholdColour" to when { budget <= 0 || actual <= budget -> "#4CAF50"; actual <= budget * 1.1 -> "#FF9800"; else -> "#F44336" },
    "IsPurchaseOrderData" to po, "Children" to children)

/** Budget against actual spending for one month: the seed's categories, the month's approved purchase orders, and
 *  what the property paid for mandatory maintenance (DepartmentType 9) that month. */
private fun budget(r: Req): JsonObject {
    val s = r.s
    val pid = s.propertyFor(r.me, r.qInt("propertyId"))
    val year = r.qInt("year") ?: LocalDate.now().year
    val month = r.qInt("month")?.takeIf { it in 1..12 } ?: fail(400, "month must be 1 to 12")
    val type = r.qInt("type") ?: 0
    val first = LocalDate.of(year, month, 1)
    val past = !first.isAfter(LocalDate.now())
    val cats = s.budgets.firstOrNull { it.int("PropertyId") == pid && (it.int("Type") ?: 0) == type }?.objs("Categories") ?: emptyList()
    val data = cats.map { c ->
        val kids = c.objs("Children").map { k ->
            val actual = if (past) k.list("Actual").getOrNull(month - 1)?.asDouble ?: 0.0 else 0.0
            row(k.str("Id")!!, k.str("Name")!!, c.str("Id"), actual, k.num("Budget") ?: 0.0, false, emptyList())
        }
        row(c.str("Id")!!, c.str("Name")!!, null, kids.sumOf { it.num("ActualAmount")!! }, kids.sumOf { it.num("BudgetAmount")!! }, false, kids)
    }.toMutableList()
    val orders = s.purchaseOrders.filter { o ->
        val d = Store.parse(o.str("PurchaseOrderDate"))!!
        o.int("PropertyId") == pid && o.int("PurchaseOrderStatus") == 3 && d.year == year && d.monthValue == month
    }
    if (type == 0 && orders.isNotEmpty()) {
        val kids = orders.map { row(it.str("PurchaseOrderId")!!, it.str("PayeeName")!!, "po", it.num("Amount")!!, 0.0, true, emptyList()) }
        data += row("po", "Approved purchase orders", null, kids.sumOf { it.num("ActualAmount")!! }, 0.0, true, kids)
    }
    val paid = s.transactions.filter { t ->
        val d = s.txDate(t)
        t.int("PropertyId") == pid && t.int("DepartmentType") == 9 && d?.year == year && d.monthValue == month
    }
    val totalPaid = paid.filter { it.int("PaymentStatus") == 2 }.sumOf { it.num("Amount") ?: 0.0 }
    val actual = data.sumOf { it.num("ActualAmount")!! }
    return jobj("budgetData" to data, "Date" to first.atStartOfDay().format(Store.DATE), "TotalPaid" to round2(totalPaid),
        "TotalPaidPositive" to round2(-totalPaid), "TotalActual" to round2(actual), "TotalOwing" to round2(maxOf(0.0, actual + totalPaid)),
        "Transaction" to paid.firstOrNull()?.let { s.txOut(it) }, "IsPaid" to (paid.isNotEmpty() && paid.all { it.int("PaymentStatus") == 2 }),
        "Property" to pid, "ChargeDate" to paid.firstOrNull()?.str("DatePayment"))
}
