package app.backup

import com.google.gson.JsonObject

/**
 * An archive that verifyOnly extracted under media/recovered/[archiveId]: its parsed
 * field-data.json, that file's SHA-256 and the problems found against the local data.
 */
class ArchiveRecovery(
    val archiveId: String,
    val archive: JsonObject,
    val sha256: String,
    val problems: List<String>,
)
