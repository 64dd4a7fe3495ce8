/*
 * Wraps address strings in a nullable list, empty unless given.
 */
package net.garlevel.hbt_wallet.models

data class EmailAddressModel (val addresses: List<String>? = emptyList() )
