package media.preview

import android.os.StatFs
import app.delivery.AttachmentDraft
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import sk.telmevex.deliverytracker.ui.media.MediaPreviewViewModel

/**
 * Downloads into a .partial file, resuming from its current length, and renames it to the target
 * only after the size checks pass. Progress and the final outcome go to the view model's uiState.
 */
class FileDownloader(val viewModel: MediaPreviewViewModel, val source: AttachmentDraft) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val target = viewModel.cacheFileFor(source)
        val progressState = viewModel.uiState
        val partial = File(viewModel.downloadDir(), "${target.name}.partial")
        try {
            val existingBytes = partial.takeIf(File::exists)?.length() ?: 0L
            val freeBytes = StatFs(viewModel.downloadDir().path).availableBytes
            // A partial file larger than source.fileSize leaves nothing to fetch. With the reserve,
            // 10 MiB still to fetch needs more than 26 MiB free.
            val expectedRemaining = (source.fileSize - existingBytes).coerceAtLeast(0L)

            // Keep a 16 MiB reserve beyond the bytes still to fetch
            if (freeBytes <= expectedRemaining + 16L * 1024 * 1024) {
                error("Not enough storage to download this file.")
            }

            viewModel.openDownload(url = source.localPath, resumeFrom = existingBytes).use { response ->
                if (!response.isSuccessful) {
                    error("Download failed (${response.code}). Retry when connected.")
                }

                val body = checkNotNull(response.body)
                // Any other success code, such as 200, carries the whole file, so the partial file
                // is overwritten from byte 0.
                val resumeFrom = if (response.code == 206) {
                    // A partial response must continue exactly where the local file ends
                    if (response.header("Content-Range")?.startsWith("bytes $existingBytes-") != true) {
                        error("Invalid download range. Retry the file.")
                    }
                    existingBytes
                } else {
                    0L
                }

                // Content-Length counts only the bytes sent: resuming at 1,000 with 4,000 sent
                // gives 5,000. An unknown length falls back to source.fileSize.
                val totalBytes = if (body.contentLength() >= 0L) {
                    resumeFrom + body.contentLength()
                } else {
                    source.fileSize
                }
                var writtenBytes = resumeFrom
                var publishedBytes = resumeFrom

                body.byteStream().use { input ->
                    FileOutputStream(partial, resumeFrom > 0L).use { output ->
                        val buffer = ByteArray(32 * 1024)

                        while (true) {
                            // This is checked before each read, so a cancel stops the copy and
                            // keeps the partial file for a later resume.
                            scope.coroutineContext.ensureActive()
                            val read = input.read(buffer)

                            if (read < 0) break

                            output.write(buffer, 0, read)
                            writtenBytes += read

                            // Progress is published once at least 128 KiB have accumulated, not
                            // after every 32 KiB read.
                            if (writtenBytes - publishedBytes >= 128 * 1024) {
                                publishedBytes = writtenBytes
                                progressState.value = DownloadState(downloading = true, bytes = writtenBytes, total = totalBytes)
                            }
                        }
                    }
                }

                // An empty file is always rejected; a length mismatch is rejected only when a
                // total is known.
                if (partial.length() <= 0L || (totalBytes > 0L && partial.length() != totalBytes)) {
                    error("Download interrupted. Retry to continue.")
                }

                if (!partial.renameTo(target)) {
                    error("Cannot save downloaded file.")
                }
            }

            // If the job was cancelled after the rename, success is not reported.
            scope.coroutineContext.ensureActive()
            progressState.value = DownloadState(path = target.absolutePath, downloaded = true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // If the job was cancelled while failing, this throws instead of publishing an error.
            scope.coroutineContext.ensureActive()
            progressState.value = DownloadState(error = true, message = e.message ?: "Download failed", bytes = partial.takeIf(File::exists)?.length() ?: 0L, total = source.fileSize)
        }
    }
}
