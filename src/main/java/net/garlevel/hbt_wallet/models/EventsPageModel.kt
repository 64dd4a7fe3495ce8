/*
 * Holds one event record read from JSON, with Gson binding each property to the PascalCase key in
 * its @SerializedName annotation and nesting attached media as a list of MediaModel entries. Every
 * property is nullable, so callers must handle missing data.
 */
package net.garlevel.hbt_wallet.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use:
 * a key absent from the JSON keeps its default, while an explicit JSON null stores null. Only
 * imageId is var, so it alone can be reassigned after parsing.
 */
data class EventsPageModel(
    @SerializedName("EventId") val eventId: Int? = 0,
    @SerializedName("ImageId") var imageId : String? = null,
    @SerializedName("Description") val description: String? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("DateTimeStart") val dateTimeStart: String? = null,
    @SerializedName("DateTimeEnd") val dateTimeEnd: String? = null,
    @SerializedName("CategoryId") val categoryId: Int? = 0,
    @SerializedName("MaxPax") val maxPax: Int? = 0,
    @SerializedName("Surcharge") val surcharge: Float? = 0f,
    @SerializedName("PaymentTypeId") val paymentTypeId: Int? = 0,
    @SerializedName("Venue") val venue: String? = null,
    @SerializedName("Address") val address: String? = null,
    @SerializedName("Host") val host: String? = null,
    @SerializedName("IntendedForId") val intendedForId: Int? = 0,
    @SerializedName("CreatedByUserId") val createdByUserId: String? = null,
    @SerializedName("DateEventStart") val dateEventStart: String? = null,
    @SerializedName("DateEventEnd") val dateEventEnd: String? = null,
    @SerializedName("State") val state: String? = null,
    @SerializedName("IsVacancy") val isVacancy: Boolean? = true,
    @SerializedName("BookingCount") val bookingCount: Int? = 0,
    @SerializedName("VacancyCount") val vacancyCount: Int? = 0,
    @SerializedName("Category") val category : String? = null,
    @SerializedName("Link") val link : String? = null,
    @SerializedName("Media") val media : List<MediaModel>? = listOf()
)
