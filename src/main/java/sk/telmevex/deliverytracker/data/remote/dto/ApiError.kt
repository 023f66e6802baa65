/*
 * Holds an error reply's numeric code, message and optional details text.
 */
package sk.telmevex.deliverytracker.data.remote.dto

data class ApiError(
    val code: Int,
    val message: String,
    val details: String?
)
