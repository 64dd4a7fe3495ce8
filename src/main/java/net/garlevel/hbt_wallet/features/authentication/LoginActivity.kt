/*
 * Drives a four-field numeric-code sign-in screen. Typing moves focus forward and backspace on an
 * empty field moves it back. Submitting joins the fields, encrypts the result and dispatches a
 * login action to the shared rekotlin store. The activity subscribes to the store's login slice
 * between onStart and onStop, and newState shows or hides progress, shows errors, or opens one of
 * two main screens once authenticated. A long press on the logo opens a bottom sheet that writes
 * the chosen server index into prefs.
 */
package net.garlevel.hbt_wallet.features.authentication

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat

import com.google.android.material.bottomsheet.BottomSheetDialog

import org.jetbrains.anko.indeterminateProgressDialog
import org.rekotlin.StoreSubscriber

import android.app.AlertDialog

import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.MainActivityAdmin
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication.Companion.prefs
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.authentication.states.LoginState
import net.garlevel.hbt_wallet.helpers.EncryptionHelpers
import net.garlevel.hbt_wallet.store

/**
 * Acts as the store subscriber for LoginState and as the click listener for the two rows in the
 * server picker sheet.
 */
class LoginActivity : AppCompatActivity(), StoreSubscriber<LoginState>, View.OnClickListener {
    /**
     * These sheet views and the dialog are only assigned in setBottomServerOptions. onClick can
     * only fire from rows wired there, so dialog is set before it is dismissed.
     */
    protected lateinit var dialog: BottomSheetDialog
    private lateinit var dialogView: View
    private lateinit var testItem: LinearLayout
    private lateinit var liveItem: LinearLayout
    /**
     * Built in onCreate, before onStart subscribes to the store, so newState never reaches it
     * uninitialised.
     */
    private lateinit var progressDialog: AlertDialog
    /**
     * Holds the last state received in newState so setRefreshVisibility can clear its errorMsg.
     */
    private var loginState: LoginState? = null

    /**
     * Each lazy view is looked up on first access, which must come after setContentView. Every
     * access in onCreate follows it.
     */
    private val logo: ImageView by lazy {
        findViewById(R.id.logo) as ImageView
    }

    private val editText1: EditText by lazy {
        findViewById(R.id.edit_text_1) as EditText
    }

    private val editText2: EditText by lazy {
        findViewById(R.id.edit_text_2) as EditText
    }
    private val editText3: EditText by lazy {
        findViewById(R.id.edit_text_3) as EditText
    }
    private val editText4: EditText by lazy {
        findViewById(R.id.edit_text_4) as EditText
    }

    private val errorHolder: LinearLayout by lazy {
        findViewById(R.id.error_holder) as LinearLayout
    }

    private val errorText: TextView by lazy {
        findViewById(R.id.error_text) as TextView
    }


    private val refreshBtn: ImageView by lazy {
        findViewById(R.id.refresh_btn) as ImageView
    }

    private val loginBtn: Button by lazy {
        findViewById(R.id.login_btn) as Button
    }

    /**
     * Holds the four fields joined in order, set in onAttemptLogin and emptied by resetPassword.
     */
    var password : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, true)

        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        // Request code 999 is passed with the permission list.
        ActivityCompat.requestPermissions(this, permissions,999);

        // The no-title feature has to be requested before setContentView adds content to the
        // window.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.login_layout)

        // Every launch resets the server index to 1. The picker can change it to 0 until the
        // activity is created again.
        prefs.currentServer = 1 // LIVE

        progressDialog = indeterminateProgressDialog(
            message = "Authenticating with server",
            title = "Signing in"
        )

        logo.setOnLongClickListener {
            setBottomServerOptions()

            true
        }


        // Each field's watcher calls handleNextText after every edit, which moves focus forward
        // once the field holds text.
        editText1.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                handleNextText()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        editText2.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                handleNextText()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Backspace triggers this
        editText2.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN
                && event.keyCode == KeyEvent.KEYCODE_DEL
            ) {

                // The key listener runs before the field handles the key. With "5" in the second
                // field, the first backspace deletes it and the second, on the now empty field,
                // moves focus to the first field. Returning false lets the key continue to normal
                // handling.
                if(editText2.text.isNullOrEmpty()) {
                    editText2.clearFocus()
                    editText1.requestFocus()
                }
            }
            false
        }

        editText3.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                handleNextText()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        editText3.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN
                && event.keyCode == KeyEvent.KEYCODE_DEL
            ) {
                // Unlike the second and fourth fields, this one does not clear its own focus
                // before moving focus back.
                if(editText3.text.isNullOrEmpty()) {
                    editText2.requestFocus()
                }
            }
            false
        }


        editText4.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                handleNextText()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        editText4.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN
                && event.keyCode == KeyEvent.KEYCODE_DEL
            ) {
                if(editText4.text.isNullOrEmpty()) {
                    editText4.clearFocus()
                    editText3.requestFocus()
                }
            }
            false
        }

        // The keyboard's Done action on the last field submits just like the login button.
        // Returning false leaves the default editor handling in place.
        editText4.setOnEditorActionListener { textView, i, keyEvent ->
            if(i == EditorInfo.IME_ACTION_DONE) {
                onAttemptLogin()
            }
            false
        }

        refreshBtn.setSafeOnClickListener{
            resetPassword()
        }

        loginBtn.setSafeOnClickListener {
            onAttemptLogin()
        }

    }

    /**
     * A new sheet and view are inflated on each long press. The activity itself is the click
     * listener for both rows.
     */
    protected fun setBottomServerOptions() {
        dialogView = layoutInflater.inflate(R.layout.server_picker, null)
        testItem = dialogView.findViewById(R.id.test_server) as LinearLayout
        liveItem = dialogView.findViewById(R.id.live_server) as LinearLayout
        testItem.setOnClickListener(this)
        liveItem.setOnClickListener(this)
        dialog = BottomSheetDialog(this);
        dialog.setContentView(dialogView);
        dialog.show()
    }

    /**
     * Test maps to index 0 and live to index 1 in prefs. The toast then names the choice and the
     * sheet is closed.
     */
    override fun onClick(v: View?) {
        var server = ""
        when(v?.id) {
            R.id.test_server -> {
                prefs.currentServer = 0
                server = "test"
            }
            R.id.live_server -> {
                prefs.currentServer = 1
                server = "live"
            }

        }

        Toast.makeText(this, "Successfully set server to $server server", Toast.LENGTH_LONG).show()
        dialog.dismiss()
    }

    /**
     * Each setText(null) fires that field's watcher. Because the field is now empty,
     * handleNextText moves nothing, and focus is then placed on the first field.
     */
    private fun resetPassword() {
        editText1.setText(null)
        editText2.setText(null)
        editText3.setText(null)
        editText4.setText(null)
        setRefreshVisibility()
        password = ""
        editText1.requestFocus()
    }

    /**
     * Makes all fields focusable again. It also clears the stored error on the held state and
     * hides the error banner.
     */
    private fun setRefreshVisibility() {
        editText1.isFocusable = true
        editText2.isFocusable = true
        editText3.isFocusable = true
        editText4.isFocusable = true
        loginState?.errorMsg = null
        setErrorVisibility(null, View.GONE)
    }

    /**
     * Moves focus only when the focused field has text, and only to whatever focusSearch finds to
     * the right. It does nothing if no view has focus.
     */
    private fun handleNextText() {
        if (currentFocus != null) {
            val text = currentFocus as EditText
            if (text.length() > 0) {
                val next: View? = text.focusSearch(View.FOCUS_RIGHT)
                next?.requestFocus()
            }
        }
    }

    /**
     * Only the loginState slice is selected, and skipRepeats keeps newState from being called
     * again for an unchanged slice.
     */
    override fun onStart() {
        super.onStart()
        store.subscribe(this) { state ->
            state.select { it.loginState }.skipRepeats()
        }
    }

    /**
     * Unsubscribing here pairs with onStart, so no store updates reach the activity while it is
     * stopped.
     */
    override fun onStop() {
        super.onStop()
        store.unsubscribe(this)
    }

    /**
     * A null message falls back to the generic text, so the banner is never blank.
     */
    private fun setErrorVisibility(error: String?, visibility: Int) {
        errorHolder.visibility = visibility
        errorText.text = error ?: "There was an error. Please try again."
    }

    /**
     * Submits only when all four fields are non-empty. Otherwise it shows a toast asking for the
     * code.
     */
    private fun onAttemptLogin() {
        if((!editText1.text.isNullOrEmpty() && !editText2.text.isNullOrEmpty() &&
                    !editText3.text.isNullOrEmpty() && !editText4.text.isNullOrEmpty())) {

            // Fields "1", "2", "3" and "4" join to "1234".
            password =  editText1.text.toString()+editText2.text.toString()+ editText3.text.toString()+ editText4.text.toString()
            val inputMethodManager: InputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden using the token of the content view's first child, or the
            // decor root's token when that child is missing.
            inputMethodManager.hideSoftInputFromWindow(
               (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(
                    0
                )?.windowToken ?: window.decorView.rootView.windowToken, 0
            )

            // Both dispatched values come from the same encryption call on the joined code. A null
            // result becomes an empty string.
            val encryptedPassword = EncryptionHelpers.handleEncryption(password) ?: ""

            val macAddress = EncryptionHelpers.handleEncryption(password) ?: ""

            store.dispatch(
                LoginState.Actions.AttemptLoginWithCredentials(
                    email = encryptedPassword,
                    password = macAddress
                )
            )

            return
        }

        val toast = Toast.makeText(this, "Please enter your code", Toast.LENGTH_SHORT)
        toast.show()
    }

    /**
     * A null state changes nothing. The progress dialog follows isAuthenticating, shown when true
     * and dismissed when false.
     */
    override fun newState(state: LoginState?) {
        loginState = state
        if(state?.isAuthenticating == true) {
            progressDialog.show()
        }

        if(state?.isAuthenticating == false) {
            progressDialog.dismiss()
        }

        if(state?.isAuthenticated == true) {
            runOnUiThread {

                val userType = prefs.userType
                // A userType of 3, 4 or 5 marks the profile as set up and opens MainActivity.
                // Every other value opens MainActivityAdmin.
                when(userType) {
                    3, 4, 5 -> {
                        prefs.hasSetupProfile = true

                        val intent = Intent(this, MainActivity::class.java)
                        // Clearing the task removes this login screen from the back stack of the
                        // new screen.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK

                        startActivity(intent)
                    }
                    else -> {
                        val intent = Intent(this, MainActivityAdmin::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK

                        startActivity(intent)
                    }
                }

                // After navigating, the flags, error and password on the received state object are
                // cleared.
                state?.isAuthenticated = false
                state?.isAuthenticating = false
                state?.errorMsg = null
                state?.password = null
            }
        }

        // The error banner appears only when a message exists and the state is not authenticated.
        if(state?.errorMsg != null) {
            runOnUiThread {
                if(state?.isAuthenticated == false) {
                    setErrorVisibility(state?.errorMsg, View.VISIBLE)
                }
            }
        }
    }
}
