package sk.telmevex.deliverytracker.data.remote.dto

/**
 * Only name is non-null; category must still be passed, but client_id may be omitted.
 */
data class ItemCreatePayload(
    val name: String,
    val category: String?,
    val client_id: String? = null
)
