/*
 * Raises the read and write timeouts to five minutes for media transfer endpoints only. Other
 * requests pass through with the client's defaults.
 */
package app.net

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

class MediaTimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // "/api/v1/delivery_item_media/" matches after trimming, but
        // "/api/v1/delivery_item_media/5" does not, while any path under the uploads prefix
        // matches.
        val isMediaTransferRequest =
            request.url.encodedPath.trimEnd('/') == "/api/v1/delivery_item_media" ||
                request.url.encodedPath.startsWith("/api/v1/delivery_media_uploads")

        val updatedChain = if (isMediaTransferRequest) {
            chain
                .withWriteTimeout(5, TimeUnit.MINUTES)
                .withReadTimeout(5, TimeUnit.MINUTES)
        } else {
            chain
        }
        return updatedChain.proceed(request)
    }
}
