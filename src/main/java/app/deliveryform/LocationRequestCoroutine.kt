/*
 * Turns a callback-based location request into a suspending call with suspendCancellableCoroutine
 * and forwards the outcome to a shared channel.
 */
package app.deliveryform

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.suspendCancellableCoroutine

// Requests a single fix from one provider and sends it, or null when the request could not be made.
internal suspend fun requestLocation(
    channel: SendChannel<Location?>,
    locationManager: LocationManager,
    provider: String,
    context: Context,
) {
    val location = suspendCancellableCoroutine<Location?> { continuation ->
        val cancellationSignal = U0.c_2(0)
        // When the coroutine is cancelled, as bestLocation does for losing providers, the signal
        // tells the pending request to stop.
        continuation.invokeOnCancellation { cancellationSignal.cancel() }
        runCatching {
            // Context.mainExecutor exists only from API 28. Older versions post to a main-looper
            // Handler, so the callback still runs on the main thread.
            val executor = if (Build.VERSION.SDK_INT >= 28) {
                context.mainExecutor
            } else {
                val handler = Handler(context.mainLooper)
                Executor { command -> handler.post(command) }
            }
            T0.k_2.a(locationManager, provider, cancellationSignal, executor) { result ->
                continuation.resume(result)
            }
        }.onFailure {
            // Skips resuming when the continuation is already cancelled or completed, which would
            // otherwise throw.
            if (continuation.isActive) continuation.resume(null)
        }
    }
    // A cancelled request throws from the suspension point and never reaches send.
    channel.send(location)
}
