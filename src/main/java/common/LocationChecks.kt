package common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.SystemClock
import androidx.core.content.ContextCompat

/** How old a last-known fix may be and still count as the delivery's location. */
private const val RECENT_FIX_NANOS = 2L * 60 * 1_000_000_000

/** Either location permission is enough; without the fine one only the network provider is used. */
fun hasLocationPermission(context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

/** A fix taken in the last two minutes, measured on the elapsed-realtime clock. */
fun Location.isRecent(): Boolean = SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos <= RECENT_FIX_NANOS

/** The status line shown after a fix, with its accuracy when the fix has one. */
fun Location.locationMessage(): String =
    if (hasAccuracy()) "GPS location captured (±${accuracy.toInt()} m)." else "GPS location captured."
