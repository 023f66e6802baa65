/*
 * Holds a user's profile: name, email, and an optional avatar URL and id.
 */
package app.model

data class ApiUserProfile(
    val name: String,
    val email: String,
    val avatarUrl: String?,
    val userId: Long?
)
