/*
 * Deletes leftover upload copies for attachments that are synced and have a remote id. A copy is
 * removed only once its transfer state records that same remote medium as completed, and then
 * uploadPath is cleared in that state.
 */
package app.sync

import app.delivery.SyncState
import app.transfer.MediaTransferStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import java.io.File

class UploadCopyCleaner(
    private val dependencies: SyncDependencies
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val transferStore = MediaTransferStore(dependencies.database)
        // Canonical paths let the parent check match despite symlinks or .. segments. Only files
        // sitting directly in this directory qualify.
        val uploadDir = File(dependencies.context.filesDir, "upload-copies").canonicalFile
        dependencies.database.attachmentDao().allFlow().first()
            .filter { it.syncState == SyncState.SYNCED && it.remoteId != null }
            .forEach { attachment ->
                val state = transferStore.loadState(attachment.localId)
                val copy = state.uploadPath?.let(::File)
                if (state.completedMediumId == attachment.remoteId && copy != null &&
                    copy.canonicalFile.parentFile == uploadDir
                ) {
                    // A copy that is already missing still has its path cleared. A failed delete
                    // throws, which stops the loop.
                    if (copy.exists() && !copy.delete()) {
                        error("Could not remove a completed upload copy")
                    }
                    transferStore.saveState(attachment.localId, state.copy(uploadPath = null))
                }
            }
    }
}
