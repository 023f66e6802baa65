package T0

import android.location.Location
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import androidx.core.os.CancellationSignal
import androidx.core.util.Consumer
import java.util.concurrent.Executor

/** androidx.core.location.LocationManagerCompat. */
object k_2 {
    /** getCurrentLocation */
    @JvmStatic
    fun a(
        locationManager: LocationManager,
        provider: String,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        consumer: Consumer<Location?>,
    ) = LocationManagerCompat.getCurrentLocation(locationManager, provider, cancellationSignal, executor, consumer)
}
