/*
 * Builds the next utility admin state from an action and the previous state, starting from a
 * default state when the previous one is null. Each handled action copies the state and bumps a
 * matching version counter, which changes even when the new value equals the old. Actions not
 * handled here return the state unchanged.
 */
package net.garlevel.hbt_wallet.admin.features.utilities.state

import net.garlevel.hbt_wallet.admin.features.utilities.filters.PropertyFilter
import net.garlevel.hbt_wallet.admin.features.utilities.state.AdminUtilityState.Actions

import org.rekotlin.Action

fun adminUtilityReducer(action: Action, inputState: AdminUtilityState?): AdminUtilityState {
    var state = inputState ?: AdminUtilityState()

    when (action) {
        is Actions.ReturnPropertyList -> {
            // The full list and the displayed list are both replaced, so an active search term no
            // longer narrows the displayed list until it is applied again.
            state = state.copy(
                propertyVersion = state.propertyVersion + 1,
                propertyList = action.list,
                displayedPropertyList = action.list,
                statePropertyId = if (state.statePropertyId <= 0 && action.list != null && action.list.isNotEmpty()) {
                    action.list[0].propertyId!!
                } else state.statePropertyId
            )
        }
        is Actions.WillUpdateSearchTerm -> {
            // Keeps the current favourite flag and replaces only the term.
            val filter = PropertyFilter(
                isOnlyDisplayingFavouriteActivity = state.filter.isOnlyDisplayingFavouriteActivity,
                searchTerm = action.searchTerm
            )
            // The filter always runs over the full list, not the displayed one, and a null list
            // yields an empty result.
            val filteredList = filter.applyFiltersToList(state.propertyList ?: listOf())
            state = state.copy(
                propertyVersion = state.propertyVersion + 1,
                filter = filter,
                displayedPropertyList = filteredList
            )
        }
        is Actions.ReturnUtilityList -> {
            state = state.copy(
                utilityVersion = state.utilityVersion + 1,
                utilityList = action.list
            )
        }
        is Actions.DidCreateNewUtilityEntry -> {
            state = state.copy(
                didCreateUtility = action.successful,
                utilityCreateVersion = state.utilityCreateVersion + 1
            )
        }
        is Actions.DidDeleteTransaction -> {
            state = state.copy(
                didDeleteUtility = action.success,
                didDeleteVersion = state.didDeleteVersion + 1
            )
        }
        is Actions.ReturnLastTransactionByType -> {
            state = state.copy(
                currentTransaction = action.transaction,
                currentTransactionVersion = state.currentTransactionVersion + 1
            )
        }
        is Actions.ReturnSecondLastTransactionByType -> {
            // This shares currentTransaction with the last-transaction action, so whichever of the
            // two arrives later wins.
            state = state.copy(
                currentTransaction = action.transaction,
                currentTransactionVersion = state.currentTransactionVersion + 1
            )
        }
        is Actions.ClearCurrentTransaction -> {
            // The version is reset to 0 rather than incremented, so the next transaction result
            // sets it to 1 again.
            state = state.copy(
                currentTransaction = null,
                currentTransactionVersion = 0
            )
        }
    }
    return state
}
