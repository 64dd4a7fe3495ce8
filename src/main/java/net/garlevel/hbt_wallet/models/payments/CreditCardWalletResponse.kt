package net.garlevel.hbt_wallet.models.payments

/**
 * PaymentSuccessful must be given; Is3DS defaults to false and ValidationErrors to empty.
 */
data class CreditCardWalletResponse(
    val PaymentSuccessful : Boolean,
    val ValidationErrors : List<String>? = listOf(),
    val ResponseCode : String? = null,
    val ResponseMessage : String? = null,
    val BrainTreeMessage : String? = null,
    val Is3DS : Boolean = false,
    val RedirectUrl : String? = null
)
