/*
 * Draws the inner content of a text field in one of two forms, picked by kind when the object is
 * built. Kind 0, built by ConflictRowLambda, emits one layout node measured by a
 * FieldMeasurePolicy made from the field state, value, mapping, density and flags, then decides
 * whether selection and cursor handles are shown. Kind 1 passes its stored strings, list and two
 * callbacks to OptionPickerField. The fields are typed loosely because each kind keeps different
 * values in them, and invoke casts them back, so each branch only works on an object built by its
 * matching constructor.
 */
package app.ui.lambdas

import app.ui.animation.GroupHelpers
import app.ui.compose.Composer
import app.ui.compose.Runtime
import app.ui.compose.SkippableUpdater
import app.ui.compose3.OptionPickerField
import app.ui.input.FieldValue
import app.ui.input.OffsetMapping
import app.ui.layout.Layouts
import app.ui.modifier.EmptyModifier
import app.ui.node.NodeSetters
import app.ui.selection.SelectionManager
import app.ui.unit.Density
import java.io.Serializable

class ConflictContentLambda : (Composer, Int) -> Unit {
    val kind: Int
    val manager: Any?
    val state: Any?
    val enabled: Boolean
    val readOnly: Boolean
    val onLayout: Serializable
    val value: Any?
    val mapping: Any?
    val density: Any?
    val flags: Int

    constructor(
        manager: SelectionManager,
        state: FieldState,
        enabled: Boolean,
        readOnly: Boolean,
        onLayout: Function1<*, *>,
        value: FieldValue,
        mapping: OffsetMapping,
        density: Density,
        flags: Int,
    ) {
        kind = 0
        this.manager = manager
        this.state = state
        this.enabled = enabled
        this.readOnly = readOnly
        this.onLayout = onLayout as Serializable
        this.value = value
        this.mapping = mapping
        this.density = density
        this.flags = flags
    }

    /**
     * Kind 1 stores the picker inputs in the shared fields: title in manager, subtitle in state,
     * detail in onLayout, entries in value, and the two callbacks in mapping and density.
     */
    constructor(
        title: String,
        subtitle: String,
        detail: String,
        entries: List<*>,
        enabled: Boolean,
        readOnly: Boolean,
        onFirst: Function1<*, *>,
        onSecond: Function1<*, *>,
        changed: Int,
        flags: Int,
    ) {
        kind = 1
        manager = title
        state = subtitle
        onLayout = detail
        value = entries
        this.enabled = enabled
        this.readOnly = readOnly
        mapping = onFirst
        density = onSecond
        this.flags = flags
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // When the changed bits report nothing new and the composer may skip, the whole
                // group is skipped and the previous output is kept.
                if (((changed and 11) == 2) && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val value = this.value as FieldValue
                    val mapping = this.mapping as OffsetMapping
                    val state = this.state as FieldState
                    val onLayout = this.onLayout as Function1<*, *>
                    val density = this.density as Density
                    val flags = this.flags
                    val measurePolicy = FieldMeasurePolicy(state, onLayout, value, mapping, density, flags)
                    // The replaceable group, the reusable node and the content call opened from
                    // here are closed by the three end calls below, so these starts and ends must
                    // stay paired.
                    composer.startReplaceableGroup(-1323940314)
                    val modifier = EmptyModifier
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocals()
                    val factory = NodeSetters.create
                    val content = Layouts.materializerOf(modifier)
                    composer.startReusableNode()
                    // A node is created only on first insertion; on recomposition the existing
                    // node is reused and only its setters run.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Runtime.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    Runtime.set(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written only when the node is new or the remembered value
                    // differs, so an unchanged hash causes no update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val updater = SkippableUpdater(composer)
                    var showHandles = false
                    GroupHelpers.invokeContent(0, content, updater, composer, 2058660585)
                    composer.end(false)
                    composer.end(true)
                    composer.end(false)
                    // Handles are decided after the layout node is emitted. They show only when
                    // the handle state is not None, layout coordinates exist and are attached, and
                    // the field is enabled, so a disabled field never shows them.
                    val handleState = state.handleState()
                    val enabled = this.enabled
                    if (handleState != HandleState.None && state.layoutCoordinates() != null) {
                        val coordinates = state.layoutCoordinates()!!
                        if (coordinates.isAttached() && enabled) {
                            showHandles = true
                        }
                    }
                    val manager = this.manager as SelectionManager
                    SelectionHandles.showHandles(manager, showHandles, composer, 8)
                    // The cursor handle is added only in the Cursor state of a field that is
                    // enabled and not read-only.
                    if (state.handleState() == HandleState.Cursor && !readOnly && enabled) {
                        SelectionHandles.cursorHandle(manager, composer, 8)
                    }
                }
            }
            else -> {
                // In the picker branch, each call passes the stored values, cast back to their
                // types, to OptionPickerField.
                val changedFlags = Runtime.updateChangedFlags(4487)
                val title = manager as String
                val detail = onLayout as String
                val readOnly = this.readOnly
                val onFirst = mapping as Function1<*, *>
                OptionPickerField(
                    title,
                    state as String,
                    detail,
                    value as List<*>,
                    enabled,
                    readOnly,
                    onFirst as Function1<Any?, Any?>,
                    density as Function1<Any?, Any?>,
                    composer,
                    changedFlags,
                    flags,
                )
            }
        }
    }
}
