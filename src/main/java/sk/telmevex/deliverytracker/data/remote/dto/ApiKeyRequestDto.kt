package sk.telmevex.deliverytracker.data.remote.dto

/**
 * DTO pre vyziadanie API kluca.
 *
 * Telo obsahuje udaje priamo aj v troch vnorenych payloadoch
 * (api_key_request, access_request, user).
 */
data class ApiKeyRequestDto(
    val name: String,
    val email: String,
    val city: String,
    val country: String,
    val api_key_request: ApiKeyRequestPayload,
    val access_request: ApiKeyRequestPayload,
    val user: ApiKeyRequestPayload,
)
