/*
 * Drives the preview of one attachment: download starts FileDownloader on the IO dispatcher, and
 * cancelDownload, removeDownload and resetPreview stop it and publish a new DownloadState to
 * uiState. downloadJob and activeCall are shared with openDownload, which records each request it
 * makes so a cancel can abort it. Files sit under downloaded-media in the app's files directory,
 * with a .partial sibling for unfinished data. Neither download nor removeDownload does anything
 * until currentItem is set.
 */
package sk.telmevex.deliverytracker.ui.media

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.delivery.AttachmentDraft
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import media.preview.DownloadState
import media.preview.FileDownloader
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File

class MediaPreviewViewModel(
    application: Application,
    private val client: OkHttpClient
) : AndroidViewModel(application) {
    val uiState = MutableStateFlow(DownloadState())
    private var downloadJob: Job? = null
    private var activeCall: Call? = null
    var currentItem: AttachmentDraft? = null

    fun download() {
        val item = currentItem ?: return
        // Skips a job that is already running and any item whose localPath doesn't start with
        // "http".
        if (downloadJob?.isActive == true || !item.localPath.startsWith("http")) return
        uiState.value = DownloadState(downloading = true, total = item.fileSize)
        downloadJob = viewModelScope.launch(Dispatchers.IO) {
            FileDownloader(this@MediaPreviewViewModel, item)(this)
        }
    }

    fun cancelDownload() {
        downloadJob?.cancel()
        // Cancelling the coroutine alone does not interrupt a blocking OkHttp execute(), so the
        // call is cancelled too.
        activeCall?.cancel()
        downloadJob = null
        activeCall = null
        val item = currentItem
        // For example, a 4,000,000-byte .partial file of a 10,000,000-byte item yields bytes
        // 4,000,000 and total 10,000,000; with no partial file, bytes is 0.
        val bytes = if (item != null) {
            (cacheFileFor(item).let { file ->
                File(downloadDir(), "${file.name}.partial").takeIf(File::exists)
            }?.length() ?: 0L)
        } else 0L
        uiState.value = DownloadState(bytes = bytes, total = item?.fileSize ?: 0L)
    }

    fun resetPreview() {
        downloadJob?.cancel()
        activeCall?.cancel()
        downloadJob = null
        activeCall = null
        currentItem = null
        uiState.value = DownloadState()
    }

    fun removeDownload() {
        val item = currentItem ?: return
        cancelDownload()
        val target = cacheFileFor(item)
        val partial = File(downloadDir(), "${target.name}.partial")
        // The checks short-circuit: if the finished file exists but can't be deleted, the .partial
        // file is not tried.
        if ((target.exists() && !target.delete()) || (partial.exists() && !partial.delete())) {
            uiState.value = DownloadState(path = target.absolutePath, error = true, message = "Could not remove the download.", downloaded = true)
            return
        }
        uiState.value = DownloadState(total = item.fileSize)
    }

    fun downloadDir(): File = File(getApplication<Application>().filesDir, "downloaded-media").apply { mkdirs() }

    /**
     * Named after the server id, falling back to the local id's hash when the item has no server
     * id, as findAttachmentFile looks it up.
     */
    fun cacheFileFor(item: AttachmentDraft): File = File(downloadDir(), "${item.remoteId ?: item.localId.hashCode()}.media")

    override fun onCleared() {
        resetPreview()
    }

    // Follows redirects by hand: hops that leave the original origin use a client without
    // interceptors, and an HTTPS address may not be redirected to plain HTTP.
    fun openDownload(url: String, resumeFrom: Long): Response {
        val original = url.toHttpUrl()
        // Both clients have redirects turned off so every hop comes back here to be checked;
        // apiClient keeps the configured interceptors for same-origin hops.
        val apiClient = client.newBuilder().followRedirects(false).followSslRedirects(false).build()
        val mediaOnlyClient = client.newBuilder().apply {
            interceptors().clear()
            networkInterceptors().clear()
        }.followRedirects(false).followSslRedirects(false).build()
        var current: HttpUrl = original
        // At most six requests are made: a redirect on the sixth falls through to the error below.
        repeat(6) {
            val sameOrigin = current.scheme == original.scheme && current.host == original.host && current.port == original.port
            val requestClient = if (sameOrigin) apiClient else mediaOnlyClient
            val request = Request.Builder().url(current).apply {
                // The header is sent on each hop; for example, resumeFrom 4096 gives
                // "bytes=4096-", and 0 asks for the whole file.
                if (resumeFrom > 0) header("Range", "bytes=$resumeFrom-")
            }.build()
            // activeCall always points at the current hop, so cancelDownload aborts whichever
            // request is running.
            val response = requestClient.newCall(request).also { activeCall = it }.execute()
            // A non-redirect response is returned open and unread, and the caller must close it.
            if (response.code !in listOf(301, 302, 303, 307, 308)) return response
            val location = response.header("Location")
            response.close()
            // Location may be relative and is resolved against the current URL; a missing or
            // unparsable header throws IllegalStateException.
            current = checkNotNull(location?.let { current.resolve(it) })
            check(original.scheme != "https" || current.scheme == "https")
        }
        error("Too many media redirects")
    }
}
