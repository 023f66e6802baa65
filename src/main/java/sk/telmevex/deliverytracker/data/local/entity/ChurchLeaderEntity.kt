package sk.telmevex.deliverytracker.data.local.entity

/**
 * Holds churchName beside churchId; email may be omitted when constructing.
 */
data class ChurchLeaderEntity(
    val id: Long,
    val fullName: String,
    val phone: String,
    val position: String,
    val churchId: Long,
    val churchName: String,
    val email: String = "",
)
