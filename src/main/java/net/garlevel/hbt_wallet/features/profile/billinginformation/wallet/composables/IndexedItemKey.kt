package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

/**
 * Returns a value from a provided `key` method
 */
class IndexedItemKey<T>(private val key: ((index: Int, item: T) -> Any),
                        private val items: List<T>): (Int) -> Any {

    /**
     * Throws if index is outside items.
     */
    override fun invoke(index: Int)
        = key(index, items[index])

}
