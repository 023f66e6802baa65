/*
 * Renders one of four pieces of screen content, picked by the integer variant: a list header with
 * a title and a button, a settings body, a sync entry card, and a sync status list. Every value a
 * branch needs arrives through six untyped slots plus one typed state, and each branch casts those
 * slots to its own types. Each branch first decodes the changed flags and may call composer.S()
 * instead of drawing. Otherwise it builds nested rows and columns by repeating one fixed open,
 * emit, set and close call sequence on the composer.
 */
package app.delivery2

import app.ui.lambdas.CallbackDispatcher
import A.G_2
import app.ui.lambdas.ScreenContent
import G.A1_2
import G.G2_2
import G.J2_2
import G.f0_2
import G.f2_2
import G.l1_2
import G.x1_2
import I.B0_2
import android.content.Context
import android.text.format.Formatter
import app.deliveryform.FormButtonLabel
import app.syncstatus.SyncListContent
import settings.continuations.SettingsButtons
import settings.continuations.SettingsLabelsLambda
import settings.continuations.SettingsUiState
import settings.continuations.VideoQualityAction
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel
import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel
import app.sync.UsageSnapshot as StorageUsage
import app.sync.SyncEntry
import app.syncstatus.ButtonTextContent
import t.P_2
import t.X_2
import t.Y_2
import t.j0_2
import B0.m
import G.h
import G.k
import G.l
import G.w
import I.E
import I.N
import I.O
import I.P
import I.S
import I.X
import I.Y
import I.b0
import I.f
import I.h
import I.h0
import I.k
import I.k0
import I.l
import I.m
import I.q
import I.getValue
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.font.FontWeight
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Composable content shared by several screens; [variant] selects which one is rendered.
 * The captured values change meaning with the variant.
 */
class ContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val state: MutableState<Any?>?,
    @JvmField val variant: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * The slot meanings depend on variant. For 0: first is the title list, second to sixth are
     * click actions, and state is the tab holder. For 1: first is a Context, second the
     * SettingsViewModel, third the ui state, fourth the dialog holder, fifth and sixth launchers.
     * For 2: first is the SyncEntry, second a Context, third the SyncStatusViewModel, and fourth
     * to sixth plus state are the church dialog's holders. For the rest: first is the view model, third a Context, the
     * others are holders. A slot of the wrong type makes the `as` cast throw ClassCastException.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifierCompanion = Modifier
        // Every branch returns this same value, whether it draws or calls composer.S().
        val unit = Unit
        // Any variant other than 0, 1 or 2 falls to the else branch, including negative values and
        // values of 3 or more.
        when (variant) {
            0 -> {
                // Header row of a list item: title and a text button.
                val itemScope = scopeArg as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // 0x51 keeps bits 0, 4 and 6, so the test holds only when bit 4 is set and bits 0
                // and 6 are clear. For example, changed 16 passes and may skip if composer.E() is
                // true, while 17 or 80 always draw.
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    // The row starts from layout.c_2.a and passes the floats 0, 12, 0, 6 and the
                    // int 5 to b_2.j. Changing the 12 or 6 changes only this header row.
                    val rowModifier = androidx.compose.foundation.layout.b_2.j(
                        androidx.compose.foundation.layout.c_2.a,
                        0.0f, 12f, 0.0f, 6f, 5
                    )
                    val centerVertically = Alignment.CenterVertically
                    val rowArrangement = Arrangement.SpaceBetween
                    // This is the row pattern that repeats throughout the file. Open with
                    // Y(693286680) and Y(-1323940314), build the measure policy, read P and m(),
                    // then branch on O. Set the policy and locals through I.d_2.V, check the key,
                    // call n.c_2.f, and close later with n.c_2.j. The steps must keep this order.
                    composer.Y(693286680)
                    val rowPolicy: MeasurePolicy = X_2.a(rowArrangement, centerVertically, composer)
                    composer.Y(-1323940314)
                    val rowKey = composer.P
                    val rowLocals: CompositionLocalMap = composer.m()
                    val nodeFactory = o0.k_2.b
                    val rowContent = m0.X_2.h(rowModifier)
                    composer.b0()
                    // When composer.O is true the node factory is passed to l; otherwise k0() is
                    // called. Every layout block in the file repeats this same choice.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    I.d_2.V(composer, rowPolicy, o0.k_2.f)
                    I.d_2.V(composer, rowLocals, o0.k_2.e)
                    val setCompositeKey = o0.k_2.g
                    if (composer.O || composer.N() != rowKey) {
                        G_2.s(rowKey, composer, rowKey, setCompositeKey)
                    }
                    n.c_2.f(0, rowContent, B0_2(composer), composer, 2058660585)
                    val rowScope = Y_2.a
                    // The cast is to the non-null MutableIntState, so a null state throws here before
                    // anything is drawn in this branch.
                    val tabState = state as MutableIntState
                    val title: String?
                    if (tabState.h() == 0) {
                        title = "Church & delivery"
                    } else {
                        val index = tabState.h()
                        title = (first as List<*>)[index] as String?
                    }
                    // Field h of the value read through composer.k(J2_2.a) is the same style the
                    // settings branch uses for its section headings. Changing which field is read
                    // changes this title only.
                    val titleStyle = (composer.k(J2_2.a) as Typography).h
                    val fontWeight = FontWeight.m
                    G2_2.b(title, Y_2.a(rowScope, modifierCompanion), 0L, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0,
                        titleStyle, composer, 196608, 0, 65500)
                    val selectedTab = tabState.h()
                    // The action comes from the selected tab index. For example, 2 gives second
                    // and 5 gives fifth, while 0, 1, 6 and above all give sixth. A null slot
                    // reaches G.k0_2.m as a null action, since the cast is to Function0<Any?>?.
                    val onClick = when (selectedTab) {
                        2 -> second
                        3 -> third
                        4 -> fourth
                        5 -> fifth
                        else -> sixth
                    } as Function0<Any?>?
                    G.k0_2.m(onClick, null, false, null, null, null, null,
                        Q.b_2.c(-218320047, composer, ScreenContent(4, tabState)), composer, 805306368, 510)
                    n.c_2.j(composer, false, true, false, false)
                }
                return unit
            }
            1 -> {
                // Settings screen body.
                val paddingValues = scopeArg as PaddingValues
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // 0xe covers bits 1 to 3. If none of them is set, bit 2 (4) is added when
                // composer.f(paddingValues) returns true, else bit 1 (2). For example, changed 16
                // with f false gives dirty 18, which then matches the skip test below.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(paddingValues)) 4 else 2) else changed
                // 0x5b keeps bits 0, 1, 3, 4 and 6, and 18 means exactly bits 1 and 4 among them.
                // So dirty 20, where f returned true, always draws.
                if ((dirty and 0x5b) == 18 && composer.E()) {
                    composer.S()
                } else {
                    // paddingValues is applied first to layout.c_2.c, so every settings entry sits
                    // inside the padding supplied by the caller.
                    val paddedModifier = androidx.compose.foundation.layout.b_2.f(
                        androidx.compose.foundation.layout.c_2.c,
                        paddingValues
                    )
                    val spacing = 16f
                    val scrollModifier = a4.d_2.S(
                        androidx.compose.foundation.layout.b_2.g(paddedModifier, spacing),
                        a4.d_2.R(composer)
                    )
                    val columnArrangement = t.k_2.g(spacing)
                    composer.Y(-483455358)
                    val startAlignment = Alignment.Start
                    val columnPolicy: MeasurePolicy = t.t_2.a(columnArrangement, startAlignment, composer)
                    composer.Y(-1323940314)
                    val columnKey = composer.P
                    val columnLocals: CompositionLocalMap = composer.m()
                    val nodeFactory = o0.k_2.b
                    val columnContent = m0.X_2.h(scrollModifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = o0.k_2.f
                    I.d_2.V(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = o0.k_2.e
                    I.d_2.V(composer, columnLocals, setLocalMap)
                    val setCompositeKey = o0.k_2.g
                    if (composer.O || composer.N() != columnKey) {
                        G_2.s(columnKey, composer, columnKey, setCompositeKey)
                    }
                    n.c_2.f(0, columnContent, B0_2(composer), composer, 2058660585)
                    val typographyLocal: ProvidableCompositionLocal<*> = J2_2.a
                    // Section headings such as "Mobile data", "Video uploads", "Storage" and
                    // "Device ID" all use style field h. Body text either passes null or uses
                    // field l.
                    G2_2.b("Mobile data", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.k(typographyLocal) as Typography).h, composer, 6, 0, 65534)
                    val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                    val centerVertically = Alignment.CenterVertically
                    // This row holds the label column and the switch. It reuses nodeFactory and
                    // the three setters taken from the outer column block.
                    composer.Y(693286680)
                    val startArrangement = Arrangement.Start
                    val switchRowPolicy: MeasurePolicy = X_2.a(startArrangement, centerVertically, composer)
                    composer.Y(-1323940314)
                    val switchRowKey = composer.P
                    val switchRowLocals: CompositionLocalMap = composer.m()
                    val switchRowContent = m0.X_2.h(fillMaxWidth)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    I.d_2.V(composer, switchRowPolicy, setMeasurePolicy)
                    I.d_2.V(composer, switchRowLocals, setLocalMap)
                    if (composer.O || composer.N() != switchRowKey) {
                        G_2.s(switchRowKey, composer, switchRowKey, setCompositeKey)
                    }
                    n.c_2.f(0, switchRowContent, B0_2(composer), composer, 2058660585)
                    val weightModifier = Y_2.a(Y_2.a, modifierCompanion)
                    composer.Y(-483455358)
                    val labelColumnPolicy: MeasurePolicy = t.t_2.a(Arrangement.Top, startAlignment, composer)
                    composer.Y(-1323940314)
                    val labelColumnKey = composer.P
                    val labelColumnLocals: CompositionLocalMap = composer.m()
                    val labelColumnContent = m0.X_2.h(weightModifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    I.d_2.V(composer, labelColumnPolicy, setMeasurePolicy)
                    I.d_2.V(composer, labelColumnLocals, setLocalMap)
                    if (composer.O || composer.N() != labelColumnKey) {
                        G_2.s(labelColumnKey, composer, labelColumnKey, setCompositeKey)
                    }
                    n.c_2.f(0, labelColumnContent, B0_2(composer), composer, 2058660585)
                    G2_2.b("Upload media on unmetered Wi-Fi only", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 6, 0, 131070)
                    G2_2.b("Reports and file lists still sync on mobile data. Remote files download only when requested.",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, (composer.k(typographyLocal) as Typography).l,
                        composer, 6, 0, 65534)
                    n.c_2.j(composer, false, true, false, false)
                    // third is cast to the non-null MutableState<Any?>, so this branch needs the ui state holder.
                    // Every later field is read again through getValue() at its own point of use.
                    val uiState = third as MutableState<Any?>
                    val unmeteredOnly = (uiState.getValue() as SettingsUiState).unmeteredUploads
                    val model = second as SettingsViewModel
                    f2_2.a(unmeteredOnly,
                        CallbackDispatcher(1, model, SettingsViewModel::class.java, "setUnmeteredUploads",
                            "setUnmeteredUploads(Z)V", 0, 12), null, false, null, null, composer, 0)
                    n.c_2.j(composer, false, true, false, false)
                    G.k0_2.h(null, 0.0f, 0L, composer, 0, 7)
                    G2_2.b("Video uploads", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.k(typographyLocal) as Typography).h, composer, 6, 0, 65534)
                    G2_2.b("Use a 720p upload copy to reduce mobile data. The original stays on this device. A file already uploading keeps its existing copy so it can resume.",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                    composer.Y(693286680)
                    val originalRowPolicy: MeasurePolicy = X_2.a(startArrangement, centerVertically, composer)
                    composer.Y(-1323940314)
                    val originalRowKey = composer.P
                    val originalRowLocals: CompositionLocalMap = composer.m()
                    val originalRowContent = m0.X_2.h(modifierCompanion)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    I.d_2.V(composer, originalRowPolicy, setMeasurePolicy)
                    I.d_2.V(composer, originalRowLocals, setLocalMap)
                    if (composer.O || composer.N() != originalRowKey) {
                        G_2.s(originalRowKey, composer, originalRowKey, setCompositeKey)
                    }
                    n.c_2.f(0, originalRowContent, B0_2(composer), composer, 2058660585)
                    // Only the exact string "original" selects this option.
                    // VideoQualityAction(model, 0) is the matching choice, and 1 is used for the
                    // 720p row.
                    A1_2.a((uiState.getValue() as SettingsUiState).videoQuality == "original",
                        VideoQualityAction(model, 0), null, false, null, null, composer, 0)
                    G2_2.b("Original quality", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131070)
                    n.c_2.j(composer, false, true, false, false)
                    composer.Y(693286680)
                    val smallRowPolicy: MeasurePolicy = X_2.a(startArrangement, centerVertically, composer)
                    composer.Y(-1323940314)
                    val smallRowKey = composer.P
                    val smallRowLocals: CompositionLocalMap = composer.m()
                    val smallRowContent = m0.X_2.h(modifierCompanion)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    I.d_2.V(composer, smallRowPolicy, setMeasurePolicy)
                    I.d_2.V(composer, smallRowLocals, setLocalMap)
                    if (composer.O || composer.N() != smallRowKey) {
                        G_2.s(smallRowKey, composer, smallRowKey, setCompositeKey)
                    }
                    n.c_2.f(0, smallRowContent, B0_2(composer), composer, 2058660585)
                    // This option is selected only when videoQuality equals "720p". Any value
                    // other than "original" or "720p" leaves both options unselected.
                    A1_2.a((uiState.getValue() as SettingsUiState).videoQuality == "720p",
                        VideoQualityAction(model, 1), null, false, null, null, composer, 0)
                    G2_2.b("Smaller copy \u2014 720p", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        6, 0, 131070)
                    n.c_2.j(composer, false, true, false, false)
                    G.k0_2.h(null, 0.0f, 0L, composer, 0, 7)
                    G2_2.b("Storage", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.k(typographyLocal) as Typography).h, composer, 6, 0, 65534)
                    // The storage block is read once here for the free space line. The later lines
                    // read storage again through getValue(), each on its own.
                    val storage: StorageUsage = (uiState.getValue() as SettingsUiState).storage
                    val context = first as Context?
                    G2_2.b(G_2.x("Free: ", Formatter.formatFileSize(context, storage.freeBytes)), null, 0L, 0L, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                    G2_2.b(G_2.x("Requested downloads: ",
                        Formatter.formatFileSize(context,
                            (uiState.getValue() as SettingsUiState).storage.requestedDownloadBytes)),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                    G2_2.b(G_2.x("Saved field media: ",
                        Formatter.formatFileSize(context,
                            (uiState.getValue() as SettingsUiState).storage.savedMediaBytes)),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                    G2_2.b(G_2.x("Preview cache: ",
                        Formatter.formatFileSize(context,
                            (uiState.getValue() as SettingsUiState).storage.previewCacheBytes)),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                    G2_2.b(G_2.x("Upload copies: ",
                        Formatter.formatFileSize(context,
                            (uiState.getValue() as SettingsUiState).storage.uploadCopyBytes)),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                    // The three storage actions are zero-argument references with descriptor
                    // "()V", bound to model. Each button's text comes from SettingsLabels and not
                    // from a string written here.
                    G.k0_2.k(model::refreshStorage, null, false, null, null, null, null, null, SettingsButtons.RefreshStorageButton, composer,
                        805306368, 510)
                    G.k0_2.k(model::clearPreviews, null, false, null, null, null, null, null, SettingsButtons.ClearPreviewCacheButton, composer,
                        805306368, 510)
                    G.k0_2.k(model::clearCompletedCopies, null, false, null, null, null, null, null,
                        SettingsButtons.ClearVerifiedCopiesButton, composer, 805306368, 510)
                    G2_2.b("Unsent files and local originals are kept.", null, 0L, 0L, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 6, 0, 131070)
                    G.k0_2.h(null, 0.0f, 0L, composer, 0, 7)
                    G2_2.b("Device ID", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.k(typographyLocal) as Typography).h, composer, 6, 0, 65534)
                    val deviceId = (uiState.getValue() as SettingsUiState).deviceId
                    // "Generating..." replaces deviceId whenever E3.m_2.a0 returns true for it.
                    // Otherwise the id is shown as it is, in style field k.
                    G2_2.b(if (E3.m_2.a0(deviceId)) "Generating..." else deviceId, null, 0L, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, (composer.k(typographyLocal) as Typography).k, composer, 0, 0, 65534)
                    l1_2.a((uiState.getValue() as SettingsUiState).deviceName,
                        CallbackDispatcher(1, model, SettingsViewModel::class.java, "onDeviceNameChanged",
                            "onDeviceNameChanged(Ljava/lang/String;)V", 0, 13), fillMaxWidth, false, null,
                        SettingsLabelsLambda.deviceNameLabel, null, null, null, null, false, 0, 0, null, null, null, composer,
                        1573248, 0, 8388536)
                    val authToken = (uiState.getValue() as SettingsUiState).authToken
                    val onAuthTokenChanged = CallbackDispatcher(1, model, SettingsViewModel::class.java, "onAuthTokenChanged",
                        "onAuthTokenChanged(Ljava/lang/String;)V", 0, 14)
                    val tokenTransformation = C0.s_2()
                    // The token field passes tokenTransformation from C0.s_2(), so the token is
                    // masked. Edits go to onAuthTokenChanged.
                    l1_2.a(authToken, onAuthTokenChanged, fillMaxWidth, false, null, SettingsLabelsLambda.authTokenLabel,
                        null, tokenTransformation, null, null, false, 0, 0,
                        null, null, null, composer, 1573248, 384, 8372152)
                    G.k0_2.a(model::saveDeviceName, fillMaxWidth, false, null, null, null, null, null, null,
                        SettingsButtons.SaveDeviceNameButton, composer, 805306416, 508)
                    // The save token button is disabled while verifying is true. Its content
                    // comes from FormButtonLabel(5, uiState), so it can change with the same state.
                    G.k0_2.a(model::saveAuthToken, fillMaxWidth, !(uiState.getValue() as SettingsUiState).verifying, null, null, null,
                        null, null, null, Q.b_2.c(1264856924, composer, FormButtonLabel(5, uiState)), composer,
                        805306416, 504)
                    G.k0_2.k(model::logout,
                        fillMaxWidth, false, null, null, null, null, null, SettingsButtons.LogOutButton, composer,
                        805306416, 508)
                    G.k0_2.a(model::runSyncNow,
                        fillMaxWidth, false, null, null, null, null, null, null, SettingsButtons.RunSyncNowButton, composer,
                        805306416, 508)
                    G.k0_2.a(model::refreshChurches, fillMaxWidth, false, null, null, null, null, null, null,
                        SettingsButtons.RefreshChurchesButton, composer, 805306416, 508)
                    // The dialog action is built from fourth only when N() returns Composer.Empty, and is
                    // then handed to h0. Later passes reuse the stored action, so a new fourth
                    // holder passed later is not picked up here.
                    composer.X(-1188636364)
                    var remembered = composer.N()
                    if (remembered === Composer.Empty) {
                        // Opens the clear-database dialog that the fourth holder shows.
                        val dialogState = fourth as MutableState<Any?>
                        remembered = { dialogState.value = true }
                        composer.h0(remembered)
                    }
                    val onDialogClick = remembered as Function0<Any?>
                    composer.q(false)
                    val colorSchemeLocal: ProvidableCompositionLocal<*> = f0_2.a
                    // Field w of the color scheme read through f0_2.a becomes the first color
                    // argument. a0.s_2.g fills the other three. The sync card shows its error text
                    // in the same field w.
                    val containerColor: Long = (composer.k(colorSchemeLocal) as ColorScheme).w
                    composer.Y(-339300779)
                    val fallbackColor: Long = a0.s_2.g
                    val buttonColors: G.x_2 = G.y_2.a(composer.k(colorSchemeLocal) as ColorScheme)
                        .a(containerColor, fallbackColor, fallbackColor, fallbackColor)
                    composer.q(false)
                    G.k0_2.a(onDialogClick, fillMaxWidth, false, null, buttonColors, null, null, null, null,
                        SettingsButtons.CleanDatabaseButton, composer, 805306422, 492)
                    // fifth is the document picker the archive is exported to; it is launched
                    // only when the button is clicked.
                    val launcher = fifth as ManagedActivityResultLauncher<Any?, Any?>
                    G.k0_2.a({ launcher.launch("delivery-tracker-recovery.zip") }, fillMaxWidth, false, null, null, null, null, null, null,
                        SettingsButtons.ExportRecoveryArchiveButton, composer, 805306416, 508)
                    // The launcher button built from sixth and state is enabled only while
                    // recovering is false. Its content comes from FormButtonLabel(6, uiState). The
                    // owner confirmation in state is cleared before another archive is opened.
                    val enabled = !(uiState.getValue() as SettingsUiState).recovering
                    val otherLauncher = sixth as ManagedActivityResultLauncher<Any?, Any?>
                    val stateValue = this.state
                    G.k0_2.a({
                        stateValue?.value = false
                        otherLauncher.launch(arrayOf("application/zip", "application/octet-stream"))
                    }, fillMaxWidth, enabled, null, null, null,
                        null, null, null, Q.b_2.c(440359137, composer, FormButtonLabel(6, uiState)), composer, 805306416,
                        504)
                    composer.X(-1188609068)
                    // The status line is emitted only when E3.m_2.a0 returns false for
                    // message, so no empty text node is added.
                    if (!E3.m_2.a0((uiState.getValue() as SettingsUiState).message)) {
                        G2_2.b((uiState.getValue() as SettingsUiState).message, null, 0L, 0L, null, 0L, null,
                            0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                    }
                    n.c_2.j(composer, false, false, true, false)
                    composer.q(false)
                }
                return unit
            }
            2 -> {
                // Content of one sync entry card.
                val columnScope = scopeArg as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    // The card content gets 16f through b_2.g on the modifier companion, and its
                    // children are spaced 8f apart.
                    val cardModifier = androidx.compose.foundation.layout.b_2.g(modifierCompanion, 16f)
                    val columnArrangement = t.k_2.g(8f)
                    composer.Y(-483455358)
                    val columnPolicy: MeasurePolicy = t.t_2.a(columnArrangement, Alignment.Start, composer)
                    composer.Y(-1323940314)
                    val columnKey = composer.P
                    val columnLocals: CompositionLocalMap = composer.m()
                    val nodeFactory = o0.k_2.b
                    val columnContent = m0.X_2.h(cardModifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    I.d_2.V(composer, columnPolicy, o0.k_2.f)
                    I.d_2.V(composer, columnLocals, o0.k_2.e)
                    val setCompositeKey = o0.k_2.g
                    if (composer.O || composer.N() != columnKey) {
                        G_2.s(columnKey, composer, columnKey, setCompositeKey)
                    }
                    n.c_2.f(0, columnContent, B0_2(composer), composer, 2058660585)
                    // first is cast to the non-null SyncEntry, so a card cannot be drawn without
                    // an entry.
                    val entry = first as SyncEntry
                    G2_2.b(entry.title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.k(J2_2.a) as Typography).h, composer, 0, 0, 65534)
                    val kind = entry.kind
                    val kindLabel = E3.m_2.d0(kind, '_', ' ')
                    var detail: String? = entry.detail
                    val detailBlank = E3.m_2.a0(detail)
                    var detailSuffix: String? = null
                    val errorMessage = entry.error
                    // The detail is hidden when it only repeats the error message.
                    if (detailBlank || detail == errorMessage) {
                        detail = null
                    }
                    if (detail != null) {
                        detailSuffix = " \u00b7 " + detail
                    }
                    G2_2.b(kindLabel + (detailSuffix ?: ""), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070)
                    composer.X(-308406914)
                    val totalBytes = entry.total
                    // Both the progress text and the progress bar appear only for totalBytes above
                    // 0. So for a total of 0 or less, or one not known yet, neither the bar nor a
                    // division-like "of 0" line is shown.
                    if (totalBytes > 0L) {
                        val context = second as Context?
                        G2_2.b(Formatter.formatShortFileSize(context, entry.bytes) + " of " +
                            Formatter.formatShortFileSize(context, totalBytes) + " confirmed", null, 0L, 0L, null, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                        composer.X(-308399626)
                        // The progress action, the confirmed share of the bytes, is rebuilt when
                        // composer.f(entry) is true or when N() returns Composer.Empty. Otherwise the
                        // stored one from an earlier pass is reused.
                        val entryChanged = composer.f(entry)
                        var remembered = composer.N()
                        if (entryChanged || remembered === Composer.Empty) {
                            remembered = { entry.bytes.toFloat() / entry.total }
                            composer.h0(remembered)
                        }
                        val progress = remembered as Function0<Any?>
                        composer.q(false)
                        // The progress action goes to x1_2.c together with layout.c_2.a, the same
                        // FillElement the settings branch names fillMaxWidth.
                        x1_2.c(progress, androidx.compose.foundation.layout.c_2.a, 0L, 0L, composer, 48)
                    }
                    composer.q(false)
                    composer.X(-308395291)
                    // The error text is checked only for null, so an empty message still emits a
                    // text. It uses color field w from the scheme read through f0_2.a.
                    if (errorMessage != null) {
                        G2_2.b(errorMessage, null, (composer.k(f0_2.a) as ColorScheme).w, 0L, null, 0L, null, 0L, 0, false,
                            0, 0, null, composer, 0, 0, 131066)
                    }
                    composer.q(false)
                    composer.X(-308392752)
                    // The per-entry action button is left out only for the exact kind
                    // "legacy_audio". Every other kind, including unknown ones, gets it.
                    val isLegacyAudio = kind == "legacy_audio"
                    val model = third as SyncStatusViewModel
                    if (!isLegacyAudio) {
                        // Retrying queues a sync run, which sends this card's entry again.
                        G.k0_2.m({ model.triggerSync() }, null, false, null, null, null, null,
                            ButtonTextContent.RETRY, composer, 805306368, 510)
                    }
                    composer.q(false)
                    composer.X(-308388750)
                    // The church button appears only for an entry with a local church (a church
                    // created on this phone). It opens the church dialog of the sync status screen:
                    // fourth holds the entry being resolved, fifth the chosen server church, sixth
                    // the new name (starting from the entry's) and state the search text.
                    if (entry.churchId != null) {
                        val fourthState = fourth as MutableState<Any?>
                        val fifthState = fifth as MutableState<Any?>
                        val sixthState = sixth as MutableState<Any?>
                        val stateValue = this.state!!
                        G.k0_2.m({
                            fifthState.value = null
                            sixthState.value = entry.title
                            stateValue.value = ""
                            fourthState.value = entry
                        }, null, false,
                            null, null, null, null, ButtonTextContent.RESOLVE_CHURCH, composer, 805306368, 510)
                    }
                    n.c_2.j(composer, false, false, true, false)
                    composer.q(false)
                }
                return unit
            }
            else -> {
                // Sync status list.
                val padding = scopeArg as PaddingValues
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.E()) {
                    composer.S()
                } else {
                    val listModifier = androidx.compose.foundation.layout.b_2.f(
                        androidx.compose.foundation.layout.c_2.c,
                        padding
                    )
                    val spacing = 16f
                    val contentPadding = P_2(spacing, spacing, spacing, spacing)
                    // List items are spaced 12f apart, a different value from the 16f used for the
                    // content padding.
                    val itemArrangement = t.k_2.g(12f)
                    val model = first as SyncStatusViewModel?
                    val sixthState = sixth as MutableState<Any?>?
                    val stateValue = this.state
                    val secondState = second as MutableState<Any?>?
                    val context = third as Context?
                    val fourthState = fourth as MutableState<Any?>?
                    val fifthState = fifth as MutableState<Any?>?
                    j0_2.a(24960, 234, composer, null, listModifier, null, itemArrangement, contentPadding, null,
                        SyncListContent(model, secondState, context, fourthState, fifthState, sixthState, stateValue),
                        false)
                }
                return unit
            }
        }
    }
}
