package app.delivery

/**
 * Sync state of a local row. Rows store the constant name (SyncStateConverter), and some screens
 * map the ordinal, so the order of the constants must stay as it is.
 */
enum class SyncState {
    PENDING,
    UPLOADING,
    SYNCED,
    ERROR,
    DIRTY,
}
