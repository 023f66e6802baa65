package app.request

import android.content.Context
import android.graphics.Bitmap
import app.display.PixelSize
import app.display.Scale
import okhttp3.Headers

/**
 * Configuration values of a single image request.
 */
data class RequestConfig(
    val context: Context,
    val config: Bitmap.Config,
    val size: PixelSize,
    val scale: Scale,

    val allowHardware: Boolean,

    val allowRgb565: Boolean,

    val allowInexactSize: Boolean,

    val headers: Headers,
    val tags: Tags,
    val parameters: Parameters,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
) {

}
