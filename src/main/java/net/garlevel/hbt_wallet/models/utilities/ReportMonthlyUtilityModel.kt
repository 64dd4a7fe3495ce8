package net.garlevel.hbt_wallet.models.utilities

import java.util.Date

/**
 * The payment period is kept as separate year and month integers, apart from Date, which records
 * when the meter was read.
 */
data class ReportMonthlyUtilityModel (
    val Amount: Float,
    val Consumption: Float,
    val MonthsLastReading: Float,
    val Date: Date,
    val DatePaymentYear: Int,
    val DatePaymentMonth: Int,
    val RateType: Int)

//Field	            Type	Description
//---------------------------------------------------------------------
//RateType	        integer	Rate Type (1=AC, 2=HC)
//Amount	            number	Amount of payment for that utility bill
//Consumption	        number	Consumption of utility for the month
//MonthsLastReading	    number	Stand of meter
//Date	            date	Date of reading
