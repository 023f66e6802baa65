/*
 * Immutable row of sync status with a title, detail, progress counters and an optional error.
 */
package app.sync

data class SyncEntry(
    val key: String,
    val kind: String,
    val title: String,
    val detail: String,
    val deliveryId: String? = null,
    val progress: Int = 0,
    val bytes: Long = 0L,
    val total: Long = 0L,
    val error: String? = null,
    val churchId: Long? = null,
)
