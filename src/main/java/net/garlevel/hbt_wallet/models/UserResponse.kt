/*
 * Carries the tokens and user details returned for a signed-in user.
 */
package net.garlevel.hbt_wallet.models

data class UserResponse(
        val access_token: String,
        val token_type: String,
        val refresh_token: String,
        val userName: String,
        val userId: String,
        val firstName: String,
        val type: Int,
        val lastName: String

)
