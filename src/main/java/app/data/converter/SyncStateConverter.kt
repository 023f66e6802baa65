package app.data.converter

import androidx.room.TypeConverter
import app.delivery.SyncState

/**
 * Stores a SyncState as its constant name, e.g. "SYNCED", which the SQL of the DAOs compares
 * against. Reading a name that is no constant throws IllegalArgumentException.
 */
class SyncStateConverter {
    companion object {
        @JvmStatic
        @TypeConverter
        fun toDbValue(state: SyncState): String = state.name

        @JvmStatic
        @TypeConverter
        fun toSyncState(value: String): SyncState = SyncState.valueOf(value)
    }
}
