package app.ui.compose3

import android.location.Location

/** A fix with real coordinates: inside the valid ranges and not the 0,0 a failed fix reports. */
fun isLocationUsable(location: Location): Boolean =
    location.latitude in -90.0..90.0 && location.longitude in -180.0..180.0 &&
        !(location.latitude == 0.0 && location.longitude == 0.0)
