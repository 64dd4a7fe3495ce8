/*
 * Builds the description line shared by both row holders. Its form depends on the stored user type
 * and on which of the model's nullable fields are present.
 */
package net.garlevel.hbt_wallet.features.transport.controllers.list.viewholders

import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.models.transport.TransportModel

class TransportUtil {
    companion object {
        // User types 3, 4 and 5 see only the description, others also the property name
        fun getDescriptionText(item: TransportModel): String {
            return  if (listOf(3,4,5).contains(WatersportsApplication.prefs.userType)){
                // A missing description shows as "-".
                item.description ?: "-"
            }else {
                val description = item.description
                val propertyName = item.propertyName

                // For example, propertyName "A" with description "B" gives "A - B". If only one is
                // present, it is shown alone, and if neither is, the result is "-".
                when {
                    propertyName != null && description != null -> {
                        "$propertyName - $description"
                    }

                    propertyName == null && description != null -> {
                        description
                    }

                    propertyName != null && description == null -> {
                        propertyName
                    }

                    else -> {
                        "-"
                    }
                }
            }
        }
    }
}
