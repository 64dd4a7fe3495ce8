// Routes of the stand-in REST server (StubServer.kt) for the tests and the start command: messaging between the
// residents of a property and the site's departments. A conversation is one property with one department; staff
// (user types 1, 2, 6) see them all. A message is unread until the other side loads it. As the app expects, a
// staff message goes out with SendUserId null, a resident's with the resident's id.
package net.garlevel.hbt_wallet.stubserver

import com.google.gson.JsonObject

private class Dept(val id: Int, val title: String, val parent: JsonObject?, val objectType: Int)

private fun Store.depts(): List<Dept> = departments.flatMap { p ->
    listOf(Dept(p.int("DepartmentDropdownId")!!, p.str("Title")!!, null, p.int("ObjectType") ?: 1)) +
        p.objs("Subs").map { Dept(it.int("DepartmentDropdownId")!!, it.str("Title")!!, p, it.int("ObjectType") ?: p.int("ObjectType") ?: 1) }
}

private fun Store.dept(id: Int?) = depts().firstOrNull { it.id == id }
private fun Store.fromStaff(m: JsonObject) = user(m.str("FromUserId"))?.let { isStaff(it) } ?: false

/** Messages the [reader]'s side has not read yet (staff read residents' messages and the other way round). */
private fun Store.unread(msgs: List<JsonObject>, reader: JsonObject) =
    msgs.count { it.str("DateTimeRead") == null && fromStaff(it) != isStaff(reader) }

internal fun Store.unreadFor(u: JsonObject): Int = unread(messages.filter { it.int("PropertyId") in propIds(u) }, u)

private fun Store.conversation(pid: Int, dept: Int) = messages.filter { it.int("PropertyId") == pid && it.int("DepartmentId") == dept }

// Dates count in whole seconds: messages of the same second are in the order of their ids.
private val byTime = compareBy<JsonObject>({ it.str("DateTimeCreated") ?: "" }, { it.int("MessageId") })

private fun Store.summary(msgs: List<JsonObject>, reader: JsonObject): JsonObject? {
    val last = msgs.maxWithOrNull(byTime) ?: return null
    val preview = last.str("Message")?.takeIf { it.isNotBlank() } ?: if (last.int("MessageType") == 2) "Video" else "Photo"
    return jobj("LastMessage" to last.str("DateTimeCreated"), "MessageCount" to unread(msgs, reader), "LastMessagePreview" to preview)
}

private fun Store.messageOut(m: JsonObject): JsonObject {
    val staff = fromStaff(m)
    return jobj("MessageId" to m.int("MessageId"), "DateTimeCreated" to m.str("DateTimeCreated"), "Message" to m.str("Message"),
        "MessageStatus" to if (m.str("DateTimeRead") != null) 2 else 1, "DateTimeDelivery" to m.str("DateTimeCreated"),
        "DateTimeRead" to m.str("DateTimeRead"), "SendUserId" to if (staff) null else m.str("FromUserId"),
        "ReceiveUserId" to m.str("ReceiveUserId"), "ObjectId" to m.int("PropertyId"), "ObjectType" to (m.int("ObjectType") ?: 1),
        "DocumentId" to m.str("DocumentId"), "MessageType" to (m.int("MessageType") ?: 0),
        "MessageCssClass" to if (staff) "message-staff" else "message-resident",
        "CreatedByFullName" to (user(m.str("FromUserId"))?.let { fullName(it) } ?: "Former member"))
}

/** The resident a conversation is with: its latest resident writer, else the property's owner. */
private fun Store.resident(pid: Int, dept: Int): JsonObject? =
    conversation(pid, dept).filter { !fromStaff(it) }.maxByOrNull { it.str("DateTimeCreated") ?: "" }?.let { user(it.str("FromUserId")) } ?: owner(pid)

private fun entry(userId: String?, pid: Int?, d: Dept, title: String, image: String?, summary: JsonObject?, users: List<JsonObject>) = jobj(
    "UserId" to userId, "ObjectType" to d.objectType, "PropertyId" to pid, "OrderId" to 0, "DepartmentDropdownId" to d.id,
    "DepartmentDropdownParentId" to (d.parent?.int("DepartmentDropdownId") ?: 0), "MessageSummary" to summary, "Title" to title,
    "ObjectImageId" to image, "Users" to users)

internal fun Router.messageRoutes() {
    get("GetUserMessageNavigation") { r ->
        val me = r.me
        val s = r.s
        val pid = s.propertyFor(me, r.qInt("propertyId"))
        val byDept = s.messages.filter { it.int("PropertyId") == pid }.groupBy { it.int("DepartmentId") }
        s.departments.mapNotNull { p ->
            val parent = s.dept(p.int("DepartmentDropdownId"))!!
            val convs = s.depts().filter { (it.parent === p || it.id == parent.id) && byDept.containsKey(it.id) }.map { d ->
                entry(me.str("Id"), pid, d, d.title, null, s.summary(byDept[d.id]!!, me), emptyList())
            }.sortedByDescending { it.getAsJsonObject("MessageSummary").str("LastMessage") }
            if (convs.isEmpty()) null
            else entry(me.str("Id"), pid, parent, parent.title, null, s.summary(convs.flatMap { byDept[it.int("DepartmentDropdownId")]!! }, me), convs)
        }
    }

    get("GetAdminMessageNavigation") { r ->
        val me = r.me
        val s = r.s
        if (!s.isStaff(me)) fail(403, "Only staff see every conversation")
        s.messages.groupBy { it.int("DepartmentId") }.mapNotNull { (deptId, msgs) ->
            val d = s.dept(deptId) ?: return@mapNotNull null
            val users = msgs.groupBy { it.int("PropertyId")!! }.map { (pid, conv) ->
                val who = s.resident(pid, d.id)
                entry(who?.str("Id"), pid, d, "${s.property(pid)?.str("Name")} – ${s.fullName(who)}", who?.str("ProfilePictureId"), s.summary(conv, me), emptyList())
            }.sortedByDescending { it.getAsJsonObject("MessageSummary").str("LastMessage") }
            val title = listOfNotNull(d.parent?.str("Title"), d.title).joinToString(" – ")
            entry(null, null, d, title, null, s.summary(msgs, me), users)
        }.sortedByDescending { it.getAsJsonObject("MessageSummary").str("LastMessage") }
    }

    get("Messages") { r ->
        val me = r.me
        val s = r.s
        r.qInt("messageId")?.let { id ->
            val m = s.messages.firstOrNull { it.int("MessageId") == id } ?: fail(404, "There is no message $id")
            if (m.int("PropertyId") !in s.propIds(me)) fail(403, "This message is not yours")
            return@get s.messageOut(m)
        }
        val pid = s.propertyFor(me, r.qInt("propertyId"))
        val dept = r.qInt("departmentId") ?: fail(400, "departmentId is required")
        val before = r.q("fromDate")?.let { Store.parse(it) ?: fail(400, "fromDate is not a date") }
        val count = r.q("count")?.toIntOrNull()
        val page = s.conversation(pid, dept).filter { before == null || Store.parse(it.str("DateTimeCreated"))!!.isBefore(before) }
            .sortedWith(byTime.reversed()).let { if (count != null) it.take(count) else it }
        val out = page.map { s.messageOut(it) }
        val now = Store.now(utc = true)
        page.filter { it.str("DateTimeRead") == null && s.fromStaff(it) != s.isStaff(me) }.forEach { it.put("DateTimeRead", now) }
        out
    }

    post("Messages") { r ->
        val me = r.me
        val s = r.s
        val b = r.json()
        val staff = s.isStaff(me)
        if (!staff && me.bool("AccessMessages") != true) fail(403, "You may not send messages")
        val pid = s.propertyFor(me, b.int("ObjectId"))
        val d = s.dept(b.int("DepartmentDropdownId")) ?: fail(400, "There is no department ${b.int("DepartmentDropdownId")}")
        val type = b.int("MessageType") ?: 0
        val doc = b.str("DocumentId")?.takeIf { it.isNotBlank() }
        if (doc != null && s.doc(doc) == null) fail(400, "The document $doc was not uploaded")
        if (b.str("Message").isNullOrBlank() && doc == null) fail(400, "You cannot send a blank message")
        val receiver = if (staff) (s.user(b.str("ReceiveUserId")) ?: s.resident(pid, d.id))?.str("Id") else null
        val m = jobj("MessageId" to s.nextId(s.messages, "MessageId"), "PropertyId" to pid, "DepartmentId" to d.id, "FromUserId" to me.str("Id"),
            "ReceiveUserId" to receiver, "ObjectType" to (b.int("ObjectType")?.takeIf { it > 0 } ?: d.objectType), "Message" to (b.str("Message") ?: ""),
            "MessageType" to type, "DocumentId" to doc, "DateTimeCreated" to Store.now(utc = true), "DateTimeRead" to null)
        s.messages += m
        s.messageOut(m)
    }

    get("MessageContacts") { r ->
        val me = r.me
        val s = r.s
        val objectType = r.qInt("ObjectType")?.takeIf { it > 0 }
        val objectId = r.qInt("ObjectId")?.takeIf { it > 0 }
        if (s.isStaff(me) && r.q("IsAdmin")?.toBoolean() == true) {
            // Staff write to a resident of a property.
            return@get s.users.filter { it.int("Type") in setOf(3, 4, 5) && it.bool("IsActive") != false }.flatMap { u ->
                s.propIds(u).filter { objectId == null || it == objectId }.map { pid ->
                    jobj("UserId" to u.str("Id"), "PropertyId" to pid, "ObjectType" to (objectType ?: 1), "OrderId" to 0, "ObjectId" to pid,
                        "DepartmentDropdownId" to 0, "DepartmentDropdownParentId" to 0, "MessageSummary" to null,
                        "Title" to "${s.fullName(u)} – ${s.property(pid)?.str("Name")}", "ObjectImageId" to u.str("ProfilePictureId"),
                        "IsParentDepartment" to false, "SubDepartments" to emptyList<Any>())
                }
            }
        }
        // Residents pick a department, grouped under its parent.
        val pid = s.propertyFor(me, objectId)
        s.departments.mapIndexedNotNull { i, p ->
            val subs = s.depts().filter { it.parent === p && (objectType == null || it.objectType == objectType) }.mapIndexed { j, d ->
                jobj("UserId" to null, "PropertyId" to pid, "ObjectType" to d.objectType, "OrderId" to j + 1, "ObjectId" to pid,
                    "DepartmentDropdownId" to d.id, "DepartmentDropdownParentId" to p.int("DepartmentDropdownId"),
                    "MessageSummary" to s.summary(s.conversation(pid, d.id), me), "Title" to d.title, "ObjectImageId" to null,
                    "IsParentDepartment" to false, "SubDepartments" to emptyList<Any>())
            }
            if (subs.isEmpty()) null else jobj("UserId" to null, "PropertyId" to pid, "ObjectType" to (p.int("ObjectType") ?: 1), "OrderId" to i + 1,
                "ObjectId" to pid, "DepartmentDropdownId" to p.int("DepartmentDropdownId"), "DepartmentDropdownParentId" to 0,
                "MessageSummary" to null, "Title" to p.str("Title"), "ObjectImageId" to null, "IsParentDepartment" to true, "SubDepartments" to subs)
        }
    }
}
