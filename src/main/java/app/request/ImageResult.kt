/*
 * Holds the outcome of an image request: its drawable, metadata, data source, optional transition
 * and key, and two flags. Equality and hashing cover all seven properties.
 */
package app.request

import android.graphics.drawable.Drawable

/**
 * The result of an image request.
 *
 * @param drawable The resulting [Drawable].
 */
class ImageResult(
    val drawable: Drawable,
    override val metadata: AttachmentDeleteAdapter,
    val dataSource: DataSource,
    val transition: Transition?,
    val key: String?,
    val isSampled: Boolean,
    val isPlaceholder: Boolean,
) : ImageResultBase() {

    /**
     * Two results are equal only when every property matches, each compared with its own equals.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other is ImageResult -> drawable == other.drawable &&
            metadata == other.metadata &&
            dataSource == other.dataSource &&
            transition == other.transition &&
            key == other.key &&
            isSampled == other.isSampled &&
            isPlaceholder == other.isPlaceholder
        else -> false
    }

    /**
     * Combines the seven hashes in declaration order with multiplier 31, so equal results hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + metadata.hashCode()
        result = 31 * result + dataSource.hashCode()
        // A null transition or key hashes to 0 through Kotlin's nullable hashCode.
        result = 31 * result + transition.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholder.hashCode()
        return result
    }
}
