/*
 * Turns an index into a list key by passing it and the item at that index to key.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

class ItemKeyFunction(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
