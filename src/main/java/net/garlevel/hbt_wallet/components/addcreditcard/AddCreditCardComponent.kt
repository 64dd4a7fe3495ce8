/*
 * Provides a form for adding a payment card, which can be filled by hand or by launching a card
 * scanner whose result arrives through the host activity's result observers. Saving validates the
 * form, encrypts the card fields and posts them with a synchronous call run on a background
 * thread. The outcome is handled back on the UI thread. A plain success clears the form and
 * notifies the listener at once. A 3-D Secure answer opens a web view first and does so only after
 * it reports success. The host context is cast to MainActivity and ActivityResultObservable, so it
 * must be both.
 */
package net.garlevel.hbt_wallet.components.addcreditcard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import cards.pay.paycardsrecognizer.sdk.Card
import cards.pay.paycardsrecognizer.sdk.ScanCardIntent
import com.google.android.material.textfield.TextInputEditText
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.components.CardValidationComponent
import net.garlevel.hbt_wallet.components.d3securewebview.D3SecureWebView
import net.garlevel.hbt_wallet.components.datepickerday.DatePickerMonthYear
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.helpers.EncryptionHelpers
import net.garlevel.hbt_wallet.interfaces.ActivityResultObservable
import net.garlevel.hbt_wallet.interfaces.OnActivityResultCallback
import net.garlevel.hbt_wallet.interfaces.OnSaveCreditCardListener
import net.garlevel.hbt_wallet.models.AddCreditCardModel
import net.garlevel.hbt_wallet.rest.payments.PaymentApiClient
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread

/**
 * Tags the scanner launch so onActivityResult can pick out its result from others the activity
 * dispatches.
 */
private const val MY_SCAN_REQUEST_CODE = 1001

class AddCreditCardComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(
        context,
        attrs
    ), OnActivityResultCallback {

    /**
     * Each lookup is lazy and valid only after init inflates the layout.
     */
    private val scanCard: TextView by lazy { findViewById(R.id.scan_card) }
    private val saveCard: TextView by lazy { findViewById(R.id.save_card) }

    internal val fullName: TextInputEditText by lazy { findViewById(R.id.account_holder_value) }
    internal val cardNumber: CardValidationComponent by lazy { findViewById(R.id.card_number_value) }
    internal val expiryDate: DatePickerMonthYear by lazy { findViewById(R.id.date_picker) }
    internal val cvvNumberValue: TextInputEditText by lazy { findViewById(R.id.cvv_number_value) }
    internal val isDefault: CheckBox by lazy { findViewById(R.id.is_default) }

    /**
     * Called with true after a card is saved, both on the direct path and after a successful 3-D
     * Secure check.
     */
    var onSaveCreditCard: OnSaveCreditCardListener<Boolean>? = null
    var fromMainActivity : Boolean = true

    init {
        // Must run before any lazy view field is touched, since the hint below already reads one.
        LayoutInflater.from(context).inflate(R.layout.add_credit_card, this, true)
        orientation = VERTICAL

        expiryDate.hint = "Expiry Date"

        // The scan is started on the activity, so its result comes back via onActivityResult only
        // while this view is attached and registered as an observer.
        scanCard.setSafeOnClickListener {
            val scanIntent = ScanCardIntent.Builder(context)
                .build()
            ActivityCompat.startActivityForResult(
                context as MainActivity, scanIntent, MY_SCAN_REQUEST_CODE, null
            )
        }

        saveCard.setSafeOnClickListener {
            // The callback runs synchronously and once, after every field has been checked.
            validate { isValid ->
                if (isValid) {
                    (context as MainActivity).showLoader(true) {}
                    // The picked date is formatted to the credit-card pattern before being
                    // encrypted like the other text fields.
                    val expiryDateValue = DateTimeFormatters.formatCurrentDate(expiryDate.value,
                        DateTimeEnums.DATE_CREDIT_CARD)
                    // Card number, CVV, expiry and holder name are each encrypted separately. The
                    // user id and the default flag are sent as they are.
                    with(AddCreditCardModel(WatersportsApplication.prefs.userId,
                        EncryptionHelpers.handleEncryption(cardNumber.text.toString()),
                        EncryptionHelpers.handleEncryption(cvvNumberValue.text.toString()),
                        EncryptionHelpers.handleEncryption(expiryDateValue),
                        isDefault.isChecked,
                        EncryptionHelpers.handleEncryption(fullName.text.toString()))
                    ) { addCreditCard(this) }
                }
            }
        }
    }

    fun addOnValueChangeListener(listener: OnSaveCreditCardListener<Boolean>) {
        onSaveCreditCard = listener
    }

    /**
     * Builds the payment client and runs the request on a background thread. It then switches to
     * the UI thread to clear the form, start 3-D Secure or show a failure toast.
     */
    internal fun addCreditCard(card: AddCreditCardModel) {
        val client = WatersportsApi().getClient()?.create(PaymentApiClient::class.java)
        val call = client!!.addCreditCard(card)
        try {
            WatersportsApplication.watersportsApplicationContext.doAsync {
                // Network exceptions become a null response, so they fall into the failure branch
                // below instead of escaping the background block.
                val response = try { call.execute() } catch (ex: Exception) { ex.printStackTrace(); null }
                val data = response?.body()
                context.runOnUiThread {
                    // A 2xx answer counts unless it says the card was refused without 3-D Secure.
                    if (response != null && response.isSuccessful && (data == null || data.is3DS || data.paymentSuccessful)) {
                        // Takes the 3-D Secure path only when the body asks for it and gives a
                        // non-blank redirect URL. The form is cleared and the listener notified
                        // only if the web view reports success.
                        if (data != null && data.is3DS) {
                            if(!data.redirectUrl.isNullOrBlank()) {
                                (context as MainActivity).showLoader(false) {}
                                D3SecureWebView.withContext(context)
                                    .withUrl(data.redirectUrl)
                                    .showWebView { isSuccessful, result ->
                                        context.runOnUiThread {
                                            if (isSuccessful) {
                                                fullName.setText("")
                                                cardNumber.setText("")
                                                expiryDate.value = null
                                                cvvNumberValue.setText("")
                                                onSaveCreditCard?.didSaveCard(true)
                                            }
                                        }
                                    }
                            }
                        } else {
                            (context as MainActivity).showLoader(false) {}
                            fullName.setText("")
                            cardNumber.setText("")
                            expiryDate.value = null
                            cvvNumberValue.setText("")
                            onSaveCreditCard?.didSaveCard(true)
                        }
                    } else {
                        (context as MainActivity).showLoader(false) {}
                        Toast.makeText(
                            context,
                            "Failed to save credit card",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            (context as MainActivity).showLoader(false) {}
            Toast.makeText(context, "Failed to save credit card", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Registration is paired with removal on detach, so scan results only reach a form that is on
     * screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as ActivityResultObservable).addObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (context as ActivityResultObservable).removeObserver(this)
    }

    /**
     * Checks every field instead of stopping at the first gap, so all empty fields show an error
     * together. For example, if the name and CVV are empty, both get "This field is required" and
     * the result is false.
     */
    private fun validate(result: (Boolean) -> Unit) {
        var isValid = true

        if (fullName.text.isNullOrEmpty()) {
            fullName.error = "This field is required"
            isValid = false
        }
        if (cardNumber.text.isNullOrEmpty()) {
            cardNumber.error = "This field is required"
            isValid = false
        }
        if (expiryDate.value == null) {
            expiryDate.error = "This field is required"
            isValid = false
        }
        if (cvvNumberValue.text.isNullOrEmpty()) {
            cvvNumberValue.error = "This field is required"
            isValid = false
        }
        result(isValid)
    }

    /**
     * Ignores any other request code and any cancelled or failed scan.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode== MY_SCAN_REQUEST_CODE && resultCode== Activity.RESULT_OK) {
            // Get card details.
            val card = data?.getParcelableExtra<Card>("RESULT_PAYCARDS_CARD")!!
            // The holder name is upper-cased before being shown.
            fullName.setText(card.cardHolderName?.uppercase())
            cardNumber.setText(card.cardNumber)
            if(card.expirationDate != null) {
                // Non-lenient parsing rejects out-of-range input such as a month of 13. The
                // exception is only logged, and the picker keeps its previous value.
                val simpleDateFormat = SimpleDateFormat("MM/yy")
                simpleDateFormat.isLenient = false
                try {
                    val expiry: Date = simpleDateFormat.parse(card.expirationDate)
                    expiryDate.value = expiry
                } catch (ex: ParseException) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
