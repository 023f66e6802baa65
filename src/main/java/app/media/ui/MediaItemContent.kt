package app.media.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.delivery.AttachmentDraft
import app.delivery.SyncState
import app.delivery2.DeliveryScreenLambda
import app.text.TextMatches
import app.text.TextSplits
import app.ui.groups.GroupCalls
import app.ui.icons.IconContents
import app.ui.lambdas.ActionLambda
import app.ui.lambdas.ComposeCalls
import app.ui.lambdas.StateLambda
import app.media.ui.AppText
import app.ui.sync.ComposeUtils
import app.ui.sync.MediaThumbnails

/**
 * kind 0 draws SlotLayout from five composable lambdas. kind 1 draws a media item card, where
 * first is the item, second the click handler, third the title, fourth the offline flag and fifth
 * the menu action.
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

    constructor(
        first: ComposableLambda,
        second: ComposableLambda,
        third: ComposableLambda,
        fourth: ComposableLambda,
        fifth: ComposableLambda,
        flags: Int,
    ) : this(0, first, second, third, fourth, fifth, flags)

    /**
     * The parameter order differs from the stored order: title is kept in third and syncState in
     * fourth. syncState is used as the "available offline" flag.
     */
    constructor(
        item: AttachmentDraft,
        onClick: () -> Unit,
        flags: Int,
        title: String,
        syncState: MutableState<Boolean>,
        onAction: () -> Unit,
    ) : this(1, item, onClick, title, syncState, onAction, flags)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                SlotLayout(
                    first as ComposableLambda, second as ComposableLambda, third as ComposableLambda,
                    fourth as ComposableLambda, fifth as ComposableLambda, composer,
                    ComposeUtils.updateChangedFlags(flags or 1),
                )
            }

            else -> {
                // (changed and 0xB) is compared with 2 because the infix and binds tighter than
                // ==. The body is skipped only when that holds and the composer allows skipping.
                if (changed and 0xB == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Outer column
                    composer.startReplaceableGroup(-483455358)
                    val modifier = Modifier
                    val topArrangement = Arrangement.Top
                    val startAlignment = Alignment.Start
                    val columnPolicy = columnMeasurePolicy(topArrangement, startAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val columnContent = modifierMaterializerOf(modifier)
                    composer.startReusableNode()
                    // A node is created only on first insertion, and later passes reuse the
                    // existing one. Every layout node below follows the same steps.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    ComposeUtils.setNodeValue(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    ComposeUtils.setNodeValue(composer, columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written on insertion, or when the remembered hash differs
                    // from the current one.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        ComposeCalls.updateKeyHash(columnHash, composer, columnHash, setKeyHash)
                    }
                    // Groups nest as outer column, then thumbnail row, then text column and menu
                    // box inside the row, then the footer row. Each endGroups call below closes
                    // exactly one of these, so adding a container needs a matching close.
                    GroupCalls.startContent(0, columnContent, SkippableUpdater(composer), composer, 2058660585)

                    // Thumbnail row
                    val rowModifier = modifier.padding(14.dp)
                    val rowArrangement = Arrangement.spacedBy(12.dp)
                    val centerAlignment = Alignment.CenterVertically
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = rowMeasurePolicy(rowArrangement, centerAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowContent = modifierMaterializerOf(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.setNodeValue(composer, rowPolicy, setMeasurePolicy)
                    ComposeUtils.setNodeValue(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        ComposeCalls.updateKeyHash(rowHash, composer, rowHash, setKeyHash)
                    }
                    GroupCalls.startContent(0, rowContent, SkippableUpdater(composer), composer, 2058660585)
                    val rowScope = RowArea.instance
                    // The thumbnail is a fixed 66.dp square, and the whole square is clickable.
                    val thumbnailModifier = modifier.size(66.dp)
                    val onClick = second as () -> Unit
                    val clickableThumbnail = thumbnailModifier.clickable(onClick = onClick)
                    val item = first as AttachmentDraft
                    MediaThumbnails.thumbnail(item, clickableThumbnail, flags, false, composer, 3072)

                    // Text column
                    val textColumnModifier = RowArea.weighted(rowScope, modifier)
                    val textSpacing = 5.dp
                    val textArrangement = Arrangement.spacedBy(textSpacing)
                    composer.startReplaceableGroup(-483455358)
                    val textColumnPolicy = columnMeasurePolicy(textArrangement, startAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val textColumnHash = composer.compoundKeyHash
                    val textColumnLocals = composer.currentCompositionLocalMap
                    val textColumnContent = modifierMaterializerOf(textColumnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.setNodeValue(composer, textColumnPolicy, setMeasurePolicy)
                    ComposeUtils.setNodeValue(composer, textColumnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != textColumnHash) {
                        ComposeCalls.updateKeyHash(textColumnHash, composer, textColumnHash, setKeyHash)
                    }
                    GroupCalls.startContent(0, textColumnContent, SkippableUpdater(composer), composer, 2058660585)
                    val name = item.getName()
                    AppText.Label(
                        TextSplits.partOf(name, "__", name), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        UiParts.typography(composer).titleStyle, composer, 0, 0, 65534,
                    )
                    // Any path that does not match "video" is labelled Photo.
                    val kindLabel = if (TextMatches.matches(item.getPath(), "video", false)) "Video" else "Photo"
                    val title = third as String
                    // Example: a title "2 MB" gives "Photo · 2 MB".
                    val subtitle = kindLabel + " \u00b7 " + title
                    val subtitleStyle = UiParts.typography(composer).bodyStyle
                    AppText.Label(
                        subtitle, null, UiParts.colors(composer).mutedText, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        subtitleStyle, composer, 0, 0, 65530,
                    )
                    // This group wraps the optional location line, so the group structure stays
                    // the same whether or not the line is shown.
                    composer.startReplaceGroup(751532984)
                    val locationStatus = item.getLocationStatus()
                    // A null status shows no location line. The value "available" gives the saved
                    // text, and any other value gives the unavailable text.
                    if (locationStatus != null) {
                        val locationText = if (locationStatus == "available") {
                            // toInt truncates, so an accuracy of 12.7 shows as " · ±12 m". A null
                            // accuracy adds nothing.
                            val accuracyText = item.getAccuracy()?.let { " \u00b7 \u00b1${it.toInt()} m" } ?: ""
                            "Location saved" + accuracyText
                        } else {
                            "GPS unavailable \u00b7 photo saved"
                        }
                        AppText.Label(
                            locationText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            UiParts.typography(composer).labelStyle, composer, 0, 0, 65534,
                        )
                    }
                    composer.endReplaceGroup()
                    val syncState = item.getSyncState()
                    val availableOffline = fourth as MutableState<Boolean>
                    // The text depends on the declaration order of SyncState. Reordering the enum
                    // changes the labels. Ordinal 0 and any ordinal above 3 both fall to the last
                    // branch.
                    val syncText = when (syncState.ordinal) {
                        // Example: a progress of 40 gives "Uploading 40%".
                        1 -> "Uploading " + item.getProgress() + "%"
                        // The same offline flag also drives the footer text.
                        2 -> if (availableOffline.value) "On this device \u00b7 Synced" else "On server"
                        3 -> "Upload pending \u00b7 retry in Sync queue"
                        else -> "Saved on this device \u00b7 waiting to sync"
                    }
                    val syncStyle = UiParts.typography(composer).labelStyle
                    // The colour depends only on whether the state is ERROR, not on the ordinal
                    // mapping above. Each branch opens its own group key.
                    val syncColor = if (syncState == SyncState.ERROR) {
                        composer.startReplaceGroup(751557250)
                        UiParts.colors(composer).error
                    } else {
                        composer.startReplaceGroup(751558436)
                        UiParts.colors(composer).primary
                    }
                    composer.endReplaceGroup()
                    AppText.Label(
                        syncText, null, syncColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        syncStyle, composer, 0, 0, 65530,
                    )
                    // Closes the text column.
                    GroupCalls.endGroups(composer, false, true, false, false)

                    // Overflow menu
                    composer.startReplaceGroup(365445408)
                    var menuState = composer.rememberedValue()
                    val empty = Composer.Empty
                    // Composer.Empty marks a slot that has not been filled. The menu flag is
                    // therefore created once, starts false, and survives recompositions.
                    if (menuState == empty) {
                        menuState = ComposeUtils.mutableStateOf(false, structuralEqualityPolicy())
                        composer.updateRememberedValue(menuState)
                    }
                    val expanded = menuState as MutableState<Boolean>
                    composer.endReplaceGroup()
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxContent = modifierMaterializerOf(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.setNodeValue(composer, boxPolicy, setMeasurePolicy)
                    ComposeUtils.setNodeValue(composer, boxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        ComposeCalls.updateKeyHash(boxHash, composer, boxHash, setKeyHash)
                    }
                    GroupCalls.startContent(0, boxContent, SkippableUpdater(composer), composer, 2058660585)
                    composer.startReplaceGroup(751563340)
                    var openMenu = composer.rememberedValue()
                    // Remembered so the same lambda instance is passed on every recomposition.
                    if (openMenu == empty) {
                        openMenu = StateLambda(expanded, 10)
                        composer.updateRememberedValue(openMenu)
                    }
                    val onOpen = openMenu as () -> Unit
                    composer.endReplaceGroup()
                    UiParts.iconButton(
                        onOpen, modifier.size(32.dp), false, null, null, IconContents.menuIcon, composer,
                        196662, 28,
                    )
                    val isExpanded = expanded.value
                    composer.startReplaceGroup(751569421)
                    var closeMenu = composer.rememberedValue()
                    // Remembered under its own group, separately from the open lambda.
                    if (closeMenu == empty) {
                        closeMenu = StateLambda(expanded, 11)
                        composer.updateRememberedValue(closeMenu)
                    }
                    val onDismiss = closeMenu as () -> Unit
                    composer.endReplaceGroup()
                    UiParts.dropdownMenu(
                        isExpanded, onDismiss, null, 0L, null, null,
                        composableLambda(composer, -1843588505, true, ActionLambda(fifth as () -> Unit, 8, expanded)),
                        composer, 1572912,
                    )
                    // Closes the menu box.
                    GroupCalls.endGroups(composer, false, true, false, false)
                    // Closes the thumbnail row. The divider is therefore a child of the outer
                    // column.
                    GroupCalls.endGroups(composer, false, true, false, false)
                    UiParts.divider(null, 0.0f, UiParts.colors(composer).divider, composer, 0, 3)

                    // Footer row
                    val footerModifier = modifier.fillMaxWidth().padding(horizontal = 8.dp)
                    val footerArrangement = Arrangement.Start
                    composer.startReplaceableGroup(693286680)
                    val footerPolicy = rowMeasurePolicy(footerArrangement, centerAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val footerHash = composer.compoundKeyHash
                    val footerLocals = composer.currentCompositionLocalMap
                    val footerContent = modifierMaterializerOf(footerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.setNodeValue(composer, footerPolicy, setMeasurePolicy)
                    ComposeUtils.setNodeValue(composer, footerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != footerHash) {
                        ComposeCalls.updateKeyHash(footerHash, composer, footerHash, setKeyHash)
                    }
                    GroupCalls.startContent(0, footerContent, SkippableUpdater(composer), composer, 2058660585)
                    val availabilityText = if (availableOffline.value) "Available offline" else "Available on server"
                    val availabilityStyle = UiParts.typography(composer).bodyStyle
                    val availabilityColor = UiParts.colors(composer).mutedText
                    // The weight takes the free width, so the button stays at the end. The start
                    // padding reuses the 5.dp text spacing.
                    AppText.Label(
                        availabilityText, RowArea.weighted(rowScope, modifier).padding(start = textSpacing),
                        availabilityColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, availabilityStyle, composer, 0, 0, 65528,
                    )
                    // Uses the same handler as a thumbnail click.
                    UiParts.textButton(
                        onClick, null, false, null, null, null, null,
                        composableLambda(composer, 1895537442, true, DeliveryScreenLambda(item, title, availableOffline)),
                        composer, 805306368, 510,
                    )
                    // Closes the footer row. The next call closes the outer column.
                    GroupCalls.endGroups(composer, false, true, false, false)
                    GroupCalls.endGroups(composer, false, true, false, false)
                }
            }
        }
    }
}
