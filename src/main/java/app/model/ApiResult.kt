package app.model

/**
 * Outcome of a sync step: everything sent (SyncSuccess), some items sent and some failed
 * (SyncPartial), or a failure (ErrorWithCause).
 */
sealed class ApiResult

object SyncSuccess : ApiResult() {
    override fun toString(): String = "Success"
}

data class SyncPartial(val synced: Int, val failed: Int) : ApiResult() {
    override fun toString(): String = "Partial(synced=$synced, failed=$failed)"
}
