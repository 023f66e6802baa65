package sk.telmevex.deliverytracker

import android.net.ConnectivityManager
import android.os.Looper
import android.net.NetworkCapabilities
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.session.DeviceStoreKeys
import app.session.SessionPreferences
import app.session.canResumeKey
import app.session.dataOwnerIdKey
import app.session.tokenHashKey
import app.session.tokenKey
import app.session.userIdKey
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.DeliveryServerStandIn

/**
 * The program as it starts (DeliveryTrackerApp from the manifest, then MainActivity) against the
 * server stand-in with a field user (good-key, id 1), with an empty session unless one is saved.
 */
class StartFixture {
    val app = ApplicationProvider.getApplicationContext<DeliveryTrackerApp>()
    val server = DeliveryServerStandIn()
    val preferences = SessionPreferences(app)

    init {
        server.addUser("good-key", "Jana Field", "jana@stand-in.test", true)
        server.start(0)
        System.setProperty(ServerConfig.BASE_URL_PROPERTY, server.baseUrl())
        runBlocking { preferences.dataStore.edit { it.clear() } }
        // The device is on a validated network.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The session a login with good-key leaves. */
    fun saveSession() = runBlocking<Unit> {
        preferences.dataStore.edit {
            it[tokenKey] = "good-key"
            it[tokenHashKey] = DeviceStoreKeys.hashToken("good-key")
            it[userIdKey] = 1L
            it[dataOwnerIdKey] = 1L
            it[canResumeKey] = true
        }
    }

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    /**
     * Stops the server and the work the test left, which WorkManager's instance would go on tracking after the test,
     * and lets the queries of the closed activity's cancelled coroutines end while the database is still open.
     */
    fun stop() {
        WorkManager.getInstance(app).cancelAllWork().result.get()
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        server.stop()
    }
}

/** Whether a node of the screen shows [text]. */
fun ComposeTestRule.showsText(text: String) = onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

/** Waits until a node shows [text]; on a timeout the screen's tree is printed. */
fun ComposeTestRule.waitForText(text: String) = try {
    waitUntil(10_000) { showsText(text) }
} catch (e: Throwable) {
    println(onRoot().printToString())
    throw e
}
