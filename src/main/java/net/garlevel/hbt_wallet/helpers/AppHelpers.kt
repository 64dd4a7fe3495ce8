package net.garlevel.hbt_wallet.helpers

import kotlin.reflect.full.memberProperties

/**
 * Uses the static type T, so properties only a subclass declares are left out.
 */
inline fun <reified T : Any> T.asMap(): Map<String, Any?> {
    val props = T::class.memberProperties
        .associateBy { it.name }
    return props.keys
        .associateWith { name -> props[name]?.get(this) }
}
