/*
 * Checks an API key against the delivery server and keeps the onboarding step in memory.
 * verifyApiKey trims the key and sends it both as a bearer token and as a separate key argument to
 * each field-session path in turn. It maps the reply to a success carrying a profile, an
 * invalid-key result or an error message. Profile fields and server error text both come from a
 * breadth-first search of the JSON for the first non-blank string under known key names. The step
 * field is state shared across callers through savedStep and saveStep.
 */
package app.sync

import sk.telmevex.deliverytracker.data.remote.DeliveryApi
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import app.model.ApiUserProfile
import app.model.ErrorMessage
import app.model.InvalidKeyResult
import app.model.ProfileResult
import app.model.SessionDataStore
import app.model.SuccessResult
import java.io.IOException
import java.util.concurrent.CancellationException

class ApiKeyVerifier(
    private val deliveryApi: DeliveryApi,
) : SessionDataStore {
    /**
     * The onboarding step reached; kept for the life of the process, so a new onboarding view
     * model resumes there.
     */
    @Volatile
    private var step = 0

    override fun savedStep(): Int = step

    override fun saveStep(step: Int) {
        this.step = step
    }

    /**
     * A blank or whitespace-only key is rejected before any request is made, so the network is
     * never touched for empty input.
     */
    override suspend fun verifyApiKey(apiKey: String): ProfileResult {
        val cleanApiKey = apiKey.trim()
        if (cleanApiKey.isBlank()) {
            return InvalidKeyResult("Please enter your API key.")
        }

        val authHeader = "Bearer $cleanApiKey"
        var networkErrorOccurred = false

        // A 404 or an IOException moves on to the next path, and every other outcome returns at
        // once. The loop only ends normally when no path gave a usable answer.
        for (path in fieldSessionPaths) {
            try {
                val response = deliveryApi.getFieldSession(
                    path = path,
                    authorization = authHeader,
                    xApiKey = cleanApiKey,
                )
                if (response.isSuccessful) {
                    val root = response.body()?.takeIf { it.isJsonObject }?.asJsonObject
                    val data = root?.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
                    val fieldAccess = data?.get("field_access")
                    val id = data?.get("id")

                    // Both checks must pass. For example, {"data":{"field_access":true,"id":7}} is
                    // authorized, while an id of 0 or a missing field_access gives
                    // InvalidKeyResult. A non-numeric id makes asLong throw, which lands in the
                    // generic catch below.
                    val authorized = fieldAccess != null &&
                        fieldAccess.isJsonPrimitive &&
                        fieldAccess.asBoolean &&
                        id != null &&
                        id.isJsonPrimitive &&
                        id.asLong > 0L

                    return if (authorized) {
                        SuccessResult(extractProfile(response.body()))
                    } else {
                        InvalidKeyResult("Delivery-section access was not confirmed by the server.")
                    }
                }

                val statusCode = response.code()
                // A 404 is read as this path not existing on the server, so the next path is tried
                // instead of reporting a bad key.
                if (statusCode == 404) {
                    continue
                }

                val errorBody = response.errorBody()?.string()
                // Only 401 and 403 blame the key. Any other status is treated as a server-side
                // problem. In both cases the server's own message is preferred when one can be
                // found.
                return if (statusCode == 401 || statusCode == 403) {
                    InvalidKeyResult(parseErrorMessage(errorBody) ?: "Invalid API key. Please check it and try again.")
                } else {
                    ErrorMessage(parseErrorMessage(errorBody) ?: "We could not verify your API key right now.")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                // The failure is only recorded here, so a later path can still succeed. It affects
                // the final message only if no path answers.
                networkErrorOccurred = true
            } catch (e: Exception) {
                return ErrorMessage("The app could not process API verification. Please update the app or contact support.")
            }
        }

        // Reached only when every path returned 404 or threw an IOException.
        return if (networkErrorOccurred) {
            ErrorMessage("Network problem while verifying API key. Please try again.")
        } else {
            ErrorMessage("Verification endpoint is not available on the server.")
        }
    }

    companion object {
        private val fieldSessionPaths = listOf("api/v1/field_session")

        private val accessRequestPaths = listOf("api/v1/api_key_requests", "api/v1/api_keys/request", "api/v1/access_requests")

        private val nameKeys = setOf("name", "full_name", "fullname", "display_name")
        private val emailKeys = setOf("email", "mail", "email_address")
        private val avatarKeys = setOf("avatar_url", "avatarurl", "avatar", "image_url", "profile_photo_url", "photo_url")
        private val urlKeys = setOf("url", "href", "src", "original", "large", "medium")
        private val tokenKeys = setOf("token", "api_key", "apikey", "auth_token", "device_token")
        private val approvedKeys = setOf("approved", "authorized", "granted", "active")
        private val noticeKeys = setOf("message", "notice", "status", "detail")
        private val errorKeys = setOf("message", "error", "detail", "errors")

        private fun extractProfile(element: JsonElement?): ApiUserProfile {
            val name = findFirstValue(element, nameKeys).orEmpty()
            val email = findFirstValue(element, emailKeys).orEmpty()
            val avatar = findFirstValue(element, avatarKeys)?.takeIf { it.isNotBlank() }
            val resolvedName = when {
                name.isNotBlank() -> name
                email.isNotBlank() -> email.substringBefore("@").replace(".", " ").replace("_", " ")
                else -> "Field Worker"
            }.trim().ifBlank { "Field Worker" }

            val data = element?.takeIf { it.isJsonObject }?.asJsonObject?.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
            val userId = data?.get("id")?.takeIf { it.isJsonPrimitive }?.asLong

            return ApiUserProfile(resolvedName, email, avatar, userId)
        }

        // Breadth-first search for the first non-blank string stored under one of the given keys.
        private fun findFirstValue(element: JsonElement?, keys: Set<String>): String? {
            if (element == null || element.isJsonNull) return null
            val queue = ArrayDeque<JsonElement>()
            queue.add(element)
            while (queue.isNotEmpty()) {
                val current = queue.removeFirst()
                when {
                    current.isJsonObject -> {
                        // Keys are matched lowercased, so "Email" counts. An object under a
                        // matching key is searched for URL keys, so "avatar":{"url":"…"} yields
                        // the URL. The return inside this inline forEach exits findFirstValue
                        // itself.
                        current.asJsonObject.entrySet().forEach { (key, value) ->
                            if (key.lowercase() in keys) {
                                val candidate = when {
                                    value.isJsonPrimitive && value.asJsonPrimitive.isString -> value.asString.trim()
                                    value.isJsonObject -> findFirstValue(value, urlKeys).orEmpty()
                                    else -> ""
                                }
                                if (candidate.isNotBlank()) return candidate
                            }
                            if (value.isJsonObject || value.isJsonArray) queue.add(value)
                        }
                    }
                    // Array elements are queued so nested objects are searched. Primitives sitting
                    // directly in arrays are never matched.
                    current.isJsonArray -> current.asJsonArray.forEach { queue.add(it) }
                }
            }
            return null
        }

        /**
         * A null or blank body returns null, so the caller's default text is used. A body that is
         * not JSON, or that has no matching string, is returned trimmed as the message.
         */
        private fun parseErrorMessage(rawBody: String?): String? {
            if (rawBody.isNullOrBlank()) return null
            val parsed = runCatching { JsonParser.parseString(rawBody) }.getOrNull()
            val message = findFirstValue(parsed, errorKeys)
            return message ?: rawBody.trim()
        }
    }
}
