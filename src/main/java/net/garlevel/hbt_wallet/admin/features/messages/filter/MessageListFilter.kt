/*
 * Narrows a list of MessageListModel to those whose title contains the search term, ignoring case.
 * With no term, the list passes through untouched.
 */
package net.garlevel.hbt_wallet.admin.features.messages.filter

import java.util.regex.Pattern
import net.garlevel.hbt_wallet.models.messaging.MessageListModel

class MessageListFilter(val searchTerm:String? = null) {

    private val searchTermPattern: Pattern?

    init {
        // Pattern.quote makes the term literal, so "a.b" matches only that exact text and not
        // "axb".
        searchTermPattern = if (searchTerm != null && searchTerm.isNotEmpty()) {
            Pattern.compile(Pattern.quote(searchTerm), Pattern.CASE_INSENSITIVE)
        } else {
            null
        }
    }

    fun isAppliable(): Boolean {
        return !(searchTerm == null || searchTerm.isEmpty())
    }

    internal fun applyFiltersToList(list: List<MessageListModel>): List<MessageListModel> {
        if (!isAppliable()) {
            return list
        }
        val list = list.filter {
            val i = it
            searchTermPattern?.let {
                // A null title is searched as "", so it matches no non-empty term and that item is
                // dropped.
                it.matcher(i.title ?: "").find()
            } ?: run {
                true
            }
        }
        return list
    }
}
