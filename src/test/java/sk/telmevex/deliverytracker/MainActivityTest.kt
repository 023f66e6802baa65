/*
 * Robolectric Compose tests of the app's start, driven through StartFixture, which owns the
 * server, preferences and app and launches the activity. Each test sets up server users and the
 * saved session before launch, drives the screens by their visible texts and, where it matters,
 * checks the stored token after the activity closes.
 */
package sk.telmevex.deliverytracker

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The start (onboarding or the delivery list by the saved session) and the API key login from it. */
@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    /**
     * The rule is empty because start.launch() starts the activity itself; the rule only finds the
     * composed nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * JUnit makes a new instance for each test, so each test gets its own fixture, which stop()
     * ends after it.
     */
    private val start = StartFixture()

    @After
    fun stop() = start.stop()

    @Test
    fun withoutASessionOnboardingOpens() {
        // use closes the launched activity when the block ends.
        start.launch().use {
            compose.onNodeWithText("Delivery Tracker").assertExists()
            compose.onNodeWithText("Next").assertExists()
        }
    }

    @Test
    fun withASavedSessionTheDeliveryListOpensAndTheSyncIsScheduled() {
        // The session is saved before launch so that the start opens the delivery list.
        start.saveSession()
        start.launch().use {
            compose.waitForText("New delivery")
            // Online, the list's sync bar offers sending saved changes once the start's sync has ended.
            compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("Send saved changes") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            val workManager = WorkManager.getInstance(start.app)
            // single() fails unless exactly one periodic sync request exists, and that request
            // must be waiting as ENQUEUED.
            val periodic = workManager.getWorkInfosForUniqueWork("delivery_periodic_sync").get()
            assertEquals(WorkInfo.State.ENQUEUED, periodic.single().state)
            // The start also enqueues the sync chain, which may appear only after the list is
            // shown.
            compose.waitUntil(10_000) { workManager.getWorkInfosForUniqueWork("delivery_sync_chain").get().isNotEmpty() }
        }
    }

    /** Pages through the intro and chooses "I have API key". */
    private fun openKeyEntry() {
        compose.onNodeWithText("Next").performClick()
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithText("I have API key").performClick()
    }

    @Test
    fun goodKeyShowsTheProfileAndContinueOpensTheDeliveryListAlsoOnTheNextStart() {
        start.launch().use {
            openKeyEntry()
            compose.onNodeWithText("API key").performTextInput("good-key")
            compose.onNodeWithText("Verify API key").performClick()
            compose.waitForText("Jana Field")
            compose.onNodeWithText("Continue to Deliveries").performScrollTo().performClick()
            compose.waitForText("New delivery")
        }
        // The second launch saves no session itself, so the list opening proves the verified key
        // was kept.
        start.launch().use { compose.waitForText("New delivery") }
    }

    @Test
    fun rejectedKeyShowsItsMessageAndAnEmptyKeyCannotBeVerified() {
        start.launch().use {
            openKeyEntry()
            // With the key field still empty, the verify button is disabled.
            compose.onNodeWithText("Verify API key").assertIsNotEnabled()
            compose.onNodeWithText("API key").performTextInput("wrong-key")
            compose.onNodeWithText("Verify API key").performClick()
            compose.waitForText("Invalid API key")
            // The key entry is still shown after the refusal.
            compose.onNodeWithText("Verify API key").assertExists()
        }
    }

    @Test
    fun loggingInAsAnotherUserWhileTheFirstUsersDataIsOnTheDeviceIsRefused() {
        start.server.addUser("other-key", "Other Field", "other@stand-in.test", true)
        start.saveSession()
        // The saved key gets a blocked reason, so the start shows that message first.
        runBlocking { start.preferences.setBlockedReason("good-key", "Token revoked") }
        start.launch().use {
            compose.waitForText("Token revoked")
            // After the message, the key entry may already be open; otherwise it is opened.
            if (!compose.showsText("Verify API key")) compose.onNodeWithText("I have API key").performClick()
            // The field is cleared first so that only "other-key" is entered.
            compose.onNodeWithText("API key").performTextClearance()
            compose.onNodeWithText("API key").performTextInput("other-key")
            compose.onNodeWithText("Verify API key").performScrollTo().performClick()
            compose.waitForText("This device contains another user's data.")
        }
        // The refused login leaves the first user's token stored.
        assertEquals("good-key", runBlocking { start.preferences.authToken.first() })
    }
}
