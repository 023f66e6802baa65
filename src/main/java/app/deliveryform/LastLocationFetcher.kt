/*
 * Resolves a location for a delivery in stages, returning a LocationLookupResult with a status and
 * a user message at each exit. It checks permission, the location service and whether location is
 * switched on. It then tries cached fixes from the usable providers, and only after that waits for
 * a live fix bounded by the timeout. The statuses are permission_denied, unavailable, disabled and
 * available, and location is set only for available.
 */
package app.deliveryform

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import common.hasLocationPermission
import common.isRecent
import common.locationMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/**
 * Looks up the device location for a delivery: uses the newest recent last-known fix of the enabled providers,
 * otherwise waits up to [timeoutMillis] for a fresh one.
 */
internal class LastLocationFetcher(
    private val context: Context,
    private val timeoutMillis: Long,
) : suspend (CoroutineScope) -> LocationLookupResult {

    override suspend fun invoke(scope: CoroutineScope): LocationLookupResult {
        if (!hasLocationPermission(context)) {
            return LocationLookupResult(
                location = null,
                status = "permission_denied",
                message = "Location permission not granted. Saved without GPS.",
            )
        }

        // The string is the value of Context.LOCATION_SERVICE; as? turns a missing or mismatched
        // service into the unavailable result.
        val locationManager = context.getSystemService("location") as? LocationManager
            ?: return LocationLookupResult(
                location = null,
                message = "Location service unavailable. You can still save.",
                status = "unavailable",
            )

        // isLocationEnabled needs API 28, so older devices count location as on when either the
        // network or the GPS provider is enabled.
        val locationEnabled =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                locationManager.isLocationEnabled
            } else {
                locationManager.isProviderEnabled("network") ||
                    locationManager.isProviderEnabled("gps")
            }

        if (!locationEnabled) {
            return LocationLookupResult(
                location = null,
                status = "disabled",
                message = "Location is switched off. Saved without GPS.",
            )
        }

        val hasFineLocation = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
        // GPS is only usable with the fine location permission.
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { provider ->
                (hasFineLocation || provider != LocationManager.GPS_PROVIDER) &&
                    runCatching { locationManager.isProviderEnabled(provider) }.getOrDefault(false)
            }
        // Among the cached fixes that pass isRecent, the newest wins. For example, if GPS and
        // network both hold recent fixes, the one with the larger elapsedRealtimeNanos, meaning it
        // was taken later since boot, is returned.
        val recentLocation = providers
            .mapNotNull { provider -> runCatching { locationManager.getLastKnownLocation(provider) }.getOrNull() }
            .filter { it.isRecent() }
            .maxByOrNull { it.elapsedRealtimeNanos }

        if (recentLocation != null) {
            return LocationLookupResult(
                location = recentLocation,
                status = "available",
                message = recentLocation.locationMessage(),
            )
        }

        // On timeout this returns null and cancels the inner suspension, which fires
        // invokeOnCancellation to stop the request and detach the listener.
        val freshLocation = withTimeoutOrNull(timeoutMillis) {
            suspendCancellableCoroutine<Location?> { continuation ->
                val cancellationSignal = CancellationSignal()
                val listener = object : LocationListener {
                    override fun onLocationChanged(location: Location) {
                        // On older APIs the listener may be registered with several providers. The
                        // first fix therefore unregisters it from all of them, and the isActive
                        // check keeps a second fix from resuming the continuation twice.
                        locationManager.removeUpdates(this)
                        if (continuation.isActive) {
                            continuation.resume(location)
                        }
                    }
                }

                continuation.invokeOnCancellation {
                    cancellationSignal.cancel()
                    locationManager.removeUpdates(listener)
                }

                runCatching {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // providers holds only GPS or network, so else is reached only with an
                        // empty list, where first() throws and onFailure resumes with null.
                        val provider = when {
                            LocationManager.GPS_PROVIDER in providers -> LocationManager.GPS_PROVIDER
                            LocationManager.NETWORK_PROVIDER in providers -> LocationManager.NETWORK_PROVIDER
                            else -> providers.first()
                        }

                        // The callback may receive null when no fix is found, and that ends up as
                        // the unavailable result below.
                        locationManager.getCurrentLocation(
                            provider,
                            cancellationSignal,
                            context.mainExecutor,
                        ) { location ->
                            if (continuation.isActive) {
                                continuation.resume(location)
                            }
                        }
                    } else {
                        // Before API 30, each usable provider gets the same listener with zero
                        // minimum time and distance. With an empty provider list nothing is
                        // registered, and only the timeout ends the wait.
                        @Suppress("DEPRECATION")
                        providers.forEach { provider ->
                            locationManager.requestLocationUpdates(
                                provider,
                                0L,
                                0f,
                                listener,
                                context.mainLooper,
                            )
                        }
                    }
                }.onFailure {
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            }
        }

        // Null here covers the timeout, a failed request and a null fix from getCurrentLocation.
        return if (freshLocation == null) {
            LocationLookupResult(
                location = null,
                message = "No recent GPS fix. Saved without GPS; you can retry location.",
                status = "unavailable",
            )
        } else {
            LocationLookupResult(
                location = freshLocation,
                status = "available",
                message = freshLocation.locationMessage(),
            )
        }
    }
}
