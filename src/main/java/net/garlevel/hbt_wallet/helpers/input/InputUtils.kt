/*
 * Maps an app input type to the Compose keyboard options for a text field.
 */
package net.garlevel.hbt_wallet.helpers.input

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType

import net.garlevel.hbt_wallet.enums.InputTypes

class InputUtils {

  companion object {
    /**
     * Only TEXT and NUMBER are matched, and every other InputTypes value falls back to the text
     * keyboard.
     */
    fun getKeyboardTypeByInputType(type: InputTypes): KeyboardOptions {
      return when (type) {
        InputTypes.TEXT -> KeyboardOptions(keyboardType = KeyboardType.Text)
        InputTypes.NUMBER -> KeyboardOptions(keyboardType = KeyboardType.Number)
        else -> KeyboardOptions(keyboardType = KeyboardType.Text)
      }
    }
  }
}
