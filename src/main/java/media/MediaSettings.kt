package media

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import java.io.File

private val Context.mediaDataStore: DataStore<Preferences> by preferencesDataStore(name = "media_prefs")

/**
 * Media settings of this phone: whether media uploads wait for an unmetered network, and the
 * quality in which videos are downloaded ("original" or "720p").
 */
class MediaSettings(private val context: Context) {
    private val dataStore = context.applicationContext.mediaDataStore

    /** False until the switch is turned on: media is then uploaded on any network. */
    val unmeteredUploads: Flow<Boolean> = dataStore.data.map { prefs -> prefs[UNMETERED_UPLOADS] ?: false }

    val videoQuality: Flow<String> = dataStore.data.map { prefs -> prefs[VIDEO_QUALITY] ?: "720p" }

    suspend fun setUnmeteredUploads(enabled: Boolean) {
        dataStore.edit { prefs -> prefs[UNMETERED_UPLOADS] = enabled }
    }

    suspend fun setDownloadQuality(quality: String) {
        dataStore.edit { prefs -> prefs[VIDEO_QUALITY] = quality }
    }

    /**
     * Empties the cache of server files downloaded for viewing on this phone
     * (filesDir/downloaded-media): unfinished .partial downloads always, the finished copies, whose
     * size was checked against the server's, only with clearVerifiedOriginalCopies.
     */
    suspend fun clearCache(clearVerifiedOriginalCopies: Boolean) = withContext(Dispatchers.IO) {
        File(context.filesDir, "downloaded-media").listFiles().orEmpty()
            .filter { it.isFile && (clearVerifiedOriginalCopies || it.name.endsWith(".partial")) }
            .forEach { it.delete() }
    }

    private companion object {
        val UNMETERED_UPLOADS = booleanPreferencesKey("unmetered_uploads")
        val VIDEO_QUALITY = stringPreferencesKey("video_quality")
    }
}
