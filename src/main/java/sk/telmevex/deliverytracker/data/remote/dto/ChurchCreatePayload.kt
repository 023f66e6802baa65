package sk.telmevex.deliverytracker.data.remote.dto

/**
 * Only name is required here; client_id defaults to null when callers omit it.
 */
data class ChurchCreatePayload(
    val name: String,
    val country: String?,
    val district: String?,
    val city: String?,
    val members_number: Int?,
    val client_id: String? = null,
)
