/*
 * Wraps a church update payload under a single church property.
 */
package sk.telmevex.deliverytracker.data.remote.dto

data class ChurchUpdateDto(
    val church: ChurchUpdatePayload
)
