package sk.telmevex.deliverytracker.data.remote.dto

import com.google.gson.JsonElement

/**
 * Body of the churches list; churches is read as it comes (an array, or an object holding one).
 */
data class ChurchesResponse(
    val churches: JsonElement?
)
