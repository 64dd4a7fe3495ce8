/*
 * Lists five kinds of input field as plain enum constants that carry no data.
 */
package net.garlevel.hbt_wallet.enums

enum class InputTypes {
    TEXT,
    NUMBER,
    UPLOAD,
    DROP_DOWN,
    CREDIT_CARD,
}
