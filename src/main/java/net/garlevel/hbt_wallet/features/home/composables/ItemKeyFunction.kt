/*
 * Turns an index into a key by passing it and items[index] to key.
 */
package net.garlevel.hbt_wallet.features.home.composables

class ItemKeyFunction(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
