/*
 * Tests media sync against the fixture's server through an OkHttp interceptor that logs each
 * request and can fake failures. The photo tests cover a chunked upload resumed from the server's
 * offset after a lost answer, the multipart fallback, a retried 429, archiving of removed photos
 * and a preview download resumed by Range. Other tests cover storage accounting and cleanup, and
 * an audio answer sent once while its transcription is polled. savePhoto sets up each photo test
 * by saving delivery d1 with photo p1.
 */
package app.sync

import android.app.Application
import app.data.model.AudioAnswerType
import app.delivery.AttachmentDraft
import app.delivery.AudioAnswerDraft
import app.delivery.SyncState
import app.transfer.MediaTransferStore
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.ResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import sk.telmevex.deliverytracker.data.local.entity.PendingOperationEntity
import sk.telmevex.deliverytracker.ui.media.MediaPreviewViewModel
import java.io.File
import java.io.IOException
import kotlin.random.Random

/** Photos of a delivery going up to the stand-in, coming down for offline viewing, and the storage they take. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaSyncTest {
    /**
     * "METHOD path[?offset=N] status" of every request. The chunk request numbered cutChunk loses
     * its answer, the first file download after cutDownload is set stops halfway, and with busyOnce
     * the next upload start is answered 429.
     */
    private val requests = mutableListOf<String>()
    /**
     * Counts are compared with the logged chunk entries, which number at least one when checked,
     * so 0 never matches and no chunk is cut unless a test sets it.
     */
    private var cutChunk = 0
    private var cutDownload = false
    private var busyOnce = false
    private val fixture = SyncFixture(Interceptor { chain ->
        val request = chain.request()
        // The 429 is answered here without reaching the server, and busyOnce is cleared so that
        // only the first upload start is refused.
        if (request.url.encodedPath.endsWith("/delivery_media_uploads") && busyOnce) {
            busyOnce = false
            synchronized(requests) { requests += "${request.method} ${request.url.encodedPath} 429" }
            // The Retry-After header asks for a one-second wait before the start is sent again.
            return@Interceptor Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(429).message("Too Many Requests")
                .header("Retry-After", "1").body("{}".toResponseBody()).build()
        }
        val response = chain.proceed(request)
        val offset = request.url.queryParameter("offset")?.let { "?offset=$it" } ?: ""
        // The log is appended under its own lock, since requests may run on threads other than the
        // test's.
        synchronized(requests) { requests += "${request.method} ${request.url.encodedPath}$offset ${response.code}" }
        // The check runs after logging and after the server has answered, so with cutChunk = 2 the
        // second chunk is stored on the server while the client only sees an IOException.
        if (request.url.encodedPath.endsWith("/chunk") && requests.count { it.contains("/chunk") } == cutChunk) {
            response.close()
            throw IOException("Connection cut")
        }
        // Only one download is cut, because cutDownload is reset at once.
        if (request.url.encodedPath.endsWith("/file") && cutDownload) {
            cutDownload = false
            // Half the bytes arrive, though the header announces all of them.
            val bytes = response.body!!.bytes()
            val half = Buffer().write(bytes, 0, bytes.size / 2)
            return@Interceptor response.newBuilder().body(object : ResponseBody() {
                override fun contentType(): MediaType? = null
                // Declaring the full length while the source holds half makes the reader hit the
                // end of the stream early; for 300,000 bytes it gets 150,000.
                override fun contentLength() = bytes.size.toLong()
                override fun source() = half
            }).build()
        }
        response
    })
    private val context = fixture.context
    private val db = fixture.db
    private val manager = fixture.manager

    @After
    fun tearDown() = fixture.close()

    @Test
    fun photoIsUploadedInChunksAndAnUploadCutMidwayResumesFromTheServerOffset() = runBlocking {
        // Chunks of 1000 bytes split the 2500-byte photo at offsets 0, 1000 and 2000.
        fixture.server.setChunkSize(1000)
        cutChunk = 2
        val bytes = savePhoto(2500)
        fixture.awaitChain()

        // The second chunk reached the server but its answer was lost; the upload went on from the
        // server's 2000 bytes, not from the 1000 this phone had confirmed.
        assertEquals(listOf("0", "1000", "2000"), requests.filter { it.contains("/chunk") }.map { it.substringAfter("offset=").substringBefore(" ") })
        val uploaded = db.attachmentDao().getById("p1")!!
        assertEquals(SyncState.SYNCED, uploaded.syncState)
        // The medium id kept in the transfer store is the attachment's remote id.
        assertEquals(MediaTransferStore(db).loadState("p1").completedMediumId, uploaded.remoteId)
        assertArrayEquals(bytes, serverFile(uploaded.remoteId!!))
    }

    @Test
    fun serverWithoutResumableUploadGetsTheMultipartUpload() = runBlocking {
        // A 501 on the resumable start makes the client fall back to a multipart POST to
        // delivery_item_media.
        fixture.server.setResumableUploadStatus(501)
        val bytes = savePhoto(3000)
        fixture.awaitChain()

        val uploaded = db.attachmentDao().getById("p1")!!
        assertEquals(SyncState.SYNCED, uploaded.syncState)
        assertTrue(requests.contains("POST /api/v1/delivery_item_media 201"))
        assertArrayEquals(bytes, serverFile(uploaded.remoteId!!))
    }

    @Test
    fun uploadStartAnsweredTooManyRequestsIsRetriedAfterRetryAfter() = runBlocking {
        busyOnce = true
        savePhoto(3000)
        fixture.awaitChain()

        assertEquals(SyncState.SYNCED, db.attachmentDao().getById("p1")!!.syncState)
        // There are exactly two upload starts: the faked 429, then a 201 after the wait.
        assertEquals(listOf("POST /api/v1/delivery_media_uploads 429", "POST /api/v1/delivery_media_uploads 201"),
            requests.filter { it.startsWith("POST /api/v1/delivery_media_uploads ") })
    }

    @Test
    fun removedPhotoIsArchivedOnTheServerAndAMissingOneCountsAsArchived() = runBlocking {
        savePhoto(3000)
        fixture.awaitChain()
        val remoteId = db.attachmentDao().getById("p1")!!.remoteId!!
        // Queues the archive of the uploaded photo; an operation for medium 999, which the server
        // does not have, is added by hand.
        fixture.deliveries.attachmentDeleteOperation("p1")
        db.outboxDao().put(PendingOperationEntity("media-delete-999", "media_archive", "999", "d1", 1))
        manager.syncDelivery(null)

        assertTrue(requests.contains("POST /api/v1/delivery_item_media/$remoteId/archive 200"))
        assertTrue(requests.contains("POST /api/v1/delivery_item_media/999/archive 404"))
        // The 404 for 999 counts as archived: the outbox empties and nothing is left pending.
        assertTrue(db.outboxDao().pending().isEmpty())
        assertEquals(null, db.attachmentDao().getById("p1"))
        // The server's media list no longer includes the archived photo.
        assertEquals(0, fixture.api.fetchMedia(null).body()!!.asJsonObject.getAsJsonArray("data").size())
    }

    @Test
    fun serverFileDownloadsToItsCacheFileAndAStoppedDownloadResumesWithRange() = runBlocking {
        val bytes = savePhoto(300_000)
        fixture.awaitChain()
        val photo = DeliveryRepository.run { db.attachmentDao().getById("p1")!!.toModel() }
        val model = MediaPreviewViewModel(context, fixture.client)
        // Gives the download directory 100,000 blocks each of total, free and available space in
        // Robolectric's StatFs.
        ShadowStatFs.registerStats(model.downloadDir(), 100_000, 100_000, 100_000)
        model.resetPreview()
        // Pointing localPath at the server's file URL makes download fetch the photo from there.
        model.currentItem = photo.copy(localPath = "${fixture.server.baseUrl()}api/v1/delivery_item_media/${photo.remoteId}/file")
        val target = model.cacheFileFor(model.currentItem!!)
        // The cache file is named after the remote id with the .media suffix.
        assertEquals("${photo.remoteId}.media", target.name)

        cutDownload = true
        model.download()
        awaitDownload(model)
        assertTrue(model.uiState.value.error)
        val partial = File(model.downloadDir(), "${target.name}.partial")
        // The cut download keeps its bytes in <name>.partial: half of 300,000 is 150,000.
        assertEquals(150_000L, partial.length())

        model.download()
        awaitDownload(model)
        // The second download asks only for the rest, starting at byte 150000.
        assertEquals("bytes=150000-", fixture.server.lastHeader("Range"))
        assertTrue(model.uiState.value.downloaded)
        assertArrayEquals(bytes, target.readBytes())
        // The partial file is gone once the full file is in place.
        assertFalse(partial.exists())

        model.removeDownload()
        assertFalse(target.exists())
    }

    @Test
    fun storageUsageCountsOriginalsPreviewsAndUploadCopiesAndClearingPreviewsEmptiesThem() = runBlocking {
        savePhoto(4000)
        fixture.awaitChain()
        File(context.cacheDir, "media-previews").apply { mkdirs() }.resolve("p1.jpg").writeBytes(ByteArray(700))
        // SyncDependencies measures and clears the media storage for this context and database.
        val storage = SyncDependencies(context, db, manager)

        val usage = storage.collectUsage()
        assertEquals(4000L, usage.savedMediaBytes)
        assertEquals(700L, usage.previewCacheBytes)
        // The upload copy of the 4000-byte photo is counted apart from the original, which is also
        // 4000 bytes.
        assertEquals(4000L, usage.uploadCopyBytes)
        storage.clearMediaPreviews()
        // Clearing previews removes the 700-byte file written above.
        assertEquals(0L, storage.collectUsage().previewCacheBytes)
        // Settings' "clear verified uploaded copies": the copy of the uploaded photo goes, its original stays.
        storage.sync.runExclusive(UploadCopyCleanupJob(storage))
        assertEquals(0L, storage.collectUsage().uploadCopyBytes)
        assertEquals(4000L, storage.collectUsage().savedMediaBytes)
    }

    @Test
    fun audioAnswerIsSentOnceWhileItsTranscriptionIsPending() = runBlocking {
        val answer = AudioAnswerDraft("a1", "d1", null, "notes", "media/a1.m4a", 4000, null, AudioAnswerType.PENDING, SyncState.PENDING)
        fixture.deliveries.saveDelivery(fixture.delivery("d1", fixture.serverChurch("Grace Church")).copy(audioAnswers = listOf(answer)))
        fixture.awaitChain()
        val sent = db.audioAnswerDao().getByDeliveryIdList("d1").single()
        assertEquals(SyncState.SYNCED, sent.syncState)
        assertEquals(AudioAnswerType.PENDING, sent.transcriptionStatus)

        // Polls once before and once after the server stores a transcription, and neither poll
        // sends the audio again.
        TranscriptionSyncCoroutine(manager, null)()
        fixture.server.setTranscription(sent.remoteId!!, "Installed in the hall")
        TranscriptionSyncCoroutine(manager, null)()
        // There is one POST in all, from the sync chain's upload, and none from the polls.
        assertEquals(1, requests.count { it.startsWith("POST /api/v1/audio_answers") })
        val done = db.audioAnswerDao().getByDeliveryIdList("d1").single()
        assertEquals(AudioAnswerType.COMPLETED, done.transcriptionStatus)
        assertEquals("Installed in the hall", done.transcription)
    }

    /** A delivery with one photo of the given size, saved as the form saves it; returns the photo's bytes. */
    private suspend fun savePhoto(size: Int): ByteArray {
        // The bytes are random, so a match with the server's copy checks the whole transfer.
        val bytes = Random.nextBytes(size)
        val file = File(context.filesDir, "media/p1.jpg").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        val photo = AttachmentDraft("p1", "d1", null, file.path, "image/jpeg", "photo__p1.jpg", size.toLong(), null, 0, SyncState.PENDING)
        // The photo is saved PENDING together with its delivery, and syncing that delivery sends
        // it.
        fixture.deliveries.saveDelivery(fixture.delivery("d1", fixture.serverChurch("Grace Church")).copy(attachments = listOf(photo)))
        return bytes
    }

    /**
     * Reads the file through the same client, so the request passes the interceptor and is logged
     * too.
     */
    private fun serverFile(remoteId: Long): ByteArray =
        fixture.client.newCall(okhttp3.Request.Builder().url("${fixture.server.baseUrl()}api/v1/delivery_item_media/$remoteId/file").build())
            .execute().use { it.body!!.bytes() }

    /**
     * Polls every 50 ms until the model reports downloaded or error, and fails after 10 seconds.
     */
    private fun awaitDownload(model: MediaPreviewViewModel) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!model.uiState.value.downloaded && !model.uiState.value.error) {
            check(System.currentTimeMillis() < deadline) { "Download did not finish: ${model.uiState.value}" }
            Thread.sleep(50)
        }
    }
}
