package sk.telmevex.deliverytracker.data.remote.dto

/**
 * A church record with id, name, and optional city and country.
 */
data class ChurchDto(
    val id: Long,
    val name: String,
    val city: String?,
    val country: String?,
)
