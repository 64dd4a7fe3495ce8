/*
 * Holds one dropdown entry as parsed by Gson, with each field mapped to a capitalised JSON key
 * through SerializedName. Every field is nullable with a null default, so missing keys stay null.
 */
package net.garlevel.hbt_wallet.components

import com.google.gson.annotations.SerializedName

data class DropDownModel(
    @SerializedName("DropDownId") val dropDownId: Int? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Value") val value: String? = null,
    @SerializedName("Description") val description: String? = null,
    @SerializedName("Category") val category: String? = null,
    @SerializedName("OrderId") val orderId: Int? = null,
    @SerializedName("IsDeleted") val isDeleted: Boolean? = null,
    @SerializedName("ParentId") val parentId: Int? = null,
    @SerializedName("IsChecked") val isChecked: Boolean? = null



)
