/*
 * Adds JSON and device headers to each outgoing request and attaches the stored token as both a
 * Bearer Authorization header and a device-token header. Each call reads the token and device id
 * synchronously from the preference flows. When this interceptor supplied the token, it records
 * the response status in the shared auth-error state. On 401 or 403 it also saves a blocked reason
 * for that token. A call that sets its own auth header keeps it, and its outcome is not tracked.
 */
package app.net

import android.util.Log
import app.session.AuthTokenStore
import app.session.SessionPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val devicePreferences: SessionPreferences,
    private val sessionState: AuthTokenStore
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // A missing token becomes "", and trimming means a whitespace-only token counts as absent.
        val authToken =
            runBlocking { devicePreferences.authToken.first().orEmpty().trim() }

        // A header that is present but blank is treated as not given, so the stored token still
        // applies.
        val explicitTokenHeader =
            originalRequest.header(HEADER_AUTH)?.takeIf { it.isNotBlank() } != null
        val explicitDeviceTokenHeader =
            originalRequest.header(HEADER_DEVICE_TOKEN)?.takeIf { it.isNotBlank() } != null

        val updatedRequest = originalRequest.newBuilder().apply {
            val hasBody = originalRequest.body != null
            // header() replaces any existing value, whereas addHeader on the next line appends a
            // second Accept value.
            if (!hasBody) {
                header("Content-Type", "application/json")
            }
            addHeader("Accept", "application/json")

            header(HEADER_DEVICE_ID, runBlocking { devicePreferences.deviceId.first().orEmpty() })
            val url = originalRequest.url.toString()

            // Log what we're actually sending
            if (authToken.isNotBlank() && !explicitTokenHeader && !explicitDeviceTokenHeader) {
                // Both headers carry the same token, and the log records only its length.
                header("Authorization", "Bearer $authToken")
                header(HEADER_DEVICE_TOKEN, authToken)
                Log.d(
                    "AuthInterceptor",
                    "authTokenLength=${authToken.length} url=${url}"
                )
            } else if (explicitTokenHeader || explicitDeviceTokenHeader) {
                Log.d("AuthInterceptor", "authTokenHeaderProvidedByCall url=${url}")
            } else {
                Log.d("AuthInterceptor", "authTokenLength=0 url=${url}")
            }
        }.build()

        val response = chain.proceed(updatedRequest)

        // Track auth success/failure
        if (authToken.isNotBlank() && !explicitTokenHeader && !explicitDeviceTokenHeader) {
            // Other status codes, such as 404 or 500, leave any earlier auth error in place.
            when (response.code) {
                401 -> {
                    sessionState.authError.value =
                        "API token rejected. Update your token in Settings. Local data is preserved."
                }
                403 -> {
                    sessionState.authError.value =
                        "Mission access denied. Ask an administrator to grant access."
                }
                in 200..299 -> {
                    // A successful call clears the message that an earlier 401 or 403 set.
                    sessionState.authError.value = null
                }
            }

            // The reason is stored with the rejected token, and the wording depends on which of
            // the two codes was returned.
            if (response.code == 401 || response.code == 403) {
                runBlocking {
                    devicePreferences.setBlockedReason(
                        authToken,
                        if (response.code == 401) {
                            "API access was revoked. Verify your personal token again."
                        } else {
                            "Mission access was revoked. Contact an administrator."
                        }
                    )
                }
            }
        }

        return response
    }

    private companion object {
        private const val HEADER_AUTH = "Authorization"
        private const val HEADER_DEVICE_TOKEN = "X-Device-Token"
        private const val HEADER_DEVICE_ID = "X-Field-Device-Id"
    }
}
