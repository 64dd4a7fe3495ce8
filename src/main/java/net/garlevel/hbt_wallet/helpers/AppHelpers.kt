package net.garlevel.hbt_wallet.helpers

import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.reflect.full.memberProperties

/**
 * Uses the static type T, so properties only a subclass declares are left out.
 */
inline fun <reified T : Any> T.asMap(): Map<String, Any?> {
    val props = T::class.memberProperties
        .associateBy { it.name }
    return props.keys
        .associateWith { name -> props[name]?.get(this) }
}

object AppHelpers {
    /** A price in Turkish lira with two decimals; null counts as 0. */
    fun formatFloatToPrice(value: Float?): String = "₺ " + String.format(Locale.US, "%,.2f", value ?: 0F)

    fun getStartOfYear(date: Date): Date = bound(date, Calendar.DAY_OF_YEAR, false)

    fun getEndOfYear(date: Date): Date = bound(date, Calendar.DAY_OF_YEAR, true)

    fun getStartOfMonth(date: Date): Date = bound(date, Calendar.DAY_OF_MONTH, false)

    fun getEndOfMonth(date: Date): Date = bound(date, Calendar.DAY_OF_MONTH, true)

    /** The first or last millisecond of the year or month (by its day field) that holds the date. */
    private fun bound(date: Date, dayField: Int, end: Boolean): Date = Calendar.getInstance().run {
        time = date
        if (dayField == Calendar.DAY_OF_YEAR) set(Calendar.MONTH, if (end) Calendar.DECEMBER else Calendar.JANUARY)
        set(Calendar.DAY_OF_MONTH, if (end) getActualMaximum(Calendar.DAY_OF_MONTH) else 1)
        set(Calendar.HOUR_OF_DAY, if (end) 23 else 0)
        set(Calendar.MINUTE, if (end) 59 else 0)
        set(Calendar.SECOND, if (end) 59 else 0)
        set(Calendar.MILLISECOND, if (end) 999 else 0)
        time
    }
}
