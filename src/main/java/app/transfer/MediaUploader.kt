/*
 * Uploads a local attachment file to the server in resumable chunks. Before each network step it
 * saves transfer state, so a later call can continue from the last position the server confirmed.
 * The flow checks the stored state and the file hash, opens or resumes a server upload session,
 * and sends chunks from the position the server reports. It then asks the server to finalize the
 * upload. Any field_version object in the replies is stored as sync metadata, and requests
 * answered with 429 are retried after waiting.
 */
package app.transfer

import sk.telmevex.deliverytracker.data.remote.DeliveryApi
import app.delivery.AttachmentDraft
import app.upload.uploadFields
import app.io.sha256
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.delay
import retrofit2.Response
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase
import sk.telmevex.deliverytracker.data.local.entity.SyncMetadataEntity
import java.io.File
import java.io.RandomAccessFile
import java.security.MessageDigest

class MediaUploader(
    val api: DeliveryApi,
    val database: DeliveryDatabase,
    private val gson: Gson
) {
    private val transferStore = MediaTransferStore(database, gson)

    /**
     * Returns the server medium id, or null when initiation answers 404 or 501. It throws when the
     * file is missing or changed, or when the server rejects or misacknowledges a request.
     */
    suspend fun upload(job: AttachmentDraft, deliveryId: Long): Long? {
        var existingState = transferStore.loadState(job.localId)
        // An upload already recorded as completed returns at once, without reading the file or
        // calling the server.
        existingState.completedMediumId?.let { return it }

        val file = File(existingState.uploadPath ?: job.localPath)
        if (!file.isFile || file.length() <= 0L) {
            throw IllegalStateException("Original file is missing. Restore it from a recovery archive.")
        }
        val sha256 = file.sha256()
        // Bytes already sent belong to the stored hash, so a file with a different hash must not
        // be appended to them.
        if (existingState.sha256 != null && existingState.sha256 != sha256) {
            throw IllegalStateException("File changed since the upload began. Existing server bytes are retained.")
        }

        existingState = existingState.copy(byteSize = file.length(), sha256 = sha256, lastError = null)
        transferStore.saveState(job.localId, existingState)
        val initiation = JsonObject().apply {
            add("upload", JsonObject().apply {
                addProperty("delivery_id", deliveryId)
                addProperty("client_id", job.localId)
                // The stored name has the form "category__filename".
                val storedName = job.fileName.substringAfter("__", job.fileName)
                addProperty(
                    "filename",
                    if (existingState.uploadPath != null) {
                        // When a separate upload file is set, its extension replaces the stored
                        // one. For example, stored name "photo.heic" with upload file "x.jpg" is
                        // sent as "photo.jpg".
                        storedName.substringBeforeLast('.', storedName) + "." + file.extension
                    } else {
                        storedName
                    }
                )
                addProperty("content_type", existingState.mimeType ?: job.mimeType)
                // A name without "__" gets the category "other".
                addProperty("category", job.fileName.substringBefore("__", "other"))
                addProperty("byte_size", file.length())
                addProperty("sha256", sha256)
                uploadFields(job).forEach { (key, value) -> add(key, gson.toJsonTree(value)) }
            })
        }
        val response = executeWithRetry {
            api.initiateMediumUpload(initiation)
        }
        // These codes end the upload with null, not an error, before any uploadId is saved.
        if (response.code() in listOf(404, 501)) return null
        val transfer = response.requireJsonBody()
        val transferId = transfer["id"].asLong
        existingState = existingState.copy(uploadId = transferId)
        transferStore.saveState(job.localId, existingState)

        // If the server already reports a completed medium, no chunks are sent.
        transfer["completed_medium_id"]?.takeUnless { it.isJsonNull }?.asLong?.let { mediumId ->
            transfer.saveFieldVersion()
            transferStore.saveState(
                job.localId,
                existingState.copy(completedMediumId = mediumId, confirmedBytes = file.length())
            )
            return mediumId
        }

        val chunkBytes = transfer["chunk_size"].asInt.also {
            // This bounds the single ByteArray allocated per chunk to between 1 byte and 1 MiB.
            check(it in 1..(1024 * 1024)) { "Unsupported server chunk size" }
        }
        var uploadedBytes = transfer["uploaded_bytes"].asLong
        // The server position is the resume point, so it must lie inside the file.
        check(uploadedBytes in 0..file.length()) { "Invalid server upload position" }
        existingState = existingState.copy(confirmedBytes = uploadedBytes)
        transferStore.saveState(job.localId, existingState)

        while (uploadedBytes < file.length()) {
            // The last chunk is shorter. For example, with a 1,048,576-byte chunk size, a
            // 2,500,000-byte file and 2,097,152 bytes uploaded, it is 402,848 bytes.
            val expectedBytes = minOf(chunkBytes.toLong(), file.length() - uploadedBytes).toInt()
            val bytes = ByteArray(expectedBytes)
            RandomAccessFile(file, "r").use { reader ->
                reader.seek(uploadedBytes)
                reader.readFully(bytes)
            }
            // The lowercase hex SHA-256 of this chunk is sent with it, so the server can check the
            // chunk's bytes.
            val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
                .joinToString("") { "%02x".format(it) }
            val chunkBody = ChunkedFileBody(expectedBytes, bytes, uploadedBytes, file, this, job)
            val chunkStartedAt = System.currentTimeMillis()
            val chunkResponse = executeWithRetry {
                api.uploadMediumChunk(transferId, uploadedBytes, digest, chunkBody)
            }
            val updated = chunkResponse.requireJsonBody()
            val confirmedBytes = updated["uploaded_bytes"].asLong
            // The server must advance by exactly this chunk. Otherwise this throws, and the next
            // upload call restarts from the server's reported position.
            check(confirmedBytes == uploadedBytes + expectedBytes) {
                "Server did not acknowledge this chunk. Upload will resume from server status."
            }
            uploadedBytes = confirmedBytes
            existingState = existingState.copy(confirmedBytes = uploadedBytes)
            transferStore.saveState(job.localId, existingState)
            // Keep at least 1.5 seconds between the starts of consecutive chunks.
            if (uploadedBytes < file.length()) {
                // For example, a chunk that took 400 ms is followed by a 1100 ms wait, while one
                // that took 2000 ms gets no wait. No wait follows the final chunk.
                delay((1500 - (System.currentTimeMillis() - chunkStartedAt)).coerceAtLeast(0L))
            }
        }

        // Once all bytes are confirmed, this call must return a completed_medium_id, or the upload
        // fails.
        val resumed = executeWithRetry { api.resumeMediumUpload(transferId) }.requireJsonBody()
        resumed.saveFieldVersion()
        val completedMediumId = resumed["completed_medium_id"]
            ?.takeUnless { it.isJsonNull }
            ?.asLong
            ?: error("Server has not verified the complete file")
        transferStore.saveState(
            job.localId,
            existingState.copy(
                completedMediumId = completedMediumId,
                confirmedBytes = file.length(),
                lastError = null
            )
        )
        return completedMediumId
    }

    private suspend fun JsonObject.saveFieldVersion() {
        // A missing or non-object field_version is ignored. The same JSON is written under both
        // the base key and the latest key for the medium.
        val version = get("field_version")?.takeIf(JsonElement::isJsonObject)?.asJsonObject ?: return
        val mediumId = version["id"].asLong
        database.outboxDao().putMetadata(SyncMetadataEntity("field-base-media-$mediumId", version.toString()))
        database.outboxDao().putMetadata(SyncMetadataEntity("field-latest-media-$mediumId", version.toString()))
    }

    private fun Response<JsonElement>.requireJsonBody(): JsonObject {
        if (!isSuccessful) {
            val code = code()
            // Only the first 500 characters of the error body go into the exception message.
            val detail = errorBody()?.string()?.take(500)
            error("Media upload rejected ($code): ${detail ?: ""}")
        }
        // A successful reply whose body is null or not a JSON object throws IllegalStateException.
        return checkNotNull(body()?.takeIf(JsonElement::isJsonObject)?.asJsonObject)
    }

    private suspend fun <T> executeWithRetry(request: suspend () -> Response<T>): Response<T> {
        // Up to two 429 replies are waited out. A third attempt is then returned as is, even if it
        // is also 429.
        repeat(2) {
            val response = request()
            if (response.code() != 429) return response
            // Retry-After is read as whole seconds. A missing or non-numeric value becomes 60, and
            // the result is clamped to between 1 and 300.
            val retryDelay = (response.headers()["Retry-After"]?.toLongOrNull() ?: 60L).coerceIn(1L, 300L)
            response.errorBody()?.close()
            delay(retryDelay * 1_000L)
        }
        return request()
    }
}
