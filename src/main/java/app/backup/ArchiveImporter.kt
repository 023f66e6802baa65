/*
 * Extracts a recovery zip into a fresh directory under the app's files, checks its field-data.json
 * against the current account and database, and later copies its rows into the local tables.
 * verifyOnly must run first: it leaves the extracted files in place and returns an ArchiveRecovery
 * whose archive and archiveId import then uses. Every row goes through migrateRow in both the
 * check and the import, so the columns the check sees are the ones written. Imports run under the
 * sync lock and inside one Room transaction, so either every table is written or none is.
 */
package app.backup

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.StatFs
import androidx.room.withTransaction
import app.session.SessionPreferences
import app.sync.DeliverySyncManager
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FilterInputStream
import java.io.InputStream
import java.security.DigestInputStream
import java.security.MessageDigest
import java.util.UUID
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase

/** Verifies recovery archives against the local database and imports them. */
class ArchiveImporter(internal val context: Context, internal val database: DeliveryDatabase, internal val preferences: SessionPreferences, private val sync: DeliverySyncManager) {
    internal suspend fun unpackArchive(input: InputStream): BackupArchive = withContext(Dispatchers.IO) {
        val scratch = File(context.cacheDir, "recovery-${UUID.randomUUID()}")
        scratch.mkdirs()
        try {
            val temporaryArchive = File(scratch, "archive.zip")
            val digest = MessageDigest.getInstance("SHA-256")
            DigestInputStream(input, digest).use { observed ->
                temporaryArchive.outputStream().use {
                    // Keep 50 MB of free space on the device
                    copyWithLimit(observed, it, StatFs(scratch.path).availableBytes - 50L * 1024 * 1024)
                }
            }
            // Lowercase hex with two digits per byte gives 64 characters for SHA-256.
            val archiveSha256 = digest.digest().joinToString("") { "%02x".format(it) }
            val entries = File(scratch, "entries").apply { mkdirs() };val names = linkedSetOf<String>()
            val freeBytes = StatFs(scratch.path).availableBytes - 50L * 1024 * 1024;var remainingBytes = freeBytes
            ZipInputStream(temporaryArchive.inputStream()).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    // Directories and repeated names are rejected, and the archive is capped at
                    // 50,001 entries in total.
                    require(!entry.isDirectory && names.add(entry.name) && names.size <= 50_001) { "Invalid or repeated archive entry" }
                    require(entry.name == "field-data.json" || entry.name.startsWith("media/")) { "Unexpected archive content" }
                    val output = File(entries, entry.name)
                    // canonicalPath resolves "..", so "media/../../x" fails, and the trailing
                    // separator keeps a sibling such as "entries2" from matching.
                    require(output.canonicalPath.startsWith(entries.canonicalPath + File.separator)) { "Unsafe archive path" }
                    output.parentFile?.mkdirs()
                    // field-data.json is also capped at 32 MB (33,554,432 bytes), since it is
                    // later read whole with readText.
                    val maximum = if (entry.name == "field-data.json") minOf(32L * 1024 * 1024, remainingBytes) else remainingBytes
                    // All entries draw from one budget: free space less 50 MB, reduced by the byte
                    // count each copy returns.
                    output.outputStream().use { remainingBytes -= copyWithLimit(zip, it, maximum) }
                    zip.closeEntry()
                }
            }
            temporaryArchive.delete()
            val data = JsonParser.parseString(File(entries, "field-data.json").readText()).asJsonObject
            // A missing schema_version gives null, which is not in the set, so the archive is
            // rejected.
            require(data.get("schema_version")?.asInt in setOf(11, 12)) { "This recovery archive uses an unsupported database version" }
            val mapping = data.getAsJsonArray("file_map") ?: error("Archive has no file map")
            val declaredFiles = buildSet {
                add("field-data.json")
                val original = mutableSetOf<String>()
                mapping.forEach { item ->
                    val mediaFile = item.asJsonObject
                    require(original.add(mediaFile.get("local_path").asString)) { "Repeated original file path" }
                    val archivePath = mediaFile.get("archive_path").asString
                    require(archivePath.startsWith("media/")) { "Invalid media file path" }
                    require(add(archivePath) && archivePath in names) { "Missing or repeated media file" }
                    val imported = File(entries, archivePath)
                    // byte_size and sha256 are optional, and each is checked only when present.
                    mediaFile.get("byte_size")?.let { require(it.asLong == imported.length()) { "File length does not match archive manifest" } }
                    mediaFile.get("sha256")?.let { require(it.asString == hashFile(File(entries, archivePath))) { "File checksum does not match archive manifest" } }
                }
            }
            // With the per-item archive_path check, every unpacked file is listed exactly once and
            // every listed file exists.
            require(names == declaredFiles) { "Archive contains unlisted files" }
            val sourceUser = data.get("source_user_id")?.takeUnless { it.isJsonNull }?.asLong
            val mappedPaths = mapping.map { it.asJsonObject.get("local_path").asString }.toSet()
            val missingFiles = collectLocalMediaPaths(data).count { it !in mappedPaths }
            val installationTimestamps = validateArchive(data, archiveSha256)
            BackupArchive(
                scratch,
                data,
                archiveSha256,
                Preview(
                    data.getAsJsonArray("deliveries").size(),
                    data.getAsJsonArray("attachments").size(),
                    missingFiles,
                    mapping.size(),
                    mapping.sumOf { File(entries, it.asJsonObject.get("archive_path").asString).length() },
                    sourceUser,
                    installationTimestamps,
                    sourceUser == null,
                ),
            )
        } catch (failure: Exception) {
            // Only failures remove scratch; on success it stays alive inside the returned
            // BackupArchive.
            scratch.deleteRecursively()
            throw failure
        }
    }

    /**
     * The extraction directory is named by a random UUID, so each verification gets its own
     * folder; it is deleted only on failure, because import later points media paths into it.
     */
    suspend fun verifyOnly(input: InputStream) = withContext(Dispatchers.IO) {
        val archiveId = UUID.randomUUID().toString()
        val recoveredDir = File(context.filesDir, "media/recovered/$archiveId").apply { mkdirs() }
        try {
            ZipInputStream(input).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    if (!entry.isDirectory) {
                        // Entry names are resolved under recoveredDir before anything is written,
                        // so an entry that would land outside it aborts the whole verification.
                        val target = resolveRecoveryFile(recoveredDir, entry.name)
                        target.parentFile?.mkdirs()
                        // The limit is the free space measured when each entry starts, and it is
                        // checked against that entry's own byte count.
                        FileOutputStream(target).use { output -> copyWithLimit(zip, output, context.filesDir.usableSpace) }
                    }
                    entry = zip.nextEntry
                }
            }
            val archiveFile = File(recoveredDir, "field-data.json")
            val archive = JsonParser.parseString(archiveFile.readText()).asJsonObject
            val archivedPaths = archive.getAsJsonArray("file_map").map { it.asJsonObject.get("local_path").asString }.toSet()
            // Media paths that rows reference but file_map does not list are reported as problems,
            // not errors, so the caller can still choose to import.
            val problems = validateArchive(archive, archiveId) + (collectLocalMediaPaths(archive) - archivedPaths).map { "Missing media file: $it" }
            // The hash covers only the extracted field-data.json, as lowercase hex.
            ArchiveRecovery(archiveId, archive, hashFile(archiveFile), problems)
        } catch (error: Throwable) {
            // Any failure, including a malformed archive, removes the partial extraction before
            // rethrowing.
            recoveredDir.deleteRecursively()
            throw error
        }
    }

    suspend fun import(recovery: ArchiveRecovery, overwrite: Boolean) {
        // TABLES order decides insert order; CONFLICT_REPLACE overwrites a local row with the same
        // key, while CONFLICT_IGNORE keeps the local row and drops the archived one.
        sync.runExclusive {
            database.withTransaction {
                for (table in TABLES) {
                    for (rawRow in recovery.archive.getAsJsonArray(table)) {
                        val row = migrateRow(table, rawRow.asJsonObject, recovery.archive, recovery.archiveId)
                        val values = ContentValues().apply {
                            // Every non-null JSON value is stored through its string form, leaving
                            // type conversion to the column.
                            row.entrySet().forEach { (key, value) -> if (value.isJsonNull) putNull(key) else put(key, value.asString) }
                        }
                        database.openHelper.writableDatabase.insert(table, if (overwrite) SQLiteDatabase.CONFLICT_REPLACE else SQLiteDatabase.CONFLICT_IGNORE, values)
                    }
                }
            }
        }
    }

    /** Restores an unpacked archive under the sync lock, so no sync step runs while rows are written. */
    internal suspend fun runSyncStep(archive: BackupArchive, confirmOwner: Boolean) {
        sync.runExclusive { RecoveryRunner(this, archive, confirmOwner).run() }
    }

    /** Returns the conflicts between the archive and the local data; throws if the archive is malformed. */
    internal suspend fun validateArchive(archive: JsonObject, archiveId: String): List<String> {
        val session = preferences.sessionFlow.first()
        // An archive without source_user_id, or with a null one, skips the account check.
        val sourceUserId = archive.get("source_user_id")?.takeUnless { it.isJsonNull }?.asLong
        val problems = mutableListOf<String>()
        if (sourceUserId != null && session.userId != sourceUserId) problems += "Archive belongs to another account"
        for (table in TABLES) {
            // A missing table array throws IllegalStateException; a row whose columns differ from
            // the table's in any way throws IllegalArgumentException, so only format errors throw
            // and data differences become problems.
            val rows = checkNotNull(archive.getAsJsonArray(table)) { "Archive is missing $table" }
            val columns = getTableColumns(table).map { it.name }.toSet()
            for (rawRow in rows) {
                val row = migrateRow(table, rawRow.asJsonObject, archive, archiveId)
                require(row.keySet() == columns) { "Archive table $table has an unexpected format" }
                val existing = findExistingRow(row, table)
                // A conflict is any local column whose string value differs from the archived one;
                // null matches JSON null. For example, local quantity "5" against archived "6"
                // adds a problem labelled with the row's first value.
                if (existing != null && existing.any { (key, value) -> value != row.get(key)?.takeUnless { it.isJsonNull }?.asString }) {
                    problems += "$table: ${row.entrySet().first().value}"
                }
                // A delivery with the same remoteId but another localId would otherwise be
                // imported as a second copy of one server record.
                if (table == "deliveries" && !row.get("remoteId").isJsonNull) {
                    val delivery = database.deliveryDao().getByRemoteId(row.get("remoteId").asLong)
                    if (delivery != null && delivery.localId != row.get("localId").asString) problems += "Delivery already exists with a different local identity"
                }
            }
        }
        return problems.toList()
    }

    /**
     * Counts bytes before writing, so the chunk that crosses the limit is never written: with a
     * limit of 100000, the second 65536-byte read brings the total to 131072 and throws.
     */
    private fun copyWithLimit(input: FilterInputStream, output: FileOutputStream, limit: Long): Long {
        val buffer = ByteArray(65536)
        var total = 0L
        while (true) {
            val read = input.read(buffer)
            // A negative read marks the end of the current zip entry, not of the whole archive.
            if (read < 0) return total
            total += read
            if (total > limit) throw IllegalStateException("Archive is too large for available storage")
            output.write(buffer, 0, read)
        }
    }

    internal fun hashFile(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(65536)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        // Each byte becomes two hex digits, giving a 64-character string.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /** Local media paths referenced by archived rows, excluding remote URLs. */
    private fun collectLocalMediaPaths(archive: JsonObject): Set<String> = TABLES.flatMap { table ->
        archive.getAsJsonArray(table)?.flatMap { row ->
            listOf("localPath", "notesAudioLocalPath").mapNotNull { column ->
                row.asJsonObject.get(column)?.takeUnless { it.isJsonNull }?.asString
                    ?.takeUnless { it.startsWith("http://") || it.startsWith("https://") }
            }
        } ?: emptyList()
    }.toSet()

    internal fun getTableColumns(table: String): List<Column> =
        database.openHelper.writableDatabase.query("PRAGMA table_info(`$table`)").use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                    val type = cursor.getString(cursor.getColumnIndexOrThrow("type"))
                    val pk = cursor.getInt(cursor.getColumnIndexOrThrow("pk"))
                    add(Column(name, type, pk))
                }
            }
        }

    /** Looks up the local row with the same primary key as [row]; null when there is none. */
    internal fun findExistingRow(row: JsonObject, table: String): Map<String, String?>? {
        // Key columns are ordered by their primary-key position so a composite key builds a stable
        // WHERE clause.
        val keys = getTableColumns(table).filter { it.primary > 0 }.sortedBy { it.primary }
        // A table without a primary key, or a row missing any key column, cannot be matched and
        // aborts validation.
        if (keys.isEmpty() || !keys.all { row.has(it.name) }) throw IllegalArgumentException("Archive row has no valid identity")
        val sql = "SELECT * FROM `$table` WHERE " + keys.joinToString(" AND ") { "`${it.name}` = ?" }
        val args = keys.map { row.get(it.name).asString }
        return database.openHelper.writableDatabase.query(sql, args.toTypedArray()).use { cursor ->
            if (!cursor.moveToFirst()) {
                null
            } else {
                cursor.columnNames.associateWith { column ->
                    val index = cursor.getColumnIndexOrThrow(column)
                    if (cursor.isNull(index)) null else cursor.getString(index)
                }
            }
        }
    }

    /**
     * The deep copy keeps the parsed archive unchanged, so validation and import can each migrate
     * the same rows again.
     */
    internal fun migrateRow(table: String, row: JsonObject, archive: JsonObject, archiveId: String): JsonObject {
        val migrated = row.deepCopy()
        // Archives with schema version 11 lack these columns; fill them with null.
        if (archive.get("schema_version").asInt == 11) {
            val addedColumns = when (table) {
                "deliveries" -> listOf("gpsAccuracyMeters", "gpsCapturedAt", "gpsStatus")
                "attachments" -> listOf("gpsLatitude", "gpsLongitude", "gpsAccuracyMeters", "gpsCapturedAt", "gpsStatus", "capturedAt")
                else -> emptyList()
            }
            for (column in addedColumns) {
                if (!migrated.has(column)) migrated.add(column, JsonNull.INSTANCE)
            }
        }
        val recoveredDir = File(context.filesDir, "media/recovered/$archiveId")
        // Maps each archived local_path to the extracted file named by its archive_path, checked
        // to stay inside the recovery directory.
        val fileMap = archive.getAsJsonArray("file_map").associate { element ->
            element.asJsonObject.get("local_path").asString to resolveRecoveryFile(recoveredDir, element.asJsonObject.get("archive_path").asString).path
        }
        for (column in listOf("localPath", "notesAudioLocalPath")) {
            val value = migrated.get(column)?.takeUnless { it.isJsonNull } ?: continue
            migrated.addProperty(column, remapPath(fileMap, recoveredDir, value.asString))
        }
        // Media-transfer records keep a JSON document in value, so its uploadPath is remapped the
        // same way and the document is stored back as text.
        if (table == "sync_metadata" && migrated.get("key").asString.startsWith("media-transfer-")) {
            val transfer = JsonParser.parseString(migrated.get("value").asString).asJsonObject
            transfer.get("uploadPath")?.takeUnless { it.isJsonNull }?.let { uploadPath ->
                transfer.addProperty("uploadPath", remapPath(fileMap, recoveredDir, uploadPath.asString))
            }
            migrated.addProperty("value", transfer.toString())
        }
        return migrated
    }

    /** Maps an archived local path to its recovered file; unknown paths get a placeholder name. */
    private fun remapPath(fileMap: Map<String, String>, directory: File, path: String): String {
        if (path.startsWith("http://") || path.startsWith("https://")) return path
        // The placeholder name is derived from the path's SHA-256, so the same unknown path always
        // maps to the same file name.
        return fileMap[path] ?: File(
            directory,
            "missing-" + MessageDigest.getInstance("SHA-256").digest(path.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) },
        ).path
    }

    companion object {
        internal fun resolveRecoveryFile(directory: File, name: String): File {
            val file = File(directory, name)
            // Appending the separator makes the file sit strictly inside the directory: the directory
            // itself, a sibling such as "abc2" beside "abc", or a name like "../x" all throw.
            if (!file.canonicalPath.startsWith(directory.canonicalPath + File.separator)) {
                throw IllegalArgumentException("Unsafe recovery file path")
            }
            return file
        }

        /**
         * Validation and import both walk tables in this order.
         */
        val TABLES = listOf(
            "churches", "church_leaders", "equipment_items", "deliveries",
            "delivery_items", "attachments", "audio_answers", "delivery_item_quantities_cache", "pending_operations",
            "sync_metadata",
        )
    }
}
