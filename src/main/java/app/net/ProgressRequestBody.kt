/*
 * Wraps a request body so that upload progress reaches a callback as a percentage. It uses the
 * delegate's length and type and writes the delegate through a counting ProgressSink.
 */
package app.net

import kotlin.jvm.internal.Ref
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer

class ProgressRequestBody(
    private val delegate: RequestBody,
    internal val progressListener: (Int) -> Unit
) : RequestBody() {

    override fun contentLength(): Long = delegate.contentLength()

    override fun contentType(): MediaType? = delegate.contentType()

    override fun writeTo(sink: BufferedSink) {
        val contentLength = delegate.contentLength()
        // The counters are new on every writeTo, so a retried upload restarts at 0.
        val bytesWritten = Ref.LongRef()
        // Starting at -1 ensures the first write reports its percentage, even if that is 0.
        val lastPercent = Ref.IntRef().apply { element = -1 }
        val countingSink = ProgressSink(sink, bytesWritten, contentLength, lastPercent, this).buffer()
        delegate.writeTo(countingSink)
        // Without this flush, bytes still in the buffer would never reach the counting sink or the
        // real sink.
        countingSink.flush()
    }

}
