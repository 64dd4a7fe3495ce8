/*
 * Retrofit interface for card and wallet payments, where every endpoint is a POST with a request
 * body, even the status and list lookups. Adding a card, depositing and funding a friend return a
 * CreditCardWalletResponse; deleting and the status check return a Boolean; making a card default
 * returns no body.
 */
package net.garlevel.hbt_wallet.rest.payments

import net.garlevel.hbt_wallet.models.AddCreditCardModel
import net.garlevel.hbt_wallet.models.PaymentTokenModel
import net.garlevel.hbt_wallet.models.payments.CreditCardDepositModel
import net.garlevel.hbt_wallet.models.payments.CreditCardModel
import net.garlevel.hbt_wallet.models.payments.CreditCardWalletResponse
import net.garlevel.hbt_wallet.models.payments.DefaultCreditcardModel
import net.garlevel.hbt_wallet.models.payments.DefaultPaymentResponse
import net.garlevel.hbt_wallet.models.payments.DeleteCreditCardModel
import net.garlevel.hbt_wallet.models.payments.FundFriendModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PaymentApiClient {

    @POST("AddCreditCard")
    fun addCreditCard(@Body addCreditCardModel: AddCreditCardModel): Call<CreditCardWalletResponse>

    @POST("DeleteCreditCard")
    fun deleteCreditCard(@Body deleteCreditCardModel: DeleteCreditCardModel): Call<Boolean>

    /**
     * Status lookup sent as a POST with the token model as its body; the answer is a plain
     * Boolean.
     */
    @POST("DoesUserHaveCreditCard")
    fun getUserCreditCardStatus(@Body paymentTokenModel: PaymentTokenModel): Call<Boolean>

    @POST("ListCreditCards")
    fun getUserCreditCardList(@Body paymentTokenModel: PaymentTokenModel): Call<List<CreditCardModel>>

    /**
     * Declared as Call<Void>, so a successful response carries no body to read.
     */
    @POST("MakeCreditCardDefault")
    fun makeCreditCardDefault(@Body defaultCreditcardModel: DefaultCreditcardModel): Call<Void>

    @POST("SetWalletAsDefaultPaymentMechanism")
    fun makeWalletDefault(@Body paymentTokenModel: PaymentTokenModel): Call<DefaultPaymentResponse>

    @POST("DepositToWalletFromCreditCard")
    fun depositToWalletFromCreditCard(@Body creditCardDepositModel: CreditCardDepositModel): Call<CreditCardWalletResponse>

    /**
     * Both friend-funding calls take the same FundFriendModel and differ only in the endpoint
     * path.
     */
    @POST("FundAFriendFromWallet")
    fun fundGuestFromWallet(@Body fundFriendModel: FundFriendModel): Call<CreditCardWalletResponse>

    @POST("FundAFriendFromCreditCard")
    fun fundGuestFromCreditCard(@Body fundFriendModel: FundFriendModel): Call<CreditCardWalletResponse>
}
