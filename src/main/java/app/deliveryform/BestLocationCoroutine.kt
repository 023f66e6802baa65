/*
 * Runs a location request per provider in parallel, each sending its one result into a shared
 * channel, and reads results until one passes isLocationUsable.
 */
package app.deliveryform

import android.content.Context
import android.location.Location
import android.location.LocationManager
import app.ui.compose3.isLocationUsable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

// Asks every provider at once and returns the first usable fix; the remaining requests are cancelled.
internal suspend fun bestLocation(
    providers: ArrayList<String>,
    locationManager: LocationManager,
    context: Context,
): Location? =
    coroutineScope {
        // UNLIMITED capacity means send never suspends, so late providers do not block while
        // waiting to be cancelled.
        val channel = Channel<Location?>(Channel.UNLIMITED)
        val jobs = providers.map { provider -> launch { requestLocation(channel, locationManager, provider, context) } }
        try {
            var best: Location? = null
            // Each request sends once, so at most providers.size values are read. Once best is
            // set, the remaining iterations skip receive. An empty list skips the loop and yields
            // null.
            repeat(providers.size) {
                if (best == null) {
                    val location = channel.receive()
                    if (location != null && isLocationUsable(location)) {
                        best = location
                    }
                }
            }
            best
        } finally {
            // Cancelling the pending requests lets coroutineScope return without waiting for the
            // slower providers.
            jobs.forEach { it.cancel() }
        }
    }
