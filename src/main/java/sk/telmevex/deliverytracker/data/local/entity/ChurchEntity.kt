package sk.telmevex.deliverytracker.data.local.entity

/**
 * membersNumber is nullable, so an unknown count stays distinct from zero.
 */
data class ChurchEntity(
    val id: Long,
    val name: String,
    val city: String,
    val country: String,
    val district: String,
    val membersNumber: Int?,
)
