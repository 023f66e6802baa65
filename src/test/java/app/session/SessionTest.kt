/*
 * Tests that ApiKeyVerifier turns server answers into a profile or the user-facing messages, and
 * that a token written to the session preferences is sent with the auth and device headers. It
 * also checks that 401 and 403 answers set authError and block the session.
 */
package app.session

import androidx.datastore.preferences.core.edit
import app.model.ErrorMessage
import app.model.InvalidKeyResult
import app.model.SuccessResult
import app.sync.ApiKeyVerifier
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Key verification and the auth headers against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionTest {
    /**
     * A new fixture is built for each test instance, and its init empties the DataStore, so no
     * token carries over between tests.
     */
    private val fixture = StandInFixture()
    private val server = fixture.server
    private val preferences = fixture.preferences
    private val tokenStore = fixture.tokenStore
    private val api = fixture.api
    private val verifier = ApiKeyVerifier(api)

    @After
    fun stop() = server.stop()

    /**
     * Writes the token, its hash, and user and owner ids of 1, which is the field user's id; after
     * these writes, canResume reports true in the first test.
     */
    private suspend fun storeToken(token: String) = preferences.dataStore.edit {
        it[tokenKey] = token
        it[tokenHashKey] = DeviceStoreKeys.hashToken(token)
        it[userIdKey] = 1L
        it[dataOwnerIdKey] = 1L
    }

    @Test
    fun goodKeyGivesTheProfileAndAStoredTokenIsSentWithTheDeviceHeaders() = runBlocking<Unit> {
        // The spaces around the key are stripped before it is checked, since the server only knows
        // good-key.
        val result = verifier.verifyApiKey("  good-key ") as SuccessResult
        assertEquals("Jana Field", result.profile.name)
        assertEquals("jana@stand-in.test", result.profile.email)
        assertEquals(1L, result.profile.userId)

        storeToken("good-key")
        val deviceId = preferences.readOrCreateDeviceId()
        // This request goes out only after storeToken, so the headers checked below come from the
        // stored token and device id.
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
        // With the server stopped, the same good key yields the network message instead of a
        // profile.
        server.stop()
        assertEquals(
            ErrorMessage("Network problem while verifying API key. Please try again."),
            verifier.verifyApiKey("good-key"),
        )
    }

    @Test
    fun rejectedStoredTokenBlocksTheSession() = runBlocking<Unit> {
        storeToken("revoked-key")
        // revoked-key belongs to no user on the server, so the server answers 401.
        assertEquals(401, api.getItems().code())
        assertEquals(
            "API token rejected. Update your token in Settings. Local data is preserved.",
            tokenStore.authError.value,
        )
        val session = preferences.sessionFlow.first()
        assertEquals("API access was revoked. Verify your personal token again.", session.blockedReason)
        assertFalse(session.canResume)
        assertFalse(preferences.canResume())

        // The office user exists but has no field access, so the server answers 403 and both
        // messages turn to mission access.
        storeToken("office-key")
        assertEquals(403, api.getItems().code())
        assertEquals("Mission access denied. Ask an administrator to grant access.", tokenStore.authError.value)
        assertEquals("Mission access was revoked. Contact an administrator.", preferences.sessionFlow.first().blockedReason)
    }
}
