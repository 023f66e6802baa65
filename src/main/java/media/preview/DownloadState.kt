/*
 * Immutable snapshot of one download: the saved path, progress in bytes against the total, and the
 * error and finished flags.
 */
package media.preview

data class DownloadState(val path: String? = null, val downloading: Boolean = false, val error: Boolean = false, val message: String? = null, val bytes: Long = 0L, val total: Long = 0L, val downloaded: Boolean = false) {
    /**
     * Prints under the name State.
     */
    override fun toString(): String =
        "State(path=$path, downloading=$downloading, error=$error, message=$message, bytes=$bytes, total=$total, downloaded=$downloaded)"
}
