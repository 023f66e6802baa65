/*
 * Emits one of two section headers for a delivery, chosen by section, and each one is a
 * SectionHeaderWithAction whose click writes to the shared navigator through a SelectTabAction.
 * The media header counts, on Dispatchers.IO, how many attachments findAttachmentFile locates on
 * the device, and its summary switches text once that count is available. The other header joins
 * the operational status label with the training text. Both headers build their click action
 * inside an X(key) and q(false) pair, alongside the shared navigator.
 */
package app.delivery2

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.delivery.Delivery
import app.ui.compose3.SectionHeaderWithAction
import app.ui.compose3.equipmentTrainingLabel
import app.ui.compose3.findAttachmentFile
import app.ui.compose3.operationalStatusLabel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import I.E
import I.N
import I.S
import I.X
import I.f
import I.h0
import I.k
import I.q
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState

/** Section header item: [section] 0 is the media header, any other value the installation & training header. */
class MediaAndTrainingSection(
    val delivery: Delivery,
    val navigator: MutableIntState,
    val section: Int
) : (Any?, Any?, Any?) -> Unit {
    /**
     * p2 is cast to Composer and p3 to Number, and p1 is never read.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (section) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When changed masked with 0x51 is exactly 16 and E() returns true, S() is called
                // and no header is emitted.
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    // The attachments are the media file list, so their count is the total file
                    // count.
                    val mediaFileNames = delivery.attachments
                    composer.X(-241848456)
                    val context = composer.k(LocalContext) as Context
                    // Number of files already on the device, null until counted
                    val countOnDevice: suspend androidx.compose.runtime.ProduceStateScope<Any?>.() -> Unit = {
                        value = withContext(Dispatchers.IO) { mediaFileNames.count { findAttachmentFile(context, it) != null } }
                    }
                    // The producer lambda is cast to Function2 and passed with the attachment list
                    // and 582. The value read back is cast to Int?.
                    val cachedMediaCount = I.d_2.O(
                        mediaFileNames,
                        countOnDevice as Any as Function2<*, *, *>,
                        composer,
                        582
                    ).value as Int?
                    val mediaFileCount = mediaFileNames.size
                    // With 5 attachments of which 2 are found, the summary reads "5 files · 2 on
                    // this device · 3 available to download". While the count is null, it reads "5
                    // files · downloads only on request".
                    val summary = cachedMediaCount?.let {
                        "$mediaFileCount files · $it on this device · ${mediaFileCount - it} available to download"
                    } ?: "$mediaFileCount files · downloads only on request"
                    composer.q(false)
                    composer.X(-2128140178)
                    val navigatorChanged = composer.f(navigator)
                    var cachedAction = composer.N()
                    // The action is recreated only when navigator changed or N() equals Composer.Empty.
                    // Index 1 makes SelectTabAction pass 4 to i().
                    if (navigatorChanged || cachedAction == Composer.Empty) {
                        cachedAction = SelectTabAction(1, navigator)
                        composer.h0(cachedAction)
                    }
                    val onClick = cachedAction as () -> Unit
                    composer.q(false)
                    SectionHeaderWithAction(
                        "Media",
                        summary,
                        onClick,
                        composer,
                        6
                    )
                }
            }

            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    val operationalStatus = operationalStatusLabel(delivery.operationalStatus)
                    val trainingStatus = delivery.trainingStatus
                    // Only the exact value "done" maps to the fixed text "Training completed", and
                    // every other value goes through equipmentTrainingLabel.
                    val trainingDetail = if (trainingStatus == "done") "Training completed" else equipmentTrainingLabel(trainingStatus)
                    // The summary always has both parts, for example the status label followed by
                    // " · Training completed".
                    val summary = listOf(operationalStatus, trainingDetail).joinToString(
                        " · "
                    )
                    composer.X(-2128130898)
                    val navigatorChanged = composer.f(navigator)
                    var cachedAction = composer.N()
                    if (navigatorChanged || cachedAction == Composer.Empty) {
                        // Index 2 falls to SelectTabAction's else case, so clicking this header
                        // passes 5 to i().
                        cachedAction = SelectTabAction(2, navigator)
                        composer.h0(cachedAction)
                    }
                    val onClick = cachedAction as () -> Unit
                    composer.q(false)
                    // Passes 6 with the title, summary and click action, the same value the media
                    // header uses.
                    SectionHeaderWithAction(
                        "Installation & training",
                        summary,
                        onClick,
                        composer,
                        6
                    )
                }
            }
        }
    }
}
