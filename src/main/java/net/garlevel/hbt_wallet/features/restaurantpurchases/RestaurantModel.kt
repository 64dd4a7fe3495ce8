/*
 * One restaurant purchase: its date, title, price and optional document id.
 */
package net.garlevel.hbt_wallet.features.restaurantpurchases

import java.util.Date
import java.util.UUID

data class RestaurantModel(
    val date:Date,
    val title:String,
    val documentId:UUID? = null,
    val price: Float,


    )
