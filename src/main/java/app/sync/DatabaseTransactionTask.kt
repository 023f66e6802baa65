/*
 * Empties every table of the database inside one Room transaction.
 */
package app.sync

import androidx.room.withTransaction

suspend fun DeliverySyncManager.DatabaseTransactionTask() {
    database.withTransaction { database.clearAllTables() }
}
