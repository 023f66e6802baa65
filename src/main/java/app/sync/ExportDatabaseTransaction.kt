package app.sync

import androidx.room.withTransaction
import app.backup.BackupExporter
import java.io.OutputStream

suspend fun DeliverySyncManager.ExportDatabaseTransaction(output: OutputStream, expectedSchemaVersion: Long?) {
    database.withTransaction {
        // A single transaction makes the export read all tables as one consistent snapshot.
        BackupExporter.export(database, output, expectedSchemaVersion)
    }
}
