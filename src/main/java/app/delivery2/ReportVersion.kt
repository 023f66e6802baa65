/*
 * One report revision, with its change time and optional user and device ids.
 */
package app.delivery2

data class ReportVersion(
    val revision: Long,
    val changedAt: String,
    val userId: String?,
    val deviceId: String?
)
