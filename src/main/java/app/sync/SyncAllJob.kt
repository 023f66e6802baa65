package app.sync

import kotlinx.coroutines.CoroutineScope

class SyncAllJob(
    private val service: ChurchLeaderSyncService
) : suspend (CoroutineScope) -> Unit {
    /**
     * Invocation only calls syncAll on the supplied service.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        service.syncAll()
    }
}
