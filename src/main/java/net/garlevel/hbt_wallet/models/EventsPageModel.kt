package net.garlevel.hbt_wallet.models

/**
 * Every field has a default, so an instance can be built with no arguments. Dates stay unparsed
 * strings. ImageId is the only var, so it alone can change after construction.
 */
data class EventsPageModel(
    val EventId: Int? = 0,
    var ImageId : String? = null,
    val Description: String? = null,
    val Name: String? = null,
    val DateTimeStart: String? = null,
    val DateTimeEnd: String? = null,
    val CategoryId: Int? = 0,
    val MaxPax: Int? = 0,
    val Surcharge: Float? = 0f,
    val PaymentTypeId: Int? = 0,
    val Venue: String? = null,
    val Address: String? = null,
    val Host: String? = null,
    val IntendedForId: Int? = 0,
    val CreatedByUserId: String? = null,
    val DateEventStart: String? = null,
    val DateEventEnd: String? = null,
    val State: String? = null,
    val IsVacancy: Boolean? = true,
    val BookingCount: Int? = 0,
    val VacancyCount: Int? = 0,
    val Category : String? = null,
    val Link : String? = null,
    val Media : List<MediaModel>? = listOf()
)
