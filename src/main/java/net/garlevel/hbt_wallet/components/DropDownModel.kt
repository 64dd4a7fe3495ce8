package net.garlevel.hbt_wallet.components

/**
 * Every field is nullable with a default, so any subset may be given. Only Name is shown in the
 * picker.
 */
data class DropDownModel(
    val DropDownId: Int? = null,
    val Name: String? = null,
    val Value: String? = null,
    val Description: String? = null,
    val Category: String? = null,
    val OrderId: Int? = null,
    val IsDeleted: Boolean? = null,
    val ParentId: Int? = null,
    val IsChecked: Boolean? = null



)
