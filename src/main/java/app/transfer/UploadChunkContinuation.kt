/*
 * Forwards one chunk upload to the API, passing the total-size reference's current value.
 */
package app.transfer

suspend fun MediaUploader.runUploadChunk(
    offset: Long,
    totalSize: kotlin.jvm.internal.Ref.LongRef,
    mediaId: String,
    chunk: ChunkedFileBody
) = api.uploadMediumChunk(offset, totalSize.element, mediaId, chunk)
