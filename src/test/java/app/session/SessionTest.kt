package app.session

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.model.ErrorMessage
import app.model.InvalidKeyResult
import app.model.SuccessResult
import app.net.AuthInterceptor
import app.net.MediaTimeoutInterceptor
import app.sync.ApiKeyVerifier
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sk.telmevex.deliverytracker.ServerConfig
import sk.telmevex.deliverytracker.data.remote.DeliveryApi
import standin.DeliveryServerStandIn

/** Key verification and the auth headers against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionTest {
    private val server = DeliveryServerStandIn()
    private val preferences = SessionPreferences(ApplicationProvider.getApplicationContext<Application>())
    private val tokenStore = AuthTokenStore()
    private lateinit var api: DeliveryApi
    private lateinit var verifier: ApiKeyVerifier

    @Before
    fun start() = runBlocking<Unit> {
        server.addUser("good-key", "Jana Field", "jana@stand-in.test", true)
        server.addUser("office-key", "Office User", "office@stand-in.test", false)
        server.start(0)
        System.setProperty(ServerConfig.BASE_URL_PROPERTY, server.baseUrl())
        // As SingletonProvider bindings 3, 4 and 5 build it.
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(preferences, tokenStore))
            .addInterceptor(MediaTimeoutInterceptor()).build()
        val gson = GsonBuilder().setLenient().serializeNulls().create()
        api = Retrofit.Builder().baseUrl(ServerConfig.baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create(gson)).build().create(DeliveryApi::class.java)
        verifier = ApiKeyVerifier(api)
        preferences.dataStore.edit { it.clear() }
    }

    @After
    fun stop() = server.stop()

    private suspend fun storeToken(token: String) = preferences.dataStore.edit {
        it[tokenKey] = token
        it[tokenHashKey] = DeviceStoreKeys.hashToken(token)
        it[userIdKey] = 1L
        it[dataOwnerIdKey] = 1L
    }

    @Test
    fun goodKeyGivesTheProfileAndAStoredTokenIsSentWithTheDeviceHeaders() = runBlocking<Unit> {
        val result = verifier.verifyApiKey("  good-key ") as SuccessResult
        assertEquals("Jana Field", result.profile.name)
        assertEquals("jana@stand-in.test", result.profile.email)
        assertEquals(1L, result.profile.userId)

        storeToken("good-key")
        val deviceId = preferences.readOrCreateDeviceId()
        assertEquals(200, api.getItems().code())
        assertEquals("Bearer good-key", server.lastHeader("Authorization"))
        assertEquals("good-key", server.lastHeader("X-Device-Token"))
        assertEquals(deviceId, server.lastHeader("X-Field-Device-Id"))
        assertEquals("application/json", server.lastHeader("Accept"))
        assertEquals("application/json", server.lastHeader("Content-Type"))
        assertNull(tokenStore.authError.value)
        assertEquals(true, preferences.canResume())
    }

    @Test
    fun rejectedKeyUserWithoutFieldAccessAndNoNetworkGiveTheirMessages() = runBlocking<Unit> {
        assertEquals(InvalidKeyResult("Invalid API key"), verifier.verifyApiKey("wrong-key"))
        assertEquals(
            InvalidKeyResult("Delivery-section access was not confirmed by the server."),
            verifier.verifyApiKey("office-key"),
        )
        assertEquals(InvalidKeyResult("Please enter your API key."), verifier.verifyApiKey("   "))
        server.stop()
        assertEquals(
            ErrorMessage("Network problem while verifying API key. Please try again."),
            verifier.verifyApiKey("good-key"),
        )
    }

    @Test
    fun rejectedStoredTokenBlocksTheSession() = runBlocking<Unit> {
        storeToken("revoked-key")
        assertEquals(401, api.getItems().code())
        assertEquals(
            "API token rejected. Update your token in Settings. Local data is preserved.",
            tokenStore.authError.value,
        )
        val session = preferences.sessionFlow.first()
        assertEquals("API access was revoked. Verify your personal token again.", session.blockedReason)
        assertFalse(session.canResume)
        assertFalse(preferences.canResume())

        storeToken("office-key")
        assertEquals(403, api.getItems().code())
        assertEquals("Mission access denied. Ask an administrator to grant access.", tokenStore.authError.value)
        assertEquals("Mission access was revoked. Contact an administrator.", preferences.sessionFlow.first().blockedReason)
    }
}
