/*
 * Holds the transport feature's state and its action types. Each result value is paired with a
 * version counter that transportReducer increments on every matching result. didAdd and
 * cancellationData stay null until the first add, update or cancel result arrives.
 */
package net.garlevel.hbt_wallet.features.transport.states

import net.garlevel.hbt_wallet.models.transport.BookTransferModel
import net.garlevel.hbt_wallet.models.transport.TransportModel
import org.rekotlin.Action
import org.rekotlin.StateType

data class TransportStates(var stateVersion: Int = 0,
                           var transportList:List<TransportModel> = emptyList(),
                           var addVersion:Int = 0,
                           var didAdd:Boolean? = null,
                           var cancellationDataVersion :Int = 0,
                           var cancellationData:Boolean? = null
                           ):StateType{

    /**
     * transportMiddleware handles the request actions, which carry a type, item or transferId,
     * while the Did and Return actions carry results into transportReducer.
     */
    class Actions{
        class RequestTransportListByType(val type: Int):Action
        class ReturnTransportList(val list:List<TransportModel>):Action
        class AddTransferDetails(val item: BookTransferModel):Action
        class UpdateTransferDetails(val item: BookTransferModel):Action
        class DidAddTransferDetails(val didAdd:Boolean):Action
        class CancelTransferRequest(val transferId:Int):Action
        class DidCancelTransferRequest(val success:Boolean):Action
    }
}
