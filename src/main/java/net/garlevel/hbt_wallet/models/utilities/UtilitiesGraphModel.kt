package net.garlevel.hbt_wallet.models.utilities

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Carries the same fields as ReportMonthlyUtilityModel plus AmountPercentage and Unit; a field
 * added to the report model must be added here separately.
 */
data class UtilitiesGraphModel(
    @SerializedName("Amount") val amount: Float,
    @SerializedName("Consumption") val consumption: Float,
    @SerializedName("MonthsLastReading") val monthsLastReading: Float,
    @SerializedName("DatePaymentYear") val datePaymentYear: Int,
    @SerializedName("DatePaymentMonth") val datePaymentMonth: Int,
    @SerializedName("RateType") val rateType: Int,
    @SerializedName("AmountPercentage") val amountPercentage: Float,
    @SerializedName("Date") val date: Date,
    @SerializedName("Unit") val unit: String
)

//Field	            Type	Description
//---------------------------------------------------------------------
//RateType	        integer	Rate Type (1=AC, 2=HC)
//Amount	        number	Amount of payment for that utility bill
//Consumption	    number	Consumption of utility for the month
//Date	            date	Date of reading
//AmountPercentage	number	Percentage value of the amount based on 12 value
//Unit	            string	Unit of measurement of the consumption
