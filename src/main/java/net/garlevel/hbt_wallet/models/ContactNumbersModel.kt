/*
 * Wraps an optional list of number strings, which defaults to an empty list rather than null.
 */
package net.garlevel.hbt_wallet.models

data class ContactNumbersModel(
    val numbers: List<String>? = listOf()
)
