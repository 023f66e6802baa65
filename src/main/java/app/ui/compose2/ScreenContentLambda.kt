@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.compose2

import E3.m_2
import G.G2_2
import G.J2_2
import G.S1_2
import G.U_2
import G.f0_2
import G.k0_2
import G.x1_2
import I.B0_2
import androidx.compose.runtime.MutableState
import P3.c
import app.sync.SyncEntry
import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.delivery.AttachmentDraft
import app.ui.compose3.MediaPreviewDialog
import app.ui.compose3.VideoPlayer
import media.preview.DownloadButtonContent
import media.preview.DownloadState
import android.text.format.Formatter
import app.deliveryform.FormButtonLabel
import app.backup.Preview
import settings.continuations.SettingsUiState
import settings.continuations.ToggleRecoveryAction
import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.util.Date
import k3.n_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.ui.window.DialogProperties
import m0.X_2
import app.syncstatus.SyncActionHandler
import sk.telmevex.deliverytracker.R
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel
import sk.telmevex.deliverytracker.ui.media.MediaPreviewViewModel
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel
import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel
import t.Y_2
import t.t_2
import G.b
import G.h
import G.i
import G.n
import G.n_3
import G.p
import G.w
import I.E
import I.N
import I.O
import I.P
import I.S
import I.X
import I.Y
import I.b0
import I.d
import I.f
import I.h0
import I.k
import I.k0
import I.l
import I.m
import I.q
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import okio.BufferedSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

// Several two-argument lambda bodies sharing one class; caseIndex selects the body.
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Same as the primary constructor, but the extra Int is dropped, so only caseIndex decides
     * which body runs.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, unused: Int, caseIndex: Int) :
        this(first, second, third, fourth, caseIndex)

    /**
     * Builds the case 3 body. primaryAction is stored as third and is always passed to the button
     * row. secondaryAction is stored as second and is used only while finishValue is null.
     */
    constructor(
        finishValue: String?,
        secondaryAction: (() -> Unit)?,
        primaryAction: (() -> Unit)?,
        formState: androidx.compose.runtime.State<*>?,
    ) : this(finishValue, secondaryAction, primaryAction, formState, 3)

    /**
     * Body for case 8. The sync button is enabled only while the state in first holds a non-null
     * value. The view model, scope and both states go into the click action, not into the enabled
     * check.
     */
    private fun launchSyncEffect(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Every composable case below opens with the same guard. When the low flag bits of p2
        // equal 2 and composer.E() holds, only composer.S() runs and nothing else is emitted.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
            composer.S()
        } else {
            val targetState = first as MutableState<*>
            val enabled = (targetState.value as app.delivery.Church?) != null
            val progressState = this.fourth as MutableState<*>
            val viewModel = second as SyncStatusViewModel
            val scope = this.third as SyncEntry
            k0_2.m(SyncActionHandler(viewModel, scope, targetState, progressState, 0), null, enabled, null, null, null, null, app.syncstatus.ButtonTextContent.CONFIRM_LINK_AND_RETRY, composer, 805306368, 506)
        }
        return Unit
    }

    /**
     * In case 0 the two arguments are a ZIP extra-field header id and that field's data size.
     * Every other case receives the composer in p1 and an Int of flags in p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val headerId = (p1 as Number).toInt()
                val dataSize = (p2 as Number).toLong()
                // 21589 is the extended timestamp extra field
                if (headerId == 21589) {
                    // The minimum data size starts at one byte for the flags byte, and each
                    // timestamp present adds four bytes. For example, flags 0b011 need 1 + 4 + 4 =
                    // 9 bytes, and flags 0b111 need 13.
                    var requiredSize = 1L
                    // A zero-length field cannot hold even the flags byte, so it is rejected
                    // before anything is read from source.
                    if (dataSize < 1L) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    val source = this.first as BufferedSource
                    val flags = source.readByte().toInt()
                    val hasModified = (flags and 1) == 1
                    val hasAccess = (flags and 2) == 2
                    val hasCreated = (flags and 4) == 4
                    if (hasModified) {
                        requiredSize = 5L
                    }
                    if (hasAccess) {
                        requiredSize += 4L
                    }
                    // The created-time bytes are counted only inside this comparison. The whole
                    // size is checked before any timestamp is read, so a short field throws
                    // without writing any of the three outputs.
                    if (dataSize < (if (hasCreated) requiredSize + 4L else requiredSize)) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // Timestamps are read in the order modified, access, created, which is the
                    // order they appear in the field. Each value is in Unix seconds and is scaled
                    // by 1000 to milliseconds.
                    if (hasModified) {
                        (this.second as Ref.ObjectRef<Long?>).element = source.c() * 1000L
                    }
                    if (hasAccess) {
                        (this.third as Ref.ObjectRef<Long?>).element = source.c() * 1000L
                    }
                    if (hasCreated) {
                        (this.fourth as Ref.ObjectRef<Long?>).element = source.c() * 1000L
                    }
                }
                // Any other header id returns here without reading anything from source.
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    /* Left out of the build: h4.t_2, h4.e_2 and M0.b_2 stand nowhere in the sources, and no caller builds kind 1.
                    val modifier = Modifier
                    val columnModifier = androidx.compose.foundation.layout.b_2.j(modifier, 16f, 0.0f, 4f, 4f, 2)
                    composer.Y(-483455358)
                    val columnMeasurePolicy = t_2.a(Arrangement.Top, Alignment.Start, composer)
                    composer.Y(-1323940314)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val nodeFactory = o0.k_2.b
                    val columnContent = X_2.h(columnModifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = o0.k_2.f
                    I.d_2.V(composer, columnMeasurePolicy, setMeasurePolicy)
                    val setLocals = o0.k_2.e
                    I.d_2.V(composer, columnLocals, setLocals)
                    val setHash = o0.k_2.g
                    // The hash is written when the node is first created, and again only when the
                    // stored value differs from composer.P.
                    if (composer.O || composer.N() != columnHash) {
                        A.G_2.s(columnHash, composer, columnHash, setHash)
                    }
                    n.c_2.f(0, columnContent, B0_2(composer), composer, 2058660585)
                    val centerVertically = Alignment.CenterVertically
                    composer.Y(693286680)
                    val rowMeasurePolicy = t.X_2.a(Arrangement.Start, centerVertically, composer)
                    composer.Y(-1323940314)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowContent = X_2.h(modifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    I.d_2.V(composer, rowMeasurePolicy, setMeasurePolicy)
                    I.d_2.V(composer, rowLocals, setLocals)
                    if (composer.O || composer.N() != rowHash) {
                        A.G_2.s(rowHash, composer, rowHash, setHash)
                    }
                    n.c_2.f(0, rowContent, B0_2(composer), composer, 2058660585)
                    val rowScope = Y_2.a
                    val titleStyle = (composer.k(J2_2.a) as Typography).i
                    G2_2.b("Upload status", Y_2.a(rowScope, modifier), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                        6, 0, 65532)
                    // The icon callback is rebuilt and handed to composer.h0 only when composer.f
                    // reports a change in the status state, the text or the details state, or when
                    // composer.N() returned Composer.Empty. Otherwise the stored object is passed on as
                    // is.
                    composer.X(241816933)
                    val statusState = this.second as MutableState<*>
                    val statusChanged = composer.f(statusState)
                    val statusText = this.first as String
                    val textChanged = statusChanged or composer.f(statusText)
                    val detailsState = this.third as MutableState<*>
                    val iconInputsChanged = textChanged or composer.f(detailsState)
                    var iconAction = composer.N()
                    val empty = Composer.Empty
                    if (iconInputsChanged || iconAction == empty) {
                        iconAction = h4.t_2(statusText, statusState, detailsState)
                        composer.h0(iconAction)
                    }
                    composer.q(false)
                    k0_2.i(iconAction as Function0<Any?><n_2>, null, false, null, null, h4.e_2.a, composer, 196608, 30)
                    n.c_2.j(composer, false, true, false, false)
                    G2_2.b(statusText, androidx.compose.foundation.layout.b_2.j(modifier, 0.0f, 0.0f, 12f, 0.0f, 11), 0L, 0L,
                        null, 0L, null, 0L, 2, false, 4, 0, null, composer, 48, 3120, 120828)
                    // This uses the same caching with the controller as a fourth input, so a new
                    // controller yields a new click action even when the text and the states are
                    // unchanged.
                    composer.X(-1571834968)
                    val inputsChanged = composer.f(statusState) or composer.f(statusText) or composer.f(detailsState)
                    val controller = this.fourth as e4.b_2
                    val buttonInputsChanged = inputsChanged or composer.f(controller)
                    var buttonAction = composer.N()
                    if (buttonInputsChanged || buttonAction == empty) {
                        val action = M0.b_2(controller, statusText, statusState, detailsState, 1)
                        composer.h0(action)
                        buttonAction = action
                    }
                    val onClick = buttonAction as Function0<Any?><n_2>
                    composer.q(false)
                    k0_2.m(onClick, null, false, null, null, null, null, h4.e_2.b, composer, 805306368, 510)
                    n.c_2.j(composer, false, true, false, false)
                    */
                    throw UnsupportedOperationException("ScreenContentLambda kind 1")
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    val requiredTextState = this.first as androidx.compose.runtime.MutableState<String>
                    val optionalTextState = this.second as androidx.compose.runtime.MutableState<String>
                    val viewModel = this.third as DeliveryFormViewModel
                    val dialogState = this.fourth as androidx.compose.runtime.MutableState<Boolean>
                    I.composeWith(composer) {
                        androidx.compose.foundation.layout.Column(
                            androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.a, 12f),
                            verticalArrangement = t.k_2.g(8f),
                        ) {
                            androidx.compose.material3.Text("Add equipment", style = androidx.compose.material3.MaterialTheme.typography.titleMedium)
                            // Each field writes only its own state.
                            androidx.compose.material3.OutlinedTextField(
                                requiredTextState.value, { requiredTextState.value = it }, androidx.compose.foundation.layout.c_2.a,
                                label = { app.deliveryform.ScreenContent.NAME_LABEL_2.invoke(androidx.compose.runtime.currentComposer, 0) }, singleLine = true,
                            )
                            androidx.compose.material3.OutlinedTextField(
                                optionalTextState.value, { optionalTextState.value = it }, androidx.compose.foundation.layout.c_2.a,
                                label = { app.deliveryform.ScreenContent.CATEGORY_LABEL.invoke(androidx.compose.runtime.currentComposer, 0) }, singleLine = true,
                            )
                            // The add button's enabled flag comes from the required text alone; the
                            // optional text never affects it. Adding closes the form and empties it.
                            androidx.compose.material3.Button(
                                onClick = {
                                    val name = requiredTextState.value
                                    val category = optionalTextState.value
                                    dialogState.value = false
                                    requiredTextState.value = ""
                                    optionalTextState.value = ""
                                    val create: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { app.deliveryform.CreateEquipmentItem(viewModel, name, category)() }
                                    F3.A_2.r(androidx.lifecycle.U_2.k(viewModel), null, create, 3)
                                },
                                enabled = !m_2.a0(requiredTextState.value),
                            ) { androidx.compose.material3.Text("Add") }
                        }
                    }
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    val finishValue = this.first as String?
                    val buttonText = if (finishValue == null) "Next: Installation" else "Done"
                    val formState = this.fourth as androidx.compose.runtime.State<*>
                    val form = formState.value as app.deliveryform.DeliveryFormUiState
                    // The status line is the local save message; the primary button is disabled while
                    // media is being imported.
                    val secondaryText = if (finishValue == null) form.localSaveMessage else ""
                    val secondaryAction = if (finishValue == null) this.second as () -> Unit else null
                    val enabled = !form.mediaImporting
                    I.composeWith(composer) {
                        app.deliveryform.NextStepButton(secondaryText, buttonText, enabled, this.third as () -> Unit, secondaryAction, "Back")
                    }
                }
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    composer.Y(-483455358)
                    val modifier = Modifier
                    val columnMeasurePolicy = t_2.a(Arrangement.Top, Alignment.Start, composer)
                    composer.Y(-1323940314)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val nodeFactory = o0.k_2.b
                    val columnContent = X_2.h(modifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    I.d_2.V(composer, columnMeasurePolicy, o0.k_2.f)
                    I.d_2.V(composer, columnLocals, o0.k_2.e)
                    val setHash = o0.k_2.g
                    if (composer.O || composer.N() != columnHash) {
                        A.G_2.s(columnHash, composer, columnHash, setHash)
                    }
                    n.c_2.f(0, columnContent, B0_2(composer), composer, 2058660585)
                    val attachment = this.first as AttachmentDraft
                    // Each X / q(false) pair sits outside its if, so the pair is emitted even when
                    // that line of text is skipped.
                    composer.X(-1432905209)
                    val latitude = attachment.gpsLatitude
                    // The GPS line is shown only when the latitude is present; the longitude is
                    // printed next to it without its own check.
                    if (latitude != null) {
                        val latitudeValue = latitude.toDouble()
                        val accuracy = attachment.gpsAccuracyMeters
                        // Accuracy is cut to whole metres by toInt, which truncates toward zero,
                        // so 4.7 gives 4. Without an accuracy value the suffix is empty.
                        val accuracyText = accuracy?.let { A.G_2.h(it.toDouble().toInt(), " \u00b7 \u00b1", " m") } ?: ""
                        G2_2.b("GPS: " + latitudeValue + ", " + attachment.gpsLongitude + accuracyText, null, 0L, 0L, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 0, 0, 131070)
                    }
                    composer.q(false)
                    composer.X(-1432899391)
                    val fixTime = attachment.gpsCapturedAt
                    if (fixTime != null) {
                        val fixMillis = fixTime.toLong()
                        // Both times are epoch milliseconds and are formatted in the device's
                        // default locale and time zone.
                        G2_2.b(A.G_2.x("Location fix: ",
                            DateFormat.getDateTimeInstance().format(Date(fixMillis))), null, 0L, 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                    }
                    composer.q(false)
                    composer.X(-1432894845)
                    val photoTime = attachment.capturedAt
                    if (photoTime != null) {
                        val photoMillis = photoTime.toLong()
                        G2_2.b(A.G_2.x("Photo recorded: ",
                            DateFormat.getDateTimeInstance().format(Date(photoMillis))), null, 0L, 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                    }
                    composer.q(false)
                    val previewState = this.second as MutableState<*>
                    val downloading = (previewState.value as DownloadState).downloading
                    val viewModel = this.fourth as MediaPreviewViewModel
                    val context = this.third as Context
                    // Branch order matters. An active download wins over an error, and an error
                    // wins over a local file, so only one of the three views is shown.
                    if (downloading) {
                        composer.X(-1469888146)
                        composer.X(-1432887521)
                        val stateChanged = composer.f(previewState)
                        var progressValue = composer.N()
                        if (stateChanged || progressValue == Composer.Empty) {
                            // The bar shows the bytes written against the total; an unknown total shows
                            // no progress.
                            progressValue = {
                                val download = previewState.value as DownloadState
                                if (download.total > 0L) download.bytes.toFloat() / download.total else 0f
                            }
                            composer.h0(progressValue)
                        }
                        val progress = progressValue as Function0<Any?>
                        composer.q(false)
                        x1_2.c(progress, androidx.compose.foundation.layout.c_2.a, 0L, 0L, composer, 48)
                        // This shows the bytes written against the total. A total of zero or less
                        // prints "unknown size" instead, for example "1.2 MB / unknown size".
                        G2_2.b(Formatter.formatShortFileSize(context, (previewState.value as DownloadState).bytes) + " / " +
                            (if ((previewState.value as DownloadState).total > 0L)
                                Formatter.formatShortFileSize(context, (previewState.value as DownloadState).total) else "unknown size"),
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                        k0_2.m(viewModel::cancelDownload, null, false, null, null, null, null, DownloadButtonContent.content2, composer, 805306368, 510)
                        composer.q(false)
                    } else if ((previewState.value as DownloadState).error) {
                        composer.X(-1469383807)
                        val errorMessage = (previewState.value as DownloadState).message
                        composer.X(-1432872200)
                        // A null message falls back to the generic preview error string.
                        val errorText = errorMessage ?: t.T_2.m(R.string.preview_error_generic, composer)
                        composer.q(false)
                        val errorColor = (composer.k(f0_2.a) as ColorScheme).w
                        G2_2.b(errorText, null, errorColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
                        composer.X(-1432868021)
                        // Retry is offered only when the attachment has a server id, or when its path
                        // starts with "http".
                        if (attachment.remoteId != null || m_2.f0(attachment.localPath, "http", false)) {
                            k0_2.m(viewModel::download, null, false, null, null, null, null, DownloadButtonContent.content3, composer, 805306368, 510)
                        }
                        composer.q(false)
                        // The remove button appears in the error view only when bytes were written.
                        if ((previewState.value as DownloadState).bytes > 0L) {
                            k0_2.m(viewModel::removeDownload, null, false, null, null, null, null, DownloadButtonContent.content4,
                                composer, 805306368, 510)
                        }
                        composer.q(false)
                    } else {
                        // This is reached only when no download is active and the error flag is
                        // clear. A non-null local path is required for any preview, and the path!!
                        // reads below rely on this check.
                        if ((previewState.value as DownloadState).path != null) {
                            composer.X(-1468886381)
                            // m_2.f0 on the mime type with "video/" selects the video player.
                            // Everything else is handed to the image loader as a File.
                            if (m_2.f0(attachment.mimeType, "video/", false)) {
                                composer.X(-1432855014)
                                val localPath = (previewState.value as DownloadState).path!!
                                VideoPlayer(localPath, composer, 0)
                                composer.q(false)
                            } else {
                                composer.X(-1432852962)
                                val localPath = (previewState.value as DownloadState).path!!
                                val file = File(localPath)
                                val imageModifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.a,
                                    320f)
                                a.a_2.a(file, attachment.fileName, imageModifier, composer, 392, 1016)
                                composer.q(false)
                            }
                            // The offline note and its remove button appear only for a downloaded
                            // copy, and only below a preview that is shown.
                            if ((previewState.value as DownloadState).downloaded) {
                                G2_2.b("Available offline on this device", null, 0L, 0L, null, 0L, null, 0L, 0,
                                    false, 0, 0, (composer.k(J2_2.a) as Typography).n, composer, 6, 0, 65534)
                                k0_2.m(viewModel::removeDownload, null, false, null, null, null, null,
                                    DownloadButtonContent.content5, composer, 805306368, 510)
                            }
                            composer.q(false)
                        } else {
                            composer.X(-1468269016)
                            composer.X(-1432836413)
                            // Even without a local path, a remove button is offered when bytes were
                            // written, so stored bytes can be removed while no preview exists.
                            if ((previewState.value as DownloadState).bytes > 0L) {
                                k0_2.m(viewModel::removeDownload, null, false, null, null, null, null,
                                    DownloadButtonContent.content6, composer, 805306368, 510)
                            }
                            composer.q(false)
                            G2_2.b("This file is on the server. Download it only if you need to view it here.",
                                null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                            // The download button names the file's size.
                            val downloadLabel: @Composable RowScope.() -> Unit = {
                                Text(stringResource(R.string.download_local) + " \u00b7 " + Formatter.formatShortFileSize(context, attachment.fileSize))
                            }
                            k0_2.m(viewModel::download, null, false, null, null, null, null,
                                Q.b_2.c(1046102510, composer, downloadLabel), composer, 805306368, 510)
                            composer.q(false)
                        }
                    }
                    n.c_2.j(composer, false, true, false, false)
                }
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                // p2 is not used here. The flags passed on are always I.d_2.Z(1).
                val changed = I.d_2.Z(1)
                MediaPreviewDialog(this.first as AttachmentDraft, this.second as Function0<Any?>, this.third as Function0<Any?>?, this.fourth as MediaPreviewViewModel, composer, changed)
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    val settingsState = this.second as MutableState<*>
                    val busy = (settingsState.value as SettingsUiState).recovering
                    val confirmedState = this.third as MutableState<*>
                    // Restore is enabled only when three things hold. Nothing may be busy. The
                    // preview's conflicts must be empty; this is the same list case 7 shows as
                    // warnings. And for a legacy archive, the ownership box in confirmedState must
                    // be checked.
                    val enabled = !busy && (this.first as Preview).conflicts.isEmpty() &&
                        (!(this.first as Preview).legacy || confirmedState.value as Boolean)
                    val viewModel = this.fourth as SettingsViewModel
                    k0_2.m(ToggleRecoveryAction(viewModel, confirmedState as MutableState<Any?>, 1), null, enabled, null, null, null, null,
                        Q.b_2.c(-1098466687, composer, FormButtonLabel(4, settingsState)), composer, 805306368, 506)
                }
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.S()
                } else {
                    val modifier = Modifier
                    val scrollModifier = a4.d_2.S(modifier, a4.d_2.R(composer))
                    val spacing = t.k_2.g(10f)
                    composer.Y(-483455358)
                    val columnMeasurePolicy = t_2.a(spacing, Alignment.Start, composer)
                    composer.Y(-1323940314)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val nodeFactory = o0.k_2.b
                    val columnContent = X_2.h(scrollModifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = o0.k_2.f
                    I.d_2.V(composer, columnMeasurePolicy, setMeasurePolicy)
                    val setLocals = o0.k_2.e
                    I.d_2.V(composer, columnLocals, setLocals)
                    val setHash = o0.k_2.g
                    if (composer.O || composer.N() != columnHash) {
                        A.G_2.s(columnHash, composer, columnHash, setHash)
                    }
                    n.c_2.f(0, columnContent, B0_2(composer), composer, 2058660585)
                    val preview = this.first as Preview
                    G2_2.b(preview.deliveries.toString() + " deliveries \u00b7 " + preview.attachments + " attachment records \u00b7 " + preview.files + " files",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                    val sizeText: String = Formatter.formatFileSize(this.second as Context, preview.bytes)
                    G2_2.b(sizeText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                    G2_2.b("Missing originals: " + preview.missingFiles +
                        ". Missing bytes cannot be recreated from this archive.", null, 0L, 0L, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                    G2_2.b("Existing records will be compared before restore. Conflicting records are never overwritten. Account credentials are not imported.",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                    composer.X(-993906996)
                    // The confirmation row appears only for a legacy archive. This is the same flag
                    // case 6 uses to require confirmedState.
                    if (preview.legacy) {
                        composer.Y(693286680)
                        val rowMeasurePolicy = t.X_2.a(Arrangement.Start, Alignment.Top, composer)
                        composer.Y(-1323940314)
                        val rowHash = composer.P
                        val rowLocals = composer.m()
                        val rowContent = X_2.h(modifier)
                        composer.b0()
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        I.d_2.V(composer, rowMeasurePolicy, setMeasurePolicy)
                        I.d_2.V(composer, rowLocals, setLocals)
                        if (composer.O || composer.N() != rowHash) {
                            A.G_2.s(rowHash, composer, rowHash, setHash)
                        }
                        n.c_2.f(0, rowContent, B0_2(composer), composer, 2058660585)
                        val confirmedState = this.third as MutableState<*>
                        val confirmed = confirmedState.value as Boolean
                        composer.X(-1261691627)
                        // No input is compared here. The callback is created once and then reused
                        // on every later pass.
                        var confirmedCallback = composer.N()
                        if (confirmedCallback == Composer.Empty) {
                            confirmedCallback = { checked: Boolean -> (confirmedState as MutableState<Any?>).value = checked }
                            composer.h0(confirmedCallback)
                        }
                        val onConfirmedChange = confirmedCallback as Function1<Any?, Any?>
                        composer.q(false)
                        U_2.a(confirmed, onConfirmedChange, null, false, null, null, composer, 48)
                        G2_2.b("This older archive belongs to my signed-in account.", null, 0L, 0L, null, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                        n.c_2.j(composer, false, true, false, false)
                    }
                    composer.q(false)
                    composer.X(-993901095)
                    for (warning in preview.conflicts.take(5)) {
                        G2_2.b(warning as String, null, (composer.k(f0_2.a) as ColorScheme).w, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, composer, 0, 0, 131066)
                    }
                    composer.q(false)
                    val settingsMessage = ((this.fourth as MutableState<*>).value as SettingsUiState).message
                    // A message for which m_2.a0 holds is treated as no message, so no line is
                    // drawn for it.
                    val message = if (m_2.a0(settingsMessage)) null else settingsMessage
                    composer.X(-993897195)
                    if (message != null) {
                        G2_2.b(message, null, (composer.k(f0_2.a) as ColorScheme).w, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 131066)
                    }
                    n.c_2.j(composer, false, false, true, false)
                    composer.q(false)
                }
                return Unit
            }
            8 -> return launchSyncEffect(p1, p2)
            else -> {
                val composer = p1 as Composer
                // p2 is not used here either. The flags passed on are always I.d_2.Z(1).
                val changed = I.d_2.Z(1)
                I.composeWith(composer) {
                    BasicAlertDialog(this.first as () -> Unit, this.second as Modifier, this.third as DialogProperties, this.fourth as @Composable () -> Unit)
                }
                return Unit
            }
        }
    }
}
