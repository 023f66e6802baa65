package app.syncstatus

/**
 * A server field conflict [id] on one record of type [name]: the values this phone proposed, the
 * server's current values at [revision], and the names of the conflicting fields.
 */
data class ConflictRecord(
    val id: Long,
    val name: String,
    val recordTypeId: Long,
    val revision: Long,
    val proposedValues: Map<String, String>,
    val serverValues: Map<String, String>,
    val conflict: Set<String>,
)
