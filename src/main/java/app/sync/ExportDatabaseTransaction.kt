/*
 * Writes a backup of the database to the stream inside one transaction, so it reads consistent
 * data.
 */
package app.sync

import androidx.room.withTransaction
import app.backup.BackupExporter
import java.io.OutputStream

suspend fun DeliverySyncManager.ExportDatabaseTransaction(output: OutputStream, sourceUserId: Long?) {
    database.withTransaction {
        BackupExporter(database, output, sourceUserId).export()
    }
}
