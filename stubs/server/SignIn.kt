// Sign-in of the stand-in REST server (StubServer.kt), for the tests and the start command.
//
// A plain stand-in: the app sends the user's 4-digit code RSA-encrypted (EncryptionHelpers.handleEncryption: an
// envelope "Base64(RSA(aes key)) $ Base64(RSA(iv)) $ Base64(AES(code))") to a key whose private half nobody here
// has, so this server cannot check the code. `POST token` (form fields grant_type, username, password) refuses
// with 400 {"error":"invalid_grant","error_description":...} a grant_type other than "password" or a username or
// password that is not of the envelope's form (three Base64 parts joined by `$`; the Base64 may hold line
// breaks), and otherwise signs in the user named by the system property `hbt.server.user` (a user Id or UserName
// of the seed; default: the seed's first owner, Type 3). Each sign-in issues a new access token; later requests
// carry `Authorization: Bearer <token>` and are answered for that token's user.
// Fcm/SetToken and Fcm/RemoveToken keep the device push tokens of the signed-in user.
package net.garlevel.hbt_wallet.stubserver

import java.util.Base64
import java.util.UUID

private val BASE64 = Regex("^[A-Za-z0-9+/]+={0,2}$")

/** Whether [value] has the envelope's form: three non-empty Base64 parts joined by '$'. */
internal fun isEnvelope(value: String?): Boolean {
    val parts = value?.split('$') ?: return false
    return parts.size == 3 && parts.all { p ->
        val b = p.replace("\r", "").replace("\n", "").trim()
        b.isNotEmpty() && b.length % 4 == 0 && BASE64.matches(b) && runCatching { Base64.getDecoder().decode(b) }.isSuccess
    }
}

private fun refuse(description: String): Nothing =
    throw HttpError(jsonRes(400, jobj("error" to "invalid_grant", "error_description" to description)))

internal fun Router.signInRoutes() {
    post("token") { r ->
        val f = r.form()
        if (f["grant_type"] != "password") refuse("The grant type \"${f["grant_type"] ?: ""}\" is not supported.")
        if (!isEnvelope(f["username"]) || !isEnvelope(f["password"])) refuse("The code is incorrect.")
        val key = System.getProperty("hbt.server.user")?.takeIf { it.isNotBlank() }
        val u = (if (key != null) r.s.userByIdOrName(key) else r.s.users.firstOrNull { it.int("Type") == 3 })
            ?: refuse("No user \"${key ?: "owner"}\" is known to this server.")
        if (u.bool("IsActive") == false) refuse("This account has been deactivated.")
        val access = UUID.randomUUID().toString().replace("-", "")
        val refresh = UUID.randomUUID().toString().replace("-", "")
        r.s.tokens[access] = u.str("Id")!!
        r.s.refreshTokens[refresh] = u.str("Id")!!
        jobj("access_token" to access, "token_type" to "bearer", "expires_in" to 1209599, "refresh_token" to refresh,
            "userName" to u.str("UserName"), "userId" to u.str("Id"), "firstName" to u.str("FirstName"),
            "lastName" to u.str("LastName"), "type" to u.int("Type"))
    }

    post("Fcm/SetToken") { r ->
        val me = r.me
        val b = r.json()
        val token = b.str("Token")?.takeIf { it.isNotBlank() } ?: fail(400, "Token is required")
        r.s.pushTokens[token] = jobj("UserId" to me.str("Id"), "DeviceId" to b.str("DeviceId"))
        true
    }

    post("Fcm/RemoveToken") { r ->
        val me = r.me
        val token = r.json().str("Token")
        val owned = token != null && r.s.pushTokens[token]?.str("UserId").equals(me.str("Id"), true)
        if (owned) r.s.pushTokens.remove(token)
        owned
    }
}
