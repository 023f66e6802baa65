package app.sync

import kotlinx.coroutines.CoroutineScope

class SyncAllJob(
    private val service: ChurchLeaderRepository
) : suspend (CoroutineScope) -> Unit {
    /**
     * Invocation only calls fetchChurchLeaders on the supplied service.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        service.fetchChurchLeaders()
    }
}
