package app.session

/**
 * Snapshot of the stored session state.
 *
 * - [active] — a token is stored.
 * - [canResume] — the stored session may be resumed.
 * - [dataOwnerId] — the user that owns the local data.
 * - [blockedReason] — non-null while the stored key was rejected or now
 *   belongs to another user.
 */
data class FieldSession(
    val active: Boolean,
    val canResume: Boolean,
    val userId: Long?,
    val dataOwnerId: Long?,
    val name: String,
    val blockedReason: String?,
)
