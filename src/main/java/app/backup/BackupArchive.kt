/*
 * Holds an unpacked archive's folder, parsed manifest, fingerprint and preview.
 */
package app.backup

import com.google.gson.JsonObject
import java.io.File

internal class BackupArchive(
    val directory: File,
    val manifest: JsonObject,
    val fingerprint: String,
    val preview: Preview,
)
