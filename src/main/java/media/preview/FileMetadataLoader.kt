/*
 * Fills a produced Compose state with file metadata and reads it off the main thread.
 */
package media.preview

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import app.delivery.AttachmentDraft
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileMetadataLoader(val context: Context, val source: AttachmentDraft) : suspend (ProduceStateScope<Any?>) -> Unit {
    override suspend operator fun invoke(scope: ProduceStateScope<Any?>) {
        // FileMetadataReader runs on Dispatchers.IO, and its result replaces the state value once
        // it returns.
        scope.value = withContext(Dispatchers.IO, FileMetadataReader(context, source))
    }
}
