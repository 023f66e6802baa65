package app.cachekey

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import app.request.RequestConfig

class ResourceCacheKeyer : AttachmentKeyTask {
    override fun key(data: Any, config: RequestConfig): String? {
        // Throws ClassCastException when data is not a Uri.
        val uri = data as Uri
        if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Non-resource URIs key on the URI string alone.
            return uri.toString()
        }
        // Include the current night mode so light/dark variants don't share a cache entry
        val configuration = config.context.resources.configuration
        // Masking keeps only the night bits, so other uiMode flags never split the key.
        val nightMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return uri.toString() + '-' + nightMode
    }
}
