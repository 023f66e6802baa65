/*
 * Turns a fetch input into the form used for fetching, using the integer passed at construction to
 * pick one conversion for every call. Each branch casts the input to the type it expects and
 * returns a ByteBuffer, File, String or Uri, or null when the input does not fit that conversion.
 * Only conversions 3 and 4 read the request's context.
 */
package app.decode

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import app.fetch.FetchUtils
import app.request.RequestConfig
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl

/** Maps a fetch input to the data type used for fetching; [type] selects the conversion. */
class UriMapper(val type: Int) {

    /**
     * The casts are unchecked, so an input of the wrong type for this mapper's conversion throws
     * ClassCastException.
     */
    fun decode(data: Any, config: RequestConfig): Any? {
        return when (type) {
            // Byte array -> ByteBuffer
            0 -> ByteBuffer.wrap(data as ByteArray)

            // Absolute file path URIs -> File
            1 -> {
                val uri = data as Uri
                if (!FetchUtils.isExcludedUri(uri)) {
                    val scheme = uri.scheme
                    if (scheme == null || scheme == ContentResolver.SCHEME_FILE) {
                        val path = uri.path.orEmpty()
                        // A path of just "/" has no segments, so it falls through to null.
                        if (path.isNotEmpty() && path[0] == '/' && uri.pathSegments.firstOrNull() != null) {
                            if (uri.scheme != ContentResolver.SCHEME_FILE) {
                                // With no scheme, the whole URI string is the path, so
                                // "/sdcard/a.jpg" becomes File("/sdcard/a.jpg").
                                return File(uri.toString())
                            }
                            uri.path?.let { return File(it) }
                        }
                    }
                }
                null
            }

            // HttpUrl -> String
            2 -> (data as HttpUrl).toString()

            // Resource id -> android.resource URI, only if the id resolves to an entry
            3 -> {
                val context = config.context
                val id = (data as Number).toInt()
                try {
                    // An unknown id throws NotFoundException; both that and a null name turn the
                    // result into null rather than an unusable URI.
                    if (context.resources.getResourceEntryName(id) == null) {
                        return null
                    }
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                Uri.parse("android.resource://${context.packageName}/$id")
            }

            // android.resource://package/type/name -> android.resource://package/id
            4 -> {
                val uri = data as Uri
                if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
                    val authority = uri.authority
                    // Only the type/name form with exactly two segments is rewritten; an id-only
                    // URI has one segment and returns null.
                    if (authority != null && !authority.isBlank() && uri.pathSegments.size == 2) {
                        val packageName = uri.authority.orEmpty()

                        // This throws if no package by that name is installed.
                        val resources = config.context.packageManager
                            .getResourcesForApplication(packageName)
                        val id = resources.getIdentifier(
                            uri.pathSegments[1],
                            uri.pathSegments[0],
                            packageName
                        )
                        // A lookup result of 0 means no match, so this throws
                        // IllegalStateException instead of returning a URI that cannot resolve.
                        check(id != 0) { "Invalid android.resource URI: $uri" }
                        return Uri.parse("android.resource://$packageName/$id")
                    }
                }
                null
            }

            // String -> Uri
            else -> Uri.parse(data as String)
        }
    }
}
