/*
 * Keeps the properties whose sku contains the search term, ignoring case and treating the term as
 * literal text. The filter is built once, and applyFiltersToList returns a new list of the
 * properties that match. When the favourite flag is set but no term is given, every property
 * passes.
 */
package net.garlevel.hbt_wallet.admin.features.utilities.filters

import java.util.regex.Pattern

import net.garlevel.hbt_wallet.models.user.PropertyModel

class PropertyFilter(
    val isOnlyDisplayingFavouriteActivity: Boolean = false,
    val searchTerm: String? = null
) {
    /**
     * Quoting makes regex characters literal, so the term "a.b" matches "A.B" but not "axb".
     */
    private val searchTermPattern: Pattern? = if (!searchTerm.isNullOrEmpty()) {
        Pattern.compile(Pattern.quote(searchTerm), Pattern.CASE_INSENSITIVE)
    } else null

    fun isAppliable(): Boolean {
        return isOnlyDisplayingFavouriteActivity || !searchTerm.isNullOrEmpty()
    }

    internal fun applyFiltersToList(list: List<PropertyModel>): List<PropertyModel> {
        // With neither condition set, the same list instance is returned rather than a copy.
        if (!isAppliable()) {
            return list
        }
        val result = ArrayList<PropertyModel>()
        list.forEach { property ->
            var meetsConditions = true;
            if (searchTermPattern != null) {
                // A null sku is searched as an empty string, so properties without a sku are
                // dropped whenever a term is set.
                meetsConditions = searchTermPattern.matcher(property.sku ?: "").find()
            }
            if (meetsConditions) {
                result.add(property)
            }
        }
        return result
    }
}
