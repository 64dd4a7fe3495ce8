/*
 * Lists date and time format choices as plain enum constants. No pattern string or other data is
 * attached to any of them.
 */
package net.garlevel.hbt_wallet.enums

enum class DateTimeEnums {
    DATE_ISO,
    DATE_DATETIME,
    DATE_DATETIME_SHORT,
    DATE_TIME,
    DATE_DATE,
    DATE_DATE_DAY,
    DATE_SERVER,
    DATE_CREDIT_CARD,
    DATE_DATE_REVERSED,
    DATE_DATE_REDUCED,
    DATE_DAY_MONTH,
    DATE_REVERSED,
    DATE_YEAR_MONTH,
    DATE_DAY_SHORT,
    DATE_DAY,
    DATE_MONTH,
    DATE_YEAR,
    DATE_SHORT_MONTH,
    DATE_CALENDER_SELECT,

}
