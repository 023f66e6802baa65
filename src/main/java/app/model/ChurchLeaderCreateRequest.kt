/*
 * Carries a new church leader's contact details, optionally linked to a church by id or name.
 */
package app.model

data class ChurchLeaderCreateRequest(
    val fullName: String,
    val phone: String,
    val email: String,
    val churchPosition: String?,
    val churchId: Long?,
    val churchName: String?
)
