package app.delivery

/**
 * A church leader (contact). Leaders created on this phone keep a negative id until the server has
 * created them.
 */
data class Contact(
    val id: Long,
    val fullName: String,
    val phone: String,
    val email: String,
    val position: String,
    val churchId: Long,
    val churchName: String,
)
