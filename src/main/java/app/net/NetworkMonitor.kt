package app.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Publishes whether the device is online as a StateFlow. It starts from a one-time check of the
 * active network, then the system default-network callback keeps it current.
 */
class NetworkMonitor(
    context: Context
) {
    /**
     * This must stay above _isOnline, because its initial value calls isCurrentlyOnline, which
     * uses this manager.
     */
    private val connectivityManager =
        context.getSystemService(ConnectivityManager::class.java)!!
    private val _isOnline =
        MutableStateFlow(isCurrentlyOnline())
    val isOnline: StateFlow<Boolean> = _isOnline.asStateFlow()

    init {
        // Monitor network connectivity changes using callback API
        connectivityManager.registerDefaultNetworkCallback(
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    _isOnline.value = true
                }
                // Losing the default network reports offline, even when another network remains.
                override fun onLost(network: Network) {
                    _isOnline.value = false
                }
            }
        )
    }

    private fun isCurrentlyOnline(): Boolean {
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // No active network gives null capabilities and so false, as does a network that is
        // connected but not yet validated.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
    }
}
