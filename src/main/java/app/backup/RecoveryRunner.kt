/*
 * Runs ArchiveRestorer.restore for an unpacked archive on the IO dispatcher;
 * ArchiveImporter.runSyncStep calls it while holding the sync lock.
 */
package app.backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * force receives runSyncStep's confirmOwner flag and passes it unchanged to ArchiveRestorer.
 */
internal class RecoveryRunner(
    private val store: ArchiveImporter,
    private val archive: BackupArchive,
    private val force: Boolean,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) { ArchiveRestorer(store, archive, force).restore() }
    }
}
