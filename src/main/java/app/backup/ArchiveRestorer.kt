/*
 * Restores a backup archive into the local database and app storage. It first checks that a
 * session is active and matches the archive's owner, and that older archives carry an owner
 * confirmation. Then, inside one Room transaction, it rejects archives whose records conflict with
 * existing ones, copies media into a fingerprint-named recovery folder and inserts table rows not
 * already present. If anything throws, the transaction rolls back the rows and the files copied
 * during this call are deleted.
 */
package app.backup

import android.os.StatFs
import androidx.room.withTransaction
import java.io.File
import kotlinx.coroutines.flow.first

internal class ArchiveRestorer(
    private val owner: ArchiveImporter,
    private val archive: BackupArchive,
    private val confirmOwner: Boolean,
) {
    suspend fun restore() {
        val session = owner.preferences.sessionFlow.first()
        val sessionUserId = session.userId
        // A session with a null user ID is treated like an inactive one, and nothing is changed.
        if (!session.active || sessionUserId == null) {
            throw IllegalStateException("Verify your original account before restoring data.")
        }
        // A null sourceOwner skips this comparison.
        archive.preview.sourceOwner?.let {
            if (it != sessionUserId) {
                throw IllegalStateException("Archive belongs to a different account. Existing phone data was not changed.")
            }
        }
        if (archive.preview.legacy && !confirmOwner) {
            throw IllegalStateException("Confirm that this older archive belongs to the signed-in account.")
        }
        // Holds only files newly written by this call, so the cleanup in the catch never deletes
        // recovered files that already existed.
        val copiedFiles = mutableListOf<File>()
        try {
            owner.database.withTransaction {
                val manifestNow = archive.manifest
                val fingerprintNow = archive.fingerprint
                // Validation runs inside the transaction, so the conflict check and the inserts
                // see the same database state.
                val existingConflicts = owner.validateArchive(manifestNow, fingerprintNow)
                if (existingConflicts.isNotEmpty()) {
                    throw IllegalStateException(
                        "Existing records differ: ${existingConflicts.take(3).joinToString()}. " +
                            "No records were replaced."
                    )
                }
                val recoveryRoot = File(owner.context.filesDir, "media/recovered/$fingerprintNow")
                val entries = manifestNow.getAsJsonArray("file_map")
                // For example, with preview.bytes at 10 MiB, more than 62,914,560 bytes must be
                // free.
                val availableBytes = StatFs(owner.context.filesDir.path).availableBytes
                // Keep a 50 MiB safety margin on top of the archive size
                check(availableBytes > archive.preview.bytes + 50L * 1024L * 1024L) {
                    "Not enough free space to restore safely"
                }
                entries.forEach { element ->
                    val entry = element.asJsonObject
                    val archivePath = entry["archive_path"].asString
                    val source = File(archive.directory, "entries/$archivePath")
                    val target = ArchiveImporter.resolveRecoveryFile(recoveryRoot, archivePath)
                    target.parentFile?.mkdirs()
                    // An existing target is reused only if its hash equals the source's. It is not
                    // added to copiedFiles, so a failed restore leaves it in place.
                    if (target.exists()) {
                        check(owner.hashFile(target) == owner.hashFile(source)) {
                            "A recovered file already exists with different content"
                        }
                    } else {
                        // Copying to a .partial file and then renaming means the target path only
                        // ever holds a complete copy, which the exists() check above relies on.
                        val temporary = File(target.path + ".partial")
                        try {
                            source.inputStream().use { input ->
                                temporary.outputStream().use { output -> input.copyTo(output) }
                            }
                            // renameTo reports failure by returning false, so it is turned into an
                            // exception that reaches the catch and removes the partial file.
                            check(temporary.renameTo(target)) { "Check failed." }
                            copiedFiles += target
                        } catch (error: Throwable) {
                            temporary.delete()
                            throw error
                        }
                        // After a successful rename the temporary path no longer exists, so this
                        // delete does nothing.
                        temporary.delete()
                    }
                }
                ArchiveImporter.TABLES.forEach { table ->
                    manifestNow.getAsJsonArray(table).forEach { element ->
                        val source = element.asJsonObject
                        val row = owner.migrateRow(table, source, manifestNow, fingerprintNow)
                        // return@forEach skips only this row. A matching existing row is left as
                        // it is, not updated.
                        if (owner.findExistingRow(row, table) != null) return@forEach
                        val columns = owner.getTableColumns(table)
                        // Every column of the table is listed, so keys missing from the migrated
                        // row are bound as NULL below.
                        val sql = "INSERT INTO `$table` (" +
                            columns.joinToString { column -> column.quotedName } +
                            ") VALUES (" +
                            columns.joinToString { column -> column.placeholder } +
                            ")"
                        val statement = owner.database.openHelper.writableDatabase.compileStatement(sql)
                        // SQLite bind indexes start at 1, hence index + 1.
                        columns.forEachIndexed { index, column ->
                            val value = row[column.name]
                            if (value == null || value.isJsonNull) {
                                statement.bindNull(index + 1)
                            } else if (column.type.contains("INT", ignoreCase = true)) {
                                statement.bindLong(index + 1, value.asLong)
                            } else if (column.type.contains("REAL", ignoreCase = true)) {
                                statement.bindDouble(index + 1, value.asDouble)
                            } else {
                                statement.bindString(index + 1, value.asString)
                            }
                        }
                        // The finally block closes the compiled statement even when the insert
                        // throws.
                        try {
                            statement.executeInsert()
                        } finally {
                            statement.close()
                        }
                    }
                }
            }
        } catch (error: Exception) {
            // Row changes are undone by the transaction when the error propagates, so only copied
            // files need removing here.
            copiedFiles.forEach { it.delete() }
            throw error
        }
    }
}
