/*
 * Room table of queued operations, each stored under a unique string key with a kind, a text
 * payload and a revision.
 */
package sk.telmevex.deliverytracker.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pending_operations")
data class PendingOperationEntity(
    @PrimaryKey val key: String,
    val kind: String,
    val payload: String,
    val deliveryLocalId: String?,
    val revision: Long,
    val lastError: String? = null,
)
