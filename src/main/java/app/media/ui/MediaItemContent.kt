/*
 * Builds composable content in one of two layouts, chosen by kind. Kind 0 hands five composable
 * lambdas to material3's ListItemLayout. Kind 1 emits an attachment card straight into the
 * Composer: an outer column holds a row with a clickable thumbnail, a text column and an overflow
 * menu, and then a footer row. The attachment, click handler, title, offline flag and menu action
 * enter through the kind-1 constructor, and invoke casts them back out of the generic fields. The
 * menu's open flag and its open and close lambdas are remembered, so they persist across
 * recompositions.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.media.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.delivery.AttachmentDraft
import app.delivery.SyncState
import app.delivery2.DeliveryScreenLambda
import app.ui.compose3.MediaAttachmentItem
import G.B
import I.m
import I.P
import G.a
import G.s
import G.w

/**
 * The private constructor is reached only through the two public ones. These fix kind and give
 * each field the type that the matching branch of invoke casts it back to.
 */
class MediaItemContent private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Function<*>,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Function<*>,
    private val flags: Int,
) : (Composer, Int) -> Unit {

    /**
     * Kind 0: the five lambdas fill first through fifth in order. flags is stored, but the kind-0
     * branch never reads it.
     */
    constructor(
        first: ComposableLambda,
        second: ComposableLambda,
        third: ComposableLambda,
        fourth: ComposableLambda,
        fifth: ComposableLambda,
        flags: Int,
    ) : this(0, first, second, third, fourth, fifth, flags)

    /**
     * Kind 1 reorders its arguments: item goes to first, onClick to second, title to third,
     * syncState to fourth and onAction to fifth, and flags moves to the last field. invoke reads
     * fourth back as availableOffline.
     */
    constructor(
        item: AttachmentDraft,
        onClick: () -> Unit,
        flags: Int,
        title: String,
        syncState: MutableState<Boolean>,
        onAction: () -> Unit,
    ) : this(1, item, onClick, title, syncState, onAction, flags)

    /**
     * changed is read only by kind 1, for its skip check.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Recomposes material3's list item layout (leading, trailing, headline, overline,
                // supporting).
                I.composeWith(composer) {
                    androidx.compose.material3.ListItemLayout(
                        first as @Composable () -> Unit, second as @Composable () -> Unit, third as @Composable () -> Unit,
                        fourth as @Composable () -> Unit, fifth as @Composable () -> Unit,
                    )
                }
            }

            else -> {
                // The card is skipped only when (changed and 0xB) equals 2 and the composer is
                // skipping. For example, changed 2 or 6 masks to 2, while changed 3 masks to 3 and
                // makes the card compose again.
                if (changed and 0xB == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Outer column
                    composer.startReplaceableGroup(-483455358)
                    val modifier = Modifier
                    val topArrangement = Arrangement.Top
                    val startAlignment = Alignment.Start
                    val columnPolicy = t.t_2.a(topArrangement, startAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    // nodeFactory is read once here and creates every layout node in this card:
                    // the outer column, the thumbnail row, the text column, the menu box and the
                    // footer row.
                    val nodeFactory = o0.k_2.b
                    val columnContent = m0.X_2.h(modifier)
                    composer.startReusableNode()
                    // While inserting, a fresh node is created. On later passes the node already
                    // at this position is reused, so the same groups must be opened in the same
                    // order on every pass.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // setMeasurePolicy, setLocals and setKeyHash are also read once here and
                    // passed again for each later node.
                    val setMeasurePolicy = o0.k_2.f
                    I.d_2.V(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = o0.k_2.e
                    I.d_2.V(composer, columnLocals, setLocals)
                    val setKeyHash = o0.k_2.g
                    // A.G_2.s is called only while inserting or when the remembered value differs
                    // from columnHash. Each later node repeats this check with its own hash.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        A.G_2.s(columnHash, composer, columnHash, setKeyHash)
                    }
                    n.c_2.f(0, columnContent, I.B0_2(composer), composer, 2058660585)

                    // Thumbnail row
                    val rowModifier = modifier.padding(14.dp)
                    val rowArrangement = Arrangement.spacedBy(12.dp)
                    val centerAlignment = Alignment.CenterVertically
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = t.X_2.a(rowArrangement, centerAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowContent = m0.X_2.h(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    I.d_2.V(composer, rowPolicy, setMeasurePolicy)
                    I.d_2.V(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        A.G_2.s(rowHash, composer, rowHash, setKeyHash)
                    }
                    n.c_2.f(0, rowContent, I.B0_2(composer), composer, 2058660585)
                    val rowScope = t.Y_2.a
                    // The thumbnail is a fixed 66.dp square that runs onClick when clicked.
                    val thumbnailModifier = modifier.size(66.dp)
                    val onClick = second as () -> Unit
                    val clickableThumbnail = thumbnailModifier.clickable(onClick = onClick)
                    // item is the AttachmentDraft from first. Its file name, MIME type, GPS
                    // fields, sync state and upload progress feed every text line below.
                    val item = first as AttachmentDraft
                    MediaAttachmentItem(item, clickableThumbnail, flags, false, composer, 3072)

                    // Text column
                    val textColumnModifier = t.Y_2.a(rowScope, modifier)
                    // textSpacing is both the gap between the text lines and the footer text's
                    // start padding, so changing it moves both.
                    val textSpacing = 5.dp
                    val textArrangement = Arrangement.spacedBy(textSpacing)
                    composer.startReplaceableGroup(-483455358)
                    val textColumnPolicy = t.t_2.a(textArrangement, startAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val textColumnHash = composer.P
                    val textColumnLocals = composer.m()
                    val textColumnContent = m0.X_2.h(textColumnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    I.d_2.V(composer, textColumnPolicy, setMeasurePolicy)
                    I.d_2.V(composer, textColumnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != textColumnHash) {
                        A.G_2.s(textColumnHash, composer, textColumnHash, setKeyHash)
                    }
                    n.c_2.f(0, textColumnContent, I.B0_2(composer), composer, 2058660585)
                    // The file name reaches G.G2_2.b only after passing through E3.e_2.B0 together
                    // with "__", and it is styled titleSmall.
                    val name = item.fileName
                    G.G2_2.b(
                        E3.e_2.B0(name, "__", name), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        G.k0_2.r(composer).titleSmall, composer, 0, 0, 65534,
                    )
                    // Any type that does not start with "video" is labelled Photo.
                    val kindLabel = if (E3.m_2.f0(item.mimeType, "video", false)) "Video" else "Photo"
                    // title comes from third. With a video MIME type and the title "clip", the
                    // subtitle reads "Video · clip".
                    val title = third as String
                    val subtitle = kindLabel + " \u00b7 " + title
                    val subtitleStyle = G.k0_2.r(composer).bodySmall
                    G.G2_2.b(
                        subtitle, null, G.k0_2.q(composer).s, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        subtitleStyle, composer, 0, 0, 65530,
                    )
                    // The location line has its own replace group, so it can appear or disappear
                    // without shifting the slots composed after it.
                    composer.startReplaceGroup(751532984)
                    val locationStatus = item.gpsStatus
                    // A null gpsStatus adds no line. The value "available" gives "Location saved",
                    // and any other value gives the unavailable text.
                    if (locationStatus != null) {
                        val locationText = if (locationStatus == "available") {
                            // Accuracy is truncated to whole metres: 12.7 becomes "Location saved
                            // · ±12 m". A null accuracy leaves "Location saved" on its own.
                            val accuracyText = item.gpsAccuracyMeters?.let { " \u00b7 \u00b1${it.toInt()} m" } ?: ""
                            "Location saved" + accuracyText
                        } else {
                            "GPS unavailable \u00b7 photo saved"
                        }
                        G.G2_2.b(
                            locationText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            G.k0_2.r(composer).labelSmall, composer, 0, 0, 65534,
                        )
                    }
                    composer.endReplaceGroup()
                    val syncState = item.syncState
                    val availableOffline = fourth as MutableState<Boolean>
                    // Labels follow the enum's ordinal, not its constant names, so reordering
                    // SyncState's constants changes which text each state gets. Ordinal 1 with
                    // uploadProgress 40 reads "Uploading 40%". Ordinal 2 depends on
                    // availableOffline, and ordinal 0 or anything above 3 takes the else text.
                    val syncText = when (syncState.ordinal) {
                        1 -> "Uploading " + item.uploadProgress + "%"
                        2 -> if (availableOffline.value) "On this device \u00b7 Synced" else "On server"
                        3 -> "Upload pending \u00b7 retry in Sync queue"
                        else -> "Saved on this device \u00b7 waiting to sync"
                    }
                    val syncStyle = G.k0_2.r(composer).labelSmall
                    // Each branch opens its own group before reading its colour, and the single
                    // endReplaceGroup after the if closes whichever group was opened. This keeps
                    // the two branches from sharing slots. Only SyncState.ERROR takes the w
                    // colour.
                    val syncColor = if (syncState == SyncState.ERROR) {
                        composer.startReplaceGroup(751557250)
                        G.k0_2.q(composer).w
                    } else {
                        composer.startReplaceGroup(751558436)
                        G.k0_2.q(composer).a
                    }
                    composer.endReplaceGroup()
                    G.G2_2.b(
                        syncText, null, syncColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        syncStyle, composer, 0, 0, 65530,
                    )
                    n.c_2.j(composer, false, true, false, false)

                    // Overflow menu
                    composer.startReplaceGroup(365445408)
                    // On the first composition this read finds Composer.Empty, so the code creates
                    // mutableStateOf(false) and stores it. Later passes get the same state back,
                    // so the menu keeps its open or closed state across recompositions. Slots are
                    // matched by position, so this read must stay in this group and in this order.
                    var menuState = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (menuState == empty) {
                        menuState = mutableStateOf(false)
                        composer.updateRememberedValue(menuState)
                    }
                    val expanded = menuState as MutableState<Boolean>
                    composer.endReplaceGroup()
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = t.o_2.c(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxHash = composer.P
                    val boxLocals = composer.m()
                    val boxContent = m0.X_2.h(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    I.d_2.V(composer, boxPolicy, setMeasurePolicy)
                    I.d_2.V(composer, boxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        A.G_2.s(boxHash, composer, boxHash, setKeyHash)
                    }
                    n.c_2.f(0, boxContent, I.B0_2(composer), composer, 2058660585)
                    composer.startReplaceGroup(751563340)
                    // Remembered the same way, so the lambda is created once and always writes to
                    // the expanded state stored above.
                    var openMenu = composer.rememberedValue()
                    if (openMenu == empty) {
                        openMenu = { expanded.value = true }
                        composer.updateRememberedValue(openMenu)
                    }
                    val onOpen = openMenu as () -> Unit
                    composer.endReplaceGroup()
                    // contentDescription "More" is the text accessibility services announce for
                    // the icon.
                    val menuIcon: @Composable () -> Unit = { Icon(y3.a_2.t(), contentDescription = "More") }
                    G.k0_2.i(
                        onOpen, modifier.size(32.dp), false, null, null, menuIcon, composer,
                        196662, 28,
                    )
                    // expanded is read during composition. A write from onOpen, onDismiss or the
                    // menu item therefore triggers a recomposition that passes the new value to
                    // DropdownMenu.
                    val isExpanded = expanded.value
                    composer.startReplaceGroup(751569421)
                    // Mirrors openMenu and is used as the menu's onDismiss.
                    var closeMenu = composer.rememberedValue()
                    if (closeMenu == empty) {
                        closeMenu = { expanded.value = false }
                        composer.updateRememberedValue(closeMenu)
                    }
                    val onDismiss = closeMenu as () -> Unit
                    composer.endReplaceGroup()
                    // The menu's one item closes it and runs the menu action.
                    I.composeWith(composer) {
                        DropdownMenu(isExpanded, onDismiss) {
                            DropdownMenuItem(
                                text = { app.deliveryform.ScreenContent.ARCHIVE_LABEL.invoke(currentComposer, 0) },
                                onClick = {
                                    expanded.value = false
                                    (fifth as () -> Unit).invoke()
                                },
                            )
                        }
                    }
                    n.c_2.j(composer, false, true, false, false)
                    n.c_2.j(composer, false, true, false, false)
                    G.k0_2.h(null, 0.0f, G.k0_2.q(composer).B, composer, 0, 3)

                    // Footer row
                    val footerModifier = modifier.fillMaxWidth().padding(horizontal = 8.dp)
                    val footerArrangement = Arrangement.Start
                    composer.startReplaceableGroup(693286680)
                    val footerPolicy = t.X_2.a(footerArrangement, centerAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val footerHash = composer.P
                    val footerLocals = composer.m()
                    val footerContent = m0.X_2.h(footerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    I.d_2.V(composer, footerPolicy, setMeasurePolicy)
                    I.d_2.V(composer, footerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != footerHash) {
                        A.G_2.s(footerHash, composer, footerHash, setKeyHash)
                    }
                    n.c_2.f(0, footerContent, I.B0_2(composer), composer, 2058660585)
                    // Uses the same availableOffline state as the sync line: true gives "Available
                    // offline" and false gives "Available on server".
                    val availabilityText = if (availableOffline.value) "Available offline" else "Available on server"
                    val availabilityStyle = G.k0_2.r(composer).bodySmall
                    val availabilityColor = G.k0_2.q(composer).s
                    G.G2_2.b(
                        availabilityText, t.Y_2.a(rowScope, modifier).padding(start = textSpacing),
                        availabilityColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, availabilityStyle, composer, 0, 0, 65528,
                    )
                    // G.k0_2.m receives the thumbnail's onClick again, together with content that
                    // Q.b_2.c builds around a DeliveryScreenLambda holding the item, title and
                    // availableOffline.
                    G.k0_2.m(
                        onClick, null, false, null, null, null, null,
                        Q.b_2.c(1895537442, composer, DeliveryScreenLambda(item, title, availableOffline)),
                        composer, 805306368, 510,
                    )
                    n.c_2.j(composer, false, true, false, false)
                    n.c_2.j(composer, false, true, false, false)
                }
            }
        }
    }
}
