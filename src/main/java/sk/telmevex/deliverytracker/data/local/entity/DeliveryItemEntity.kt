/*
 * Room table of items belonging to a delivery, keyed by a local string id. Each row points at its
 * parent delivery's localId, and the cascading foreign key deletes it along with that delivery.
 */
package sk.telmevex.deliverytracker.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import app.delivery.SyncState

/**
 * The index on deliveryLocalId lets lookups by parent and the cascade deletes find child rows
 * without scanning the whole table.
 */
@Entity(
    tableName = "delivery_items",
    foreignKeys = [
        ForeignKey(
            entity = DeliveryEntity::class,
            parentColumns = ["localId"],
            childColumns = ["deliveryLocalId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("deliveryLocalId")],
)
data class DeliveryItemEntity(
    @PrimaryKey val localId: String,
    val deliveryLocalId: String,
    val remoteId: Long?,
    val itemName: String,
    val quantity: Int,
    val condition: String,
    val notes: String?,
    val syncState: SyncState,
)
