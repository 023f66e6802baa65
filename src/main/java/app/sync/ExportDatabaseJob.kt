/*
 * Moves the database export onto the IO dispatcher, since it writes to an OutputStream.
 */
package app.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.OutputStream

suspend fun DeliverySyncManager.ExportDatabaseJob(output: OutputStream, sourceUserId: Long?) {
    withContext(Dispatchers.IO) { ExportDatabaseTransaction(output, sourceUserId) }
}
