package app.syncstatus

/**
 * A server field conflict on one record: the values this phone proposed, the server's current
 * values at [revision], and the names of the conflicting fields.
 */
data class ConflictRecord(
    val recordId: Long,
    val recordType: String,
    val recordTypeId: Long,
    val revision: Long,
    val property: Map<String, String>,
    val current: Map<String, String>,
    val conflict: Set<String>,
)
