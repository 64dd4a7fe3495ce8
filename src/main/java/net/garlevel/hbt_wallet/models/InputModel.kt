/*
 * Describes one form input: its hint, current value, InputTypes kind, required flag and validation
 * messages.
 */
package net.garlevel.hbt_wallet.models

import net.garlevel.hbt_wallet.enums.InputTypes

/**
 * The value, the required flag and the error list are var, so they can change after creation, and
 * the error list starts empty.
 */
data class InputModel(
    val hint:String,
    var value:String?,
    val type:InputTypes,
    var isRequired:Boolean,
    var validationErrors : List<String> = listOf()
)
