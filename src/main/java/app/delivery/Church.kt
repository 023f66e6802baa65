package app.delivery

/**
 * A church as the screens list it. Churches created on this phone keep a negative id until the
 * server has created them.
 */
data class Church(
    val id: Long,
    val name: String,
    val city: String,
    val country: String,
    val district: String,
    val membersNumber: Int?,
)
