/*
 * Holds a sync result: a success flag, plus a nullable remote identifier and error text.
 */
package sk.telmevex.deliverytracker.data.remote.dto

data class DeliverySyncResponse(
    val success: Boolean,
    val remoteId: Long?,
    val error: String?
)
