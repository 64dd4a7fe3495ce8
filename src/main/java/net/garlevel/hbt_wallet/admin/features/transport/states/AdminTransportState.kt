/*
 * Defines the admin transport state for a rekotlin store, along with the actions that carry its
 * requests and results. Each result (trip list, grouped list, booking outcome, cancel outcome,
 * passenger list) is paired with an Int version counter that starts at 0.
 */
package net.garlevel.hbt_wallet.admin.features.transport.states

import net.garlevel.hbt_wallet.models.transport.BookTransferModel
import net.garlevel.hbt_wallet.models.transport.PassengerModel
import net.garlevel.hbt_wallet.models.transport.TransportModel
import org.rekotlin.Action
import org.rekotlin.StateType

data class AdminTransportState     (
        var listVersion: Int =0,
        var list: List<TransportModel> = listOf(),

        var groupedVersion: Int =0,
        var groupedList: Map<String,List<TransportModel>> = mapOf(),

        var bookingVersion: Int =0,
        var didSuccessfullyBook: Boolean? = null,

        var cancelVersion: Int =0,
        var didSuccessfullyCancel: Boolean? = null,

        var passengerVersion: Int = 0,
        var passengerLists: List<PassengerModel>? = null
): StateType{
    class Actions{
        class RequestListByType (val type: Int): Action

        class ReturnList(val list: List<TransportModel>): Action

        /**
         * Carries a map from a String key to trips and fills groupedList, not list.
         */
        class ReturnGroupedList(val list: Map<String,List<TransportModel>>): Action

        class BookOrUpdateTrip(val type: Int,val item: BookTransferModel): Action

        class DidBookOrUpdateTrip(val success: Boolean): Action

        class CancelTrip(val transferId: Int): Action

        class DidCancelTrip(val success: Boolean): Action

        class GetPassengerList: Action

        class ReturnPassengerList(val passengerList: List<PassengerModel>): Action
    }
}
