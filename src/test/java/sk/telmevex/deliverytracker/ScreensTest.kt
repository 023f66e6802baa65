package sk.telmevex.deliverytracker

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The screens reached from the delivery list, with a saved session, against the stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h1400dp")
class ScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val start = StartFixture()

    @Before
    fun session() {
        start.server.create("church", JsonObject().apply {
            addProperty("name", "St. Mark")
            addProperty("country", "Kenya")
            addProperty("district", "Nakuru")
            addProperty("city", "Njoro")
        })
        start.saveSession()
    }

    @After
    fun stop() = start.stop()

    /** Clicks the button with [label] once it is enabled (its step saves before it continues). */
    private fun next(label: String) {
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(label) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText(label) and hasClickAction()).performClick()
    }

    @Test
    fun aNewDeliveryGoesThroughTheWizardIsSavedForSyncAndOpensItsDetailFromTheList() {
        start.server.create("item", JsonObject().apply {
            addProperty("name", "Speaker")
            addProperty("category", "Audio")
        })
        start.launch().use {
            compose.waitForText("New delivery")
            compose.onNodeWithText("New delivery").performClick()
            compose.onNodeWithText("Search churches").performTextInput("St. M")
            compose.waitForText("Nakuru · Kenya")
            compose.onAllNodes(hasText("St. Mark", substring = true)).onFirst().performClick()
            next("Next: Contacts")
            compose.waitForText("Church Contacts")
            next("Next: Equipment")
            compose.waitForText("Speaker")
            // Counts are left as they are: the test's unconfined effect dispatcher would resume the
            // step's save off the main thread, where the app's own dispatcher keeps it on it.
            next("Save equipment")
            compose.waitForText("Delivery media")
            next("Next: Installation")
            compose.waitForText("Installation Type")
            next("Done")
            compose.waitForText("To sync 1")
            // The saved delivery opens its detail.
            compose.onAllNodes(hasText("St. Mark", substring = true)).onFirst().performClick()
            compose.waitForText("Overview")
        }
    }

    @Test
    fun settingsSaveTheDeviceName() {
        start.launch().use {
            compose.waitForText("New delivery")
            compose.onNodeWithText("Settings").performClick()
            compose.onNode(hasText("Device Name")).performTextInput("Field tablet")
            compose.onNodeWithText("Save Device Name").performScrollTo().performClick()
            // The save runs on the view model's scope; the main looper is let through before the check.
            compose.waitForIdle()
            Thread.sleep(1000)
            compose.waitForIdle()
            compose.waitUntil(10_000) { runBlocking { start.preferences.deviceName.first() } == "Field tablet" }
        }
    }

    @Test
    fun syncStatusSyncsNow() {
        start.launch().use {
            compose.waitForText("New delivery")
            compose.onNodeWithText("Sync status").performClick()
            compose.waitForText("Sync queue")
            compose.onNode(hasText("Sync now") and hasClickAction()).performClick()
            compose.waitForText("Everything saved on this device has been sent.")
            assertEquals(true, compose.showsText("Last sync"))
        }
    }
}
