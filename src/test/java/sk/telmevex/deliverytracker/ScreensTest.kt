package sk.telmevex.deliverytracker

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.provider.MediaStore
import android.text.format.Formatter
import android.widget.VideoView
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.core.content.FileProvider
import androidx.core.view.allViews
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import kotlin.random.Random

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

    /** Clicks the button with [label] once it is enabled (a step saves, or imports files, before it goes on). */
    private fun next(label: String) {
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(label) and isEnabled() and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText(label) and hasClickAction()).performClick()
    }

    @Test
    fun aNewDeliveryWithChosenAndCapturedMediaGoesThroughTheWizardSyncsAndOpensItsDetailFromTheList() {
        start.server.create("item", JsonObject().apply {
            addProperty("name", "Speaker")
            addProperty("category", "Audio")
        })
        start.launch().use {
            it.newDeliveryForStMark()
            compose.waitForText("Church Contacts")
            next("Next: Equipment")
            compose.waitForText("Speaker")
            // Counts are left as they are: the test's unconfined effect dispatcher would resume the
            // step's save off the main thread, where the app's own dispatcher keeps it on it.
            next("Save equipment")
            compose.waitForText("Delivery media")
            // Two files from the picker, then a photo from the camera, which writes into the uri it is given.
            val files = listOf(Random.nextBytes(3000), Random.nextBytes(5000), Random.nextBytes(4000))
            val picked = listOf(shared("altar.jpg", files[0]), shared("intro.mp4", files[1]))
            compose.onNodeWithText("Choose file").performClick()
            it.answer { Intent().apply { clipData = ClipData.newRawUri(null, picked[0]).apply { addItem(ClipData.Item(picked[1])) } } }
            compose.waitForText("2 files attached")
            // The camera permission is asked first; granted, the camera starts.
            next("Take a photo")
            it.answerPermission(Manifest.permission.CAMERA, true)
            it.answer { request ->
                val output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
                start.app.contentResolver.openOutputStream(output)!!.use { out -> out.write(files[2]) }
                Intent()
            }
            compose.waitForText("3 files attached")
            // The video opens in the player, which shows the player's error for bytes that are no video.
            compose.onNodeWithText("intro.mp4").performClick()
            compose.waitForText("Play")
            val video = ShadowDialog.getLatestDialog().window!!.decorView.allViews.filterIsInstance<VideoView>().single()
            shadowOf(video).onErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
            compose.waitForText("This video cannot be played.")
            compose.onNodeWithText("Close").performClick()
            compose.onNodeWithText("altar.jpg").performClick()
            compose.onNodeWithContentDescription("altar.jpg", substring = true).assertExists()
            compose.onNodeWithText("Close").performClick()
            next("Next: Installation")
            compose.waitForText("Installation Type")
            next("Done")
            compose.waitForText("To sync 1")
            // The sync sends the three files with their bytes.
            it.onActivity { activity -> runBlocking { activity.statusStore.syncDelivery(null) } }
            assertEquals(files.map { bytes -> bytes.toList() }.toSet(), serverFiles())
            // The saved delivery opens its detail.
            compose.onAllNodes(hasText("St. Mark", substring = true)).onFirst().performClick()
            compose.waitForText("Overview")
        }
    }

    @Test
    fun aChurchWithAContactGetsASecondOneThatTheSyncSavesOnTheServer() {
        start.launch().use {
            it.newDeliveryForStMark()
            for (contact in listOf("Grace Wanjiru", "Peter Otieno")) {
                next("Add contact")
                compose.onNodeWithText("Name").performTextInput(contact)
                compose.onNodeWithText("Phone").performTextInput("+254700000001")
                next("Save contact")
                // Saved, the form closes and the contact is listed.
                compose.waitUntil(10_000) { compose.onAllNodes(hasText(contact) and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            }
            it.onActivity { activity -> runBlocking { activity.statusStore.syncDelivery(null) } }
            assertEquals(setOf("Grace Wanjiru", "Peter Otieno"), serverList("church_leaders").map { leader -> leader["full_name"].asString }.toSet())
        }
    }

    /** A file of [bytes] in the folder the app shares through its FileProvider, as its content uri. */
    private fun shared(name: String, bytes: ByteArray): Uri {
        val file = File(File(start.app.cacheDir, "captures").apply { mkdirs() }, name)
        file.writeBytes(bytes)
        return FileProvider.getUriForFile(start.app, "sk.telmevex.deliverytracker.fileprovider", file)
    }

    /** From the delivery list, a new delivery for St. Mark, on to its contacts step. */
    private fun ActivityScenario<MainActivity>.newDeliveryForStMark() {
        compose.waitForText("New delivery")
        compose.onNodeWithText("New delivery").performClick()
        compose.onNodeWithText("Search churches").performTextInput("St. M")
        compose.waitForText("Nakuru · Kenya")
        compose.onAllNodes(hasText("St. Mark", substring = true)).onFirst().performClick()
        // The chosen church's location is asked for; it is refused here.
        answerPermission(Manifest.permission.ACCESS_FINE_LOCATION, false)
        next("Next: Contacts")
    }

    /** Answers the permission request that the app made last. */
    private fun ActivityScenario<MainActivity>.answerPermission(permission: String, granted: Boolean) = answer {
        if (granted) shadowOf(start.app).grantPermissions(permission)
        Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(permission)).putExtra(
            PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED),
        )
    }

    /** The bytes of [path] on the server, fetched as a client would. */
    private fun serverGet(path: String) = OkHttpClient().newCall(
        Request.Builder().url(start.server.baseUrl() + "api/v1/" + path).header("X-Api-Key", "good-key").build(),
    ).execute().use { response -> response.body!!.bytes() }

    /** The records of a resource on the server. */
    private fun serverList(resource: String) =
        JsonParser.parseString(String(serverGet(resource))).asJsonObject.getAsJsonArray("data").map { record -> record.asJsonObject }

    /** The bytes of every medium the server holds. */
    private fun serverFiles() = serverList("delivery_item_media").map { medium -> serverGet("delivery_item_media/${medium["id"].asLong}/file").toList() }.toSet()

    /** Answers the activity that the app started for a result last with RESULT_OK and what [result] makes of its intent. */
    private fun ActivityScenario<MainActivity>.answer(result: (Intent) -> Intent) {
        compose.waitForIdle()
        onActivity { activity ->
            val started = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result(started.intent))
        }
    }

    /** From the delivery list to Settings. */
    private fun openSettings() {
        compose.waitForText("New delivery")
        compose.onNodeWithText("Settings").performClick()
    }

    @Test
    fun settingsShowTheDeviceIdThatRequestsSendAndSaveTheDeviceName() {
        start.launch().use {
            openSettings()
            // The id made at the first start is shown, and a sync sends it.
            compose.waitUntil(10_000) { runBlocking { start.preferences.deviceId.first() } != null }
            val deviceId = runBlocking { start.preferences.deviceId.first() }!!
            compose.waitForText(deviceId)
            compose.onNodeWithText("Run Sync Now").performScrollTo().performClick()
            compose.waitUntil(10_000) { start.server.lastHeader("X-Field-Device-Id") == deviceId }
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
    fun settingsMeasureThePreviewCacheAndClearIt() {
        val preview = File(File(start.app.cacheDir, "media-previews").apply { mkdirs() }, "p1.jpg").apply { writeBytes(ByteArray(5000)) }
        start.launch().use {
            openSettings()
            compose.waitForText("Preview cache: " + Formatter.formatFileSize(start.app, 5000))
            compose.onNodeWithText("Clear downloaded preview cache").performScrollTo().performClick()
            compose.waitForText("Preview cache: " + Formatter.formatFileSize(start.app, 0))
            assertFalse(preview.exists())
        }
    }

    @Test
    fun settingsRefuseTheTokenOfAnotherUserWhileTheFirstUsersDataIsOnTheDevice() {
        start.server.addUser("other-key", "Other Field", "other@stand-in.test", true)
        start.launch().use {
            openSettings()
            compose.onNode(hasText("API Auth Token")).performTextReplacement("other-key")
            compose.onNodeWithText("Verify and Save Auth Token").performScrollTo().performClick()
            compose.waitForText("This device contains another user's data.")
            compose.onNodeWithText("Verify and Save Auth Token").assertIsEnabled()
        }
        assertEquals("good-key", runBlocking { start.preferences.authToken.first() })
    }

    @Test
    fun loggingOutInSettingsShowsOnboardingWhichRefusesAnotherUserWhileTheFirstUsersDataStays() {
        start.server.addUser("other-key", "Other Field", "other@stand-in.test", true)
        start.launch().use {
            openSettings()
            compose.onNodeWithText("Log Out (local data is preserved)").performScrollTo().performClick()
            compose.waitForText("Delivery Tracker")
            compose.onNodeWithText("Next").performClick()
            compose.onNodeWithText("Continue").performClick()
            compose.onNodeWithText("I have API key").performClick()
            compose.onNodeWithText("API key").performTextInput("other-key")
            compose.onNodeWithText("Verify API key").performScrollTo().performClick()
            compose.waitForText("This device contains another user's data.")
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
