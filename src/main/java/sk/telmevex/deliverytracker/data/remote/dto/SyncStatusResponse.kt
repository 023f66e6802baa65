/*
 * Reports server time, the number of pending changes and an online flag.
 */
package sk.telmevex.deliverytracker.data.remote.dto

data class SyncStatusResponse(
    val serverTime: Long,
    val pendingChanges: Int,
    val isOnline: Boolean
)
