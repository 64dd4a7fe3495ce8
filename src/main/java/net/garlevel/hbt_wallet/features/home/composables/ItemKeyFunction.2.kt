package net.garlevel.hbt_wallet.features.home.composables

class ItemKeyFunction (
    private val key: (Int, Any?) -> Any,
    private val items: List<*>
): (Int) -> Any? {
    /**
     * The key receives both the index and its element, and the index must be within items.
     */
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
