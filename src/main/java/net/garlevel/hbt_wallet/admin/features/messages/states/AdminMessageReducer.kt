/*
 * Reduces admin messaging actions. A new list sets both the full and the shown lists, a filter
 * change refilters the full list, and clearing shows the full list again; each of these raises
 * version by one.
 */
package net.garlevel.hbt_wallet.admin.features.messages.states

import org.rekotlin.Action

fun adminMessageReducer(action: Action, state: AdminMessagingState?): AdminMessagingState {
    var s = state
    if (s == null) {
        s = AdminMessagingState()
    }

    return when (action) {
        is AdminMessagingState.Actions.ReturnAdminMessageList -> s.copy(messageList = action.messageList, displayedMessages = action.messageList, version = s.version + 1)
        is AdminMessagingState.Actions.WillUpdateSearchTerm -> s.copy(messageListFilter = action.messageListFilter, displayedMessages = action.messageListFilter?.applyFiltersToList(s.messageList?: listOf()), version = s.version + 1)
        is AdminMessagingState.Actions.WillClearFilters -> s.copy(messageListFilter = null, displayedMessages = s.messageList, version = s.version + 1)
        else -> {
            // Any other action returns the state unchanged, version included.
            s
        }
    }
}
