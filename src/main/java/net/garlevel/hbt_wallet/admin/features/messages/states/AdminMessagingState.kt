/*
 * Holds the admin messaging state: the full fetched list, the active filter, the list shown after
 * filtering, and a version counter that the reducer raises on each handled change.
 */
package net.garlevel.hbt_wallet.admin.features.messages.states

import net.garlevel.hbt_wallet.admin.features.messages.filter.MessageListFilter
import net.garlevel.hbt_wallet.models.messaging.MessageListModel
import org.rekotlin.Action
import org.rekotlin.StateType

data class AdminMessagingState(
        val messageList: List<MessageListModel>? = emptyList(),
        val messageListFilter: MessageListFilter? = null,
        val displayedMessages: List<MessageListModel>? = emptyList(),
        var version: Int = 0
): StateType {

        class Actions {
                /**
                 * Only the middleware reacts to this action; the reducer leaves state unchanged.
                 */
                class RequestAdminMessageList: Action
                class ReturnAdminMessageList(val messageList: List<MessageListModel>?): Action
                class WillUpdateSearchTerm(val messageListFilter: MessageListFilter?): Action
                class WillClearFilters(): Action

        }
}
