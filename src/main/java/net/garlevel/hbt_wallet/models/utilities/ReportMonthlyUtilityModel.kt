package net.garlevel.hbt_wallet.models.utilities

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * The payment period is kept as separate year and month integers, apart from Date, which records
 * when the meter was read.
 */
data class ReportMonthlyUtilityModel (
    @SerializedName("Amount") val amount: Float,
    @SerializedName("Consumption") val consumption: Float,
    @SerializedName("MonthsLastReading") val monthsLastReading: Float,
    @SerializedName("Date") val date: Date,
    @SerializedName("DatePaymentYear") val datePaymentYear: Int,
    @SerializedName("DatePaymentMonth") val datePaymentMonth: Int,
    @SerializedName("RateType") val rateType: Int)

//Field	            Type	Description
//---------------------------------------------------------------------
//RateType	        integer	Rate Type (1=AC, 2=HC)
//Amount	            number	Amount of payment for that utility bill
//Consumption	        number	Consumption of utility for the month
//MonthsLastReading	    number	Stand of meter
//Date	            date	Date of reading
