/*
 * Has the same fields as creating a leader, plus the id of the leader being updated.
 */
package app.model

data class ChurchLeaderUpdateRequest(
    val id: Long,
    val fullName: String,
    val phone: String,
    val email: String,
    val churchPosition: String?,
    val churchId: Long?,
    val churchName: String?
)
