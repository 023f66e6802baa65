/*
 * Describes a new item; Gson serializes clientMutationId under the key client_id.
 */
package sk.telmevex.deliverytracker.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ItemCreatePayload(
    val name: String,
    val category: String?,
    @SerializedName("client_id") val clientMutationId: String? = null
)
