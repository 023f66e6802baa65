/*
 * Reads a church record for a draft on the IO dispatcher, then writes the result into state after
 * returning to the caller's dispatcher.
 */
package app.deliveryform

import android.content.Context
import androidx.compose.runtime.MutableState
import app.delivery.AttachmentDraft
import app.delivery.Church
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun churchLoad(
    state: MutableState<Church?>,
    context: Context,
    draft: AttachmentDraft,
) =
    withContext(Dispatchers.IO) { readChurch(context, draft) }.let(state::setValue)
