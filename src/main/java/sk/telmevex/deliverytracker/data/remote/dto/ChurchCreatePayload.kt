/*
 * Describes a new church to send; Gson writes churchMembersNumber and clientUid as members_number
 * and client_id, and clientUid defaults to null.
 */
package sk.telmevex.deliverytracker.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ChurchCreatePayload(
    val name: String,
    val country: String?,
    val district: String?,
    val city: String?,
    @SerializedName("members_number") val churchMembersNumber: Int?,
    @SerializedName("client_id") val clientUid: String? = null,
)
