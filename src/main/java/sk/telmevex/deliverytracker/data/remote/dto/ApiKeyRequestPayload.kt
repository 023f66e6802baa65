/*
 * Holds name, email, city and country; ApiKeyRequestDto nests it three times.
 */
package sk.telmevex.deliverytracker.data.remote.dto

data class ApiKeyRequestPayload(
    val name: String,
    val email: String,
    val city: String,
    val country: String,
)
