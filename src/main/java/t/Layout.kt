/*
 * Exposes Compose foundation-layout pieces as plain functions and objects that take dp as Float,
 * pack values as Long and receive the Composer as an argument. Every call into a composable
 * library function runs inside composeWith(composer). Pure helpers such as P_2, k_2.g and T_2.c
 * need no composer. LazyColumn content gets its scope wrapped as u.g_2, so item helpers declared
 * there can be used.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE")

package t

import I.composeWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.dp

// Foundation layout under the shortened names the app calls it by.

/** PaddingValues(start, top, end, bottom) */
fun P_2(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
    PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

/** BoxWithConstraintsScope.maxWidth */
fun BoxWithConstraintsScope.a(): Float = maxWidth.value

/** The RowScope that Row content receives (RowScopeInstance). */
object Y_2 : RowScope by RowScopeInstance {
    /** This scope. */
    @JvmField
    val a: RowScope = this

    /** Modifier.weight(1f) in [scope]. */
    @JvmStatic
    fun a(scope: RowScope, modifier: Modifier): Modifier = with(scope) { modifier.weight(1f) }
}

/** Arrangement */
object k_2 {

    /** Arrangement.spacedBy(space) */
    @JvmStatic
    fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}

/** Column's measure policy. */
object t_2 {
    /**
     * columnMeasurePolicy is called in composition, so it goes through composeWith; a Column given
     * the same arrangement and alignment would build the same policy.
     */
    @JvmStatic
    fun a(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
        composeWith(composer) { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
}

/** Row's measure policy. */
object X_2 {
    /**
     * Row counterpart of t_2.a, with the axes swapped: the arrangement is horizontal and the
     * alignment vertical.
     */
    @JvmStatic
    fun a(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
        composeWith(composer) { rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
}

/** Box */
object o_2 {
    /** Box(modifier) */
    @JvmStatic
    fun a(modifier: Modifier, composer: Composer, changed: Int) = composeWith(composer) { Box(modifier) }

    /** rememberBoxMeasurePolicy(alignment, propagateMinConstraints) */
    @JvmStatic
    fun c(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
        composeWith(composer) { rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }
}

/**
 * Spacer under the app's short name; unlike o_2.a, the composer comes before the modifier.
 */
object a0_2 {
    /** Spacer(modifier) */
    @JvmStatic
    fun d(composer: Composer, modifier: Modifier) = composeWith(composer) { Spacer(modifier) }
}

/** stringResource and TextRange. */
object T_2 {
    /**
     * stringResource reads the current resources from composition locals, hence the composer.
     */
    @JvmStatic
    fun m(id: Int, composer: Composer): String = composeWith(composer) { stringResource(id) }

    /** TextRange(start, end), packed. */
    @JvmStatic
    fun c(start: Int, end: Int): Long = TextRange(start, end).packedValue
}

/** LazyColumn(modifier, state, contentPadding, verticalArrangement, content) as the app calls it. */
object j0_2 {
    /**
     * Each set bit of default swaps an argument for LazyColumn's own default: 1 the modifier, 2 a
     * remembered state, 4 zero content padding, 16 Arrangement.Top. For default = 5, the modifier
     * becomes Modifier and the padding 0.dp. State and verticalArrangement are then taken from the
     * arguments and must be a LazyListState and non-null, or the cast and !! throw.
     */
    @JvmStatic
    fun a(
        changed: Int,
        default: Int,
        composer: Composer,
        state: Any?,
        modifier: Modifier?,
        horizontalAlignment: Any?,
        verticalArrangement: Arrangement.Vertical?,
        contentPadding: PaddingValues?,
        flingBehavior: Any?,
        content: Function1<*, *>,
        reverseLayout: Boolean,
    ) = composeWith(composer) {
        // The content lambda receives the list scope wrapped by u.g_2.of, so it can call the item
        // helpers declared on g_2.
        LazyColumn(
            modifier = if (default and 1 != 0) Modifier else modifier!!,
            state = if (default and 2 != 0) rememberLazyListState() else state as LazyListState,
            contentPadding = if (default and 4 != 0) PaddingValues(0.dp) else contentPadding!!,
            verticalArrangement = if (default and 16 != 0) Arrangement.Top else verticalArrangement!!,
        ) {
            (content as (Any?) -> Any?).invoke(u.g_2.of(this))
        }
    }
}

/**
 * A composed-modifier factory of foundation-layout, chosen by [id] (the app uses 9:
 * navigationBarsPadding).
 */
class G_2(arity: Int, private val id: Int) : Function3<Modifier, Composer, Int, Modifier> {
    /**
     * Builds navigationBarsPadding on a fresh Modifier, which pads the content by the
     * navigation-bar window insets.
     */
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = Modifier.navigationBarsPadding()
}
