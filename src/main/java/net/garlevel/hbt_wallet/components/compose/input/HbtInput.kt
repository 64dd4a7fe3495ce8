/*
 * Wraps a Material OutlinedTextField in a composable whose text is owned by the caller, while a
 * remembered TextFieldValue keeps only the cursor and selection between recompositions. Each edit
 * passes a length check before it reaches onValueChange, and a rejected edit puts the caller's
 * text back with the cursor at its end. When the field gains focus it waits briefly and then asks
 * its parents to scroll it into view. An error message can sit below the field. The three lower
 * overloads map their own parameters onto the first function, and only the card form adds a step,
 * running onFormat before its callback.
 */
package net.garlevel.hbt_wallet.components.compose.input

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.theme.fontFamily
import net.garlevel.hbt_wallet.helpers.dpToSp

/**
 * The field always shows the caller's text, not its own state. If onValueChange does not lead the
 * caller to pass the new text back, the next recomposition shows the old text again. A null
 * enabled counts as enabled.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HbtInput(
    context : Context,
    label:String,
    text: String?,
    error:String?,
    phoneNumberError : String? = null,
    inputDrawable:Int?,
    canClear:Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    activeColor:Int?,
    onValueChange:(String) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onClick: () -> Unit,
    enabled:Boolean?,
    isError:Boolean?,
    modifier: Modifier,
    keyboardOptions : KeyboardOptions? = null,
    isDate:Boolean = false,
    isEmail:Boolean = false,
    showCancel : Boolean = true,
    textStyle: TextStyle? = null
) {
    // Created once per composition slot from the first text, with null read as empty. Later
    // changes to text do not reset it, so the cursor and selection last across recompositions.
    val textFieldValueState = remember { mutableStateOf(TextFieldValue(text = text.orEmpty())) }

    // Takes the caller's current text but keeps the stored selection and composition, so a value
    // changed from outside shows at once. The length check and the rollback both measure against
    // this value, not against the stored state.
    val textFieldValue = textFieldValueState.value.copy(text = text.orEmpty())

    // Remembered so that the instance attached in the modifier chain is the same one the focus
    // handler later asks to scroll.
    val bringIntoViewRequester = remember {
        BringIntoViewRequester()
    }
    // The scope belongs to this composition, so a scroll still waiting out its delay is cancelled
    // if the field leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    Column {
        // Paired with indication = null, taps on the field call onClick without a ripple.
        val interactionSource = remember { MutableInteractionSource() }

        // The caller's modifier comes first, so its size and padding apply outside the full-width,
        // clickable and focus modifiers added after it.
        OutlinedTextField(
            modifier = modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onClick() }
                )
                .bringIntoViewRequester(bringIntoViewRequester)
                .onFocusChanged {
                    // Only a gain of focus is handled, so onFocusChanged is only ever called with
                    // true, and losing focus reports nothing.
                    if (it.isFocused) {
                        onFocusChanged(it.isFocused)
                        // Give the keyboard time to appear before scrolling the field into view
                        coroutineScope.launch {
                            delay(300)
                            // Works because this same requester is attached to the field through
                            // bringIntoViewRequester in the chain above.
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
            enabled = enabled ?: true,
            value = textFieldValue,
            textStyle = textStyle ?: TextStyle(
                color = colorResource(id = R.color.black),
                fontSize = 16.dp.dpToSp()
            ),
            onValueChange = remember(textFieldValueState,text,onValueChange,textFieldValue) {{
                // Only edits that shorten the caller's text by at most one character beyond the
                // selected ones are accepted. For example, with "abcd" (4) and nothing selected, the
                // input "abc" passes because 3 > 2, but "ab" is rejected because 2 > 2 is false;
                // with "cd" selected, "ab" passes. An empty field gives a threshold of -2, so any
                // edit passes.
                if (it.text.length > (textFieldValue.text.length - 2 - textFieldValue.selection.length)) {
                    // The accepted value is stored with its own cursor and selection. The next
                    // recomposition keeps those while taking the text from the caller.
                    textFieldValueState.value=it
                    // Moving the cursor or changing the selection yields the same text, so the
                    // caller hears only of real edits. For example, tapping inside "abc" reports
                    // nothing.
                    if (text != it.text) onValueChange(it.text)
                }
                else {
                    // Replaces the stored value with the caller's text and a collapsed cursor
                    // after its last character, dropping the previous selection. For example,
                    // "abcd" gets the cursor at 4.
                    textFieldValueState.value=TextFieldValue(textFieldValue.text,TextRange(textFieldValue.text.length,textFieldValue.text.length))
                }

            }},
            label = { Text(label) },
            trailingIcon = {
                if (canClear == true)
                Row() {

                    // The email and date icons only decorate: they have no click handler and no
                    // content description. Like the clear button, they appear only when canClear
                    // is true.
                    if (isEmail==true) {
                        Icon(imageVector = Icons.Default.Email, contentDescription = null,tint = colorResource(id = R.color.black))
                    }
                    if (isDate==true) {
                        Icon(imageVector = Icons.Default.DateRange, contentDescription = null,tint = colorResource(id = R.color.black))
                    }
                    // The clear button needs non-empty caller text and showCancel. With null text
                    // it stays hidden.
                    if (text?.isNotEmpty() == true&&showCancel==true) {



                        // Clearing calls onValueChange("") directly and skips the length check
                        // above, which deletes at most one character beyond the selection.
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 8.dp, end = if (isDate==true) { 14.dp } else { 12.dp})
                                .clickable(onClick = {
                                    onValueChange("")
                                }),
                            tint = colorResource(id = R.color.black)
                        )

                    }

                }
            },

            isError = !error.isNullOrBlank() && text.isNullOrEmpty() || !phoneNumberError.isNullOrBlank() || isError==true,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                autoCorrect = false,
                keyboardType = keyboardType
            ),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                disabledTextColor = colorResource(
                    id = if (isError == true) {
                        // Disabled colours follow only the isError argument, not the combined rule
                        // given to the field. Material uses the disabled colours whenever the
                        // field is disabled, so a disabled field with an error message but isError
                        // not true keeps black text.
                        R.color.red
                    } else {
                        R.color.black
                    }
                ),
                cursorColor = colorResource(id = R.color.black),
                errorCursorColor = colorResource(id = R.color.red),
                focusedBorderColor = colorResource(id = R.color.black),
                unfocusedBorderColor = colorResource(id = R.color.black),
                disabledBorderColor = colorResource(
                    id = if (isError == true) {
                        // The border follows the same rule. When the field is enabled,
                        // errorBorderColor applies instead whenever the combined rule holds.
                        R.color.red
                    } else {
                        R.color.black
                    }
                ),
                errorBorderColor = colorResource(id = R.color.red),
                focusedLabelColor = colorResource(id = R.color.black),
                unfocusedLabelColor = colorResource(id = R.color.black),
                disabledLabelColor = MaterialTheme.colors.onSurface.copy(ContentAlpha.medium),
                errorLabelColor = colorResource(id = R.color.red),
                disabledPlaceholderColor = colorResource(
                    id = if (isError == true) {
                        R.color.red
                    } else {
                        R.color.black
                    }
                ),

                )
        )


        // The message shows whenever error is non-null, while the red frame needs it non-blank and
        // the text empty. So with error "Required" and text "x", the message appears under a black
        // border unless isError is true or phoneNumberError is non-blank.
        if (error != null) Text(
            text = error,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.red),
            fontSize = 14.dp.dpToSp(),
            fontWeight = FontWeight.Normal,
            style = TextStyle(fontFamily = fontFamily(), textAlign = TextAlign.End),


            )



    }
}

/**
 * The field as the billing address form calls it: value is the shown text, editable enables it,
 * textColorId is the active colour and onIconClick the tap. Placeholder, pre-action and visual
 * transformation have no part in the field above and are not shown.
 */
@Composable
fun HbtInput(
    context: Context,
    label: String,
    value: String?,
    placeholder: String?,
    showPreAction: Boolean?,
    keyboardType: KeyboardType,
    textColorId: Int,
    onValueChanged: (String) -> Unit,
    preActionClick: () -> Unit,
    onIconClick: () -> Unit,
    editable: Boolean,
    visualTransformation: Boolean,
    modifier: Modifier,
    keyboardOptions: KeyboardOptions?
) = HbtInput(context, label, value, null, inputDrawable = null, keyboardType = keyboardType, activeColor = textColorId,
    onValueChange = onValueChanged, onFocusChanged = {}, onClick = onIconClick, enabled = editable, isError = null,
    modifier = modifier, keyboardOptions = keyboardOptions)

/**
 * The field as the wire-transfer form calls it: hint is the label when no label is given, and
 * primaryColor the active colour. Blur, done and password have no part in the field above.
 */
@Composable
fun HbtInput(
    context: Context,
    hint: String,
    value: String?,
    error: String?,
    label: String?,
    keyboardType: KeyboardType = KeyboardType.Text,
    isPassword: Boolean = false,
    onBlur: () -> Unit,
    onDone: () -> Unit,
    primaryColor: Int,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    isError: Boolean,
    modifier: Modifier,
    keyboardOptions: KeyboardOptions? = null
) = HbtInput(context, label ?: hint, value, error, inputDrawable = null, keyboardType = keyboardType, activeColor = primaryColor,
    onValueChange = onValueChange, onFocusChanged = {}, onClick = {}, enabled = enabled, isError = isError,
    modifier = modifier, keyboardOptions = keyboardOptions)

/**
 * The field as the card deposit form calls it: each change passes through onFormat to
 * textOnValueChanged, hasNewError marks the field, borderColor is the active colour.
 */
@Composable
fun HbtInput(
    context: Context,
    label: String,
    error: String?,
    value: String?,
    keyboardType: KeyboardType,
    modifier: Modifier,
    borderColor: Int,
    onKeyboardDone: (() -> Unit)?,
    textOnValueChanged: (String) -> Unit,
    onFormat: (String) -> String,
    onValidate: () -> Unit,
    hasNewValue: Boolean,
    hasNewError: Boolean,
    keyboard: KeyboardOptions?
) = HbtInput(context, label, value, error, inputDrawable = null, keyboardType = keyboardType, activeColor = borderColor,
    onValueChange = { textOnValueChanged(onFormat(it)) }, onFocusChanged = {}, onClick = {}, enabled = true,
    isError = hasNewError, modifier = modifier, keyboardOptions = keyboard)
