/*
 * Holds the church fields to update, and any of them may be null.
 */
package sk.telmevex.deliverytracker.data.remote.dto

data class ChurchUpdatePayload(
    val members_number: Int?,
    val district: String?,
    val city: String?,
    val country: String?
)
