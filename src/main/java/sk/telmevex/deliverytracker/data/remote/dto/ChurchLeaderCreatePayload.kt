package sk.telmevex.deliverytracker.data.remote.dto

/**
 * Every field is nullable, including church_id; client_id defaults to null when omitted.
 */
data class ChurchLeaderCreatePayload(
    val first_name: String?,
    val last_name: String?,
    val phone: String?,
    val email: String?,
    val church_position: String?,
    val church_id: Long?,
    val client_id: String? = null,
)
