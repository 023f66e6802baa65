/*
 * Delegates unchanged to bestLocation, returning the first usable fix the providers deliver, or
 * null.
 */
package app.deliveryform

import android.content.Context
import android.location.Location
import android.location.LocationManager

internal suspend fun lastKnownLocation(
    providers: ArrayList<String>,
    locationManager: LocationManager,
    context: Context,
): Location? = bestLocation(providers, locationManager, context)
