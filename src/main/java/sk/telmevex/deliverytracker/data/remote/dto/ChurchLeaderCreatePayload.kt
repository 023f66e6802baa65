/*
 * Describes a new church leader to send; Gson maps each camelCase property it annotates to a
 * snake_case key such as church_id or client_id, and clientMutationId defaults to null.
 */
package sk.telmevex.deliverytracker.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ChurchLeaderCreatePayload(
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    val phone: String?,
    val email: String?,
    @SerializedName("church_position") val churchPosition: String?,
    @SerializedName("church_id") val churchId: Long?,
    @SerializedName("client_id") val clientMutationId: String? = null,
)
