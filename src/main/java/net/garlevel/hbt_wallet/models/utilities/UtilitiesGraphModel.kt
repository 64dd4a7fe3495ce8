package net.garlevel.hbt_wallet.models.utilities

import java.util.Date

/**
 * Carries the same fields as ReportMonthlyUtilityModel plus AmountPercentage and Unit; a field
 * added to the report model must be added here separately.
 */
data class UtilitiesGraphModel(
    val Amount: Float,
    val Consumption: Float,
    val MonthsLastReading: Float,
    val DatePaymentYear: Int,
    val DatePaymentMonth: Int,
    val RateType: Int,
    val AmountPercentage: Float,
    val Date: Date,
    val Unit: String
)

//Field	            Type	Description
//---------------------------------------------------------------------
//RateType	        integer	Rate Type (1=AC, 2=HC)
//Amount	        number	Amount of payment for that utility bill
//Consumption	    number	Consumption of utility for the month
//Date	            date	Date of reading
//AmountPercentage	number	Percentage value of the amount based on 12 value
//Unit	            string	Unit of measurement of the consumption
