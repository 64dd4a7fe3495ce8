/*
 * Parses date strings in the server form or the card form "dd/MM/yyyy HH:mm:ss", and formats dates
 * with patterns chosen by DateTimeEnums through getFormatFromEnum. Each call builds its own
 * SimpleDateFormat, so no formatter instance is shared between calls or threads. Parsing and
 * formatting use the device's default time zone, except formatDateToLocale, which reads its input
 * as UTC.
 */
package net.garlevel.hbt_wallet.helpers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import net.garlevel.hbt_wallet.enums.DateTimeEnums

class DateTimeFormatters {
    companion object {
        /**
         * Reads the server pattern in the default zone and locale and throws ParseException on
         * input that does not match; an input ending "T14:30:00" with DATE_TIME gives "14:30".
         */
        fun formatDate(dateItem: String?, format: DateTimeEnums): String {
            val strDate = getFormat().parse(dateItem)
            val sdf = SimpleDateFormat(getFormatFromEnum(format), Locale.getDefault())
            return sdf.format(strDate)
        }

        /**
         * Same as formatDate but expects the card layout "dd/MM/yyyy HH:mm:ss".
         */
        fun formatDateCard(dateItem: String?, format: DateTimeEnums): String {
            val strDate = getCardFormat().parse(dateItem)
            val sdf = SimpleDateFormat(getFormatFromEnum(format), Locale.getDefault())
            return sdf.format(strDate)
        }

        fun formatCurrentDate(dateItem: Date?, format: DateTimeEnums): String {
            val sdf = SimpleDateFormat(getFormatFromEnum(format), Locale.getDefault())
            // A null date yields the literal "Invalid Date" instead of throwing.
            return dateItem?.let { sdf.format(it) } ?: "Invalid Date"
        }

        fun dateToString(date: Date, format: DateTimeEnums): String {
            val sdf = SimpleDateFormat(getFormatFromEnum(format), Locale.getDefault())
            return sdf.format(date)
        }

        /**
         * Parses in the calendar's default zone and formats in the default zone too, so the
         * wall-clock time passes through unshifted.
         */
        fun formatCurrentDateLocal(dateItem: String?, format: DateTimeEnums): String {
            val tz = Calendar.getInstance().timeZone
            val datetimeParserFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            datetimeParserFormat.timeZone = tz
            val strDate = datetimeParserFormat.parse(dateItem)
            val sdf = SimpleDateFormat(getFormatFromEnum(format))
            return sdf.format(strDate)
        }

        /**
         * The same formatter reads in UTC, then switches to the default zone, returning the server
         * pattern shifted to local time; at UTC+3, an input ending "T12:00:00" comes back ending
         * "T15:00:00".
         */
        fun formatDateToLocale(dateString: String): String {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",  Locale.ENGLISH)
            format.timeZone = TimeZone.getTimeZone("UTC")
            val date: Date = format.parse(dateString)
            format.timeZone = TimeZone.getDefault()
            return format.format(date)
        }

        /**
         * A new instance is returned on each call, so callers may change its zone without
         * affecting others.
         */
        fun getFormat(): SimpleDateFormat {
            return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        }

        fun getCardFormat(): SimpleDateFormat {
            return SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
        }

        /**
         * Uses the given pattern when supplied, otherwise the server pattern, both with the
         * default locale.
         */
        fun toDate(string: String, format: String? = null): Date = (if (format != null) SimpleDateFormat(
            format) else getFormat()).parse(string)

        /**
         * DATE_ISO and DATE_SERVER share one pattern, as do DATE_DATE_REDUCED and
         * DATE_SHORT_MONTH; any value not listed falls back to "dd MMMM yyyy".
         */
        fun getFormatFromEnum(enum: DateTimeEnums): String {
            return when (enum) {
                DateTimeEnums.DATE_DATETIME             -> "EEEE, dd MMMM yyyy | HH:mm"
                DateTimeEnums.DATE_TIME                 -> "HH:mm"
                DateTimeEnums.DATE_DATETIME_SHORT       -> "dd MMMM yyyy | HH:mm"
                DateTimeEnums.DATE_DATE_DAY             -> "EEEE, dd MMMM yyyy"
                DateTimeEnums.DATE_DAY_SHORT            -> "EEE dd"
                DateTimeEnums.DATE_DAY_MONTH            -> "dd MMM"
                DateTimeEnums.DATE_DAY                  -> "dd"
                DateTimeEnums.DATE_DATE_REVERSED        -> "yyyy-MM-dd"
                DateTimeEnums.DATE_REVERSED             -> "MM/dd/yyyy"
                DateTimeEnums.DATE_MONTH                -> "MM"
                DateTimeEnums.DATE_YEAR_MONTH           -> "yyyy-MM"
                DateTimeEnums.DATE_YEAR                 -> "yyyy"
                DateTimeEnums.DATE_DATE_REDUCED         -> "dd MMM yyyy"
                DateTimeEnums.DATE_CALENDER_SELECT      -> "MMMM yyyy"
                DateTimeEnums.DATE_CREDIT_CARD          -> "MM/yy"
                DateTimeEnums.DATE_SHORT_MONTH          -> "dd MMM yyyy"
                DateTimeEnums.DATE_ISO, DateTimeEnums.DATE_SERVER -> "yyyy-MM-dd'T'HH:mm:ss"
                else                                    -> "dd MMMM yyyy"
            }
        }
    }
}
