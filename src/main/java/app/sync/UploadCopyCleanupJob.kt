/*
 * Runs UploadCopyCleaner on Dispatchers.IO, which suits its database reads and file deletions.
 */
package app.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadCopyCleanupJob(
    private val dependencies: SyncDependencies
) : suspend () -> Unit {
    override suspend fun invoke() {
        withContext(Dispatchers.IO, UploadCopyCleaner(dependencies))
    }
}
