/*
 * One delivery line, carrying a deliveryLocalId alongside its own localId, nullable remoteId and
 * sync state.
 */
package app.delivery

data class DeliveryItem(
    val localId: String,
    val deliveryLocalId: String,
    val remoteId: Long?,
    val itemName: String,
    val quantity: Int,
    val condition: String,
    val notes: String?,
    val syncState: SyncState
)
