/*
 * Forwards writes to the real sink while counting bytes into counters it shares with
 * ProgressRequestBody. It calls that body's listener only when the whole-number percentage
 * changes.
 */
package app.net

import kotlin.jvm.internal.Ref
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink

class ProgressSink(
    delegate: BufferedSink,
    private val bytesWritten: Ref.LongRef,
    private val contentLength: Long,
    private val lastPercent: Ref.IntRef,
    private val listener: ProgressRequestBody
) : ForwardingSink(delegate) {
    override fun write(source: Buffer, byteCount: Long) {
        super.write(source, byteCount)
        bytesWritten.element += byteCount
        // An unknown length (-1) or an empty body reports nothing.
        if (contentLength > 0) {
            // For 250 of 1000 bytes this gives 25, and the cap means 100 is never reported from
            // here.
            val percent = (bytesWritten.element * 100 / contentLength).toInt().coerceIn(0, 99)
            if (percent != lastPercent.element) {
                lastPercent.element = percent
                listener.progressListener(percent)
            }
        }
    }
}
