/*
 * Rejects blank names with IllegalArgumentException, then runs ChurchRenameTransaction in one Room
 * transaction, so its writes commit or roll back together.
 */
package app.sync

import androidx.room.withTransaction

class RenameChurchJob(
    private val churchId: Long,
    private val repository: SyncStatusMonitor,
    private val newName: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        require(newName.isNotBlank())
        repository.database.withTransaction(ChurchRenameTransaction(churchId, repository, newName))
    }
}
