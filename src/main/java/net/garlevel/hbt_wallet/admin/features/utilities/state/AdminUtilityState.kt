/*
 * Holds the ReKotlin state and actions for the admin utilities feature: a property list with a
 * filtered displayed copy and its filter, the selected property, utility transactions, create and
 * delete outcomes, and a last/second-last transaction pair. Each group has its own Int version
 * counter starting at 0. Requests go out as Request, Create or Delete actions, and their results
 * come back as Return or Did actions.
 */
package net.garlevel.hbt_wallet.admin.features.utilities.state

import net.garlevel.hbt_wallet.admin.features.utilities.filters.PropertyFilter
import net.garlevel.hbt_wallet.models.user.PropertyModel
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

import org.rekotlin.Action
import org.rekotlin.StateType

/**
 * Every field has a default, so AdminUtilityState() gives an empty starting state.
 * didDeleteUtility is nullable, so null stays distinct from a false result, and statePropertyId
 * starts at -1.
 */
data class AdminUtilityState(
    // Property
    var propertyVersion: Int = 0,
    var propertyList: List<PropertyModel> = listOf(),
    var displayedPropertyList: List<PropertyModel> = listOf(),
    var filter: PropertyFilter = PropertyFilter(),
    var currentProperty: PropertyModel? = null,
    //Utility
    var utilityVersion: Int = 0,
    var utilityList: List<TransactionHistoryModel> = listOf(),
    // Create
    var utilityCreateVersion: Int = 0,
    var didCreateUtility: Boolean = false,
    // Delete
    var didDeleteVersion: Int = 0,
    var didDeleteUtility: Boolean? = null,
    // Current Transaction
    var currentTransactionVersion: Int = 0,
    var currentTransaction: LastSecondLastModel? = null,
    // Last Property Id Called
    var statePropertyId: Int = -1
): StateType{

    class Actions{
        class RequestPropertyList: Action
        class ReturnPropertyList(val list: List<PropertyModel>): Action
        // Search Functionalities
        class WillUpdateSearchTerm(val searchTerm: String?): Action
        // Utility Transactions
        class RequestUtilityList(val propertyId: Int): Action
        class ReturnUtilityList(val list: List<TransactionHistoryModel>): Action
        // Utility Create
        class CreateNewUtilityEntry(val model: AddEditUtilityModel): Action
        class DidCreateNewUtilityEntry(val successful: Boolean): Action
        // Utility Filters
        class RequestLastTransactionByType(val propertyId: Int,val rateType: Int,val year: Int): Action
        /**
         * The last and second-last lookups use the same propertyId, rateType and year keys, and
         * both return a LastSecondLastModel.
         */
        class ReturnLastTransactionByType(val transaction: LastSecondLastModel): Action
        class RequestSecondLastTransactionByType(val propertyId: Int,val rateType: Int,val year: Int): Action
        class ReturnSecondLastTransactionByType(val transaction: LastSecondLastModel): Action
        class ClearCurrentTransaction: Action
        // Delete Records
        class DeleteTransaction(val transactionId: Int): Action
        class DidDeleteTransaction(val success: Boolean): Action
    }

}
