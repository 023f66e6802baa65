/*
 * Picks one of sixteen numbered branches or a default by caseIndex, and each branch reads its
 * single captured value by casting it to the type it needs. The branches build text-field and
 * inset modifiers, two measure blocks, and composable content: an animated modifier from a
 * TabPosition, titles, an equipment summary row, a label and value grid, a drop-down label,
 * empty-list messages and buttons. The three arguments change meaning with the branch. Layout
 * branches take a MeasureScope, a Measurable and Constraints, modifier branches read only p1 as a
 * Modifier, and composable branches take the Composer in p2 and an Int of flags in p3. The only
 * state kept between calls is the arrow icon that branch 8 caches in y3.a_2.e and the handler that
 * branch 6 stores through the composer. A captured value or argument of the wrong type fails at
 * the cast.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(ExperimentalLayoutApi::class)

package app.ui.lambdas

import A.G_2
import G.G2_2
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.onConsumedWindowInsetsChanged
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.text.TextFieldSize
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.textFieldMagnifier
import androidx.compose.foundation.text.textFieldMinSize
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import G.J2_2
import app.delivery2.EquipmentSummaryItem
import app.deliveryform.PurchaseCategory
import app.ui.reports.DeliveryListUiState
import kotlin.jvm.internal.Lambda
import settings.continuations.SettingsLabelsLambda
import app.syncstatus.ButtonTextContent
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel
import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel
import B0.k
import B0.m
import G.a
import G.b
import G.h
import G.j
import G.k
import G.n
import G.s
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
import I.h
import I.h0
import I.k
import I.k0
import I.l
import I.m
import I.q
import I0.a
import I0.g
import I0.h
import I0.i
import I0.j
import I0.q
import U.j
import m0.a
import m0.a0
import I.D
import I.getValue
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.LocalDensity

/**
 * Each instance serves the one branch fixed by caseIndex, so captured must hold the type that
 * branch casts it to, for example a TextFieldSize for 0, a TabPosition for 3 or a List of label
 * and value pairs for 7.
 */
class ScreenContent(
    @JvmField val caseIndex: Int,
    @JvmField val captured: Any?,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
        /**
         * Branches 0 and 11 return the layout result, branches 1, 2, 3, 14, 15 and the default
         * return a Modifier, and all others return Unit. A branch ignores any argument it does not
         * read, so modifier branches accept anything in p2 and p3.
         */
        @Suppress("UNCHECKED_CAST")
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
            // Any caseIndex outside 0 to 14 lands in the else branch, which expects captured to be
            // a WindowInsets.
            return when (caseIndex) {
                // minSize is read from captured on every measure, so a changed minimum takes
                // effect at the next measurement.
                0 -> {
                    val measureScope = p1 as MeasureScope
                    val measurable = p2 as Measurable
                    // How the clamping works: with a minimum width of 120 and constraints from 0
                    // to 100, minWidth becomes 100, so the field never asks for more than
                    // maxWidth. With constraints from 0 to 300 it stays 120.
                    val constraints = p3 as Constraints
                    // Remembered minimum size of the text field.
                    val minSize = (captured as TextFieldSize).minSize
                    // Width and height are each taken from minSize and kept within the bounds of
                    // the incoming constraints. For example, a minimum of 120 by 48 gives width
                    // 120 and height 48 when the constraints allow it.
                    val placeable = measurable.measure(
                        constraints.copy(
                            minWidth = minSize.width.coerceIn(constraints.minWidth, constraints.maxWidth),
                            minHeight = minSize.height.coerceIn(constraints.minHeight, constraints.maxHeight),
                        ),
                    )
                    // The reported size is always exactly the placeable's width and height. This
                    // branch adds nothing beyond the measured content.
                    measureScope.layout(placeable.width, placeable.height) { placeable.placeRelative(0, 0) }
                }

                1 -> {
                    // The minimum size of the text field for its style, as the library's modifier
                    // builds it.
                    (p1 as Modifier).textFieldMinSize(captured as TextStyle)
                }

                2 -> {
                    // The text field's selection magnifier, as the library's modifier builds it.
                    (p1 as Modifier).textFieldMagnifier(captured as TextFieldSelectionManager)
                }

                3 -> {
                    val modifier = p1 as Modifier
                    val composer = p2 as Composer
                    // The Y call here and the q(false) before the result bracket all the work in
                    // this branch.
                    composer.Y(-1541271084)
                    val tabPosition = captured as TabPosition
                    // tabPosition.b drives the width animation and tabPosition.a drives the offset
                    // animation. Both go through o.g_2.a with a spec that o.d_2.n builds from the
                    // same arguments and FastOutSlowInEasing, so the two values move together.
                    val width = tabPosition.b
                    val easing = FastOutSlowInEasing
                    val widthState = o.g_2.a(width, o.d_2.n(250, 0, easing, 2), composer, 0)
                    val offsetSpec = o.d_2.n(250, 0, easing, 2)
                    val offsetState = o.g_2.a(tabPosition.a, offsetSpec, composer, 0)
                    // The chain applies c_2.p with Alignment.BottomStart, then b_2.e with the
                    // current offset, then c_2.m with the current width. Because getValue is read
                    // here, the returned modifier reflects the animated values as of this run.
                    val result = androidx.compose.foundation.layout.c_2.m(
                        androidx.compose.foundation.layout.b_2.e(
                            androidx.compose.foundation.layout.c_2.p(modifier.j(androidx.compose.foundation.layout.c_2.a), Alignment.BottomStart),
                            (offsetState.getValue() as Dp).i,
                        ),
                        (widthState.getValue() as Dp).i,
                    )
                    composer.q(false)
                    result
                }

                4 -> {
                    // Branches 4, 5, 6, 9, 12 and 13 read only p2 and p3 and never look at p1.
                    val composer = p2 as Composer
                    val changed = (p3 as Number).toInt()
                    // When the flags masked with 0x51 equal 16 and E() returns true, only S() runs
                    // and no text is emitted. Any other flag value reaches the else branch, and
                    // the same test guards branches 5, 6, 9, 12 and 13.
                    if ((changed and 0x51) == 16 && composer.E()) {
                        composer.S()
                    } else {
                        // A mode of 0 shows "Edit details" and 4 shows "Manage media". Every other
                        // value, negatives included, shows "Edit".
                        val mode = (captured as MutableIntState).h()
                        G2_2.b(if (mode != 0) (if (mode != 4) "Edit" else "Manage media") else "Edit details", null, 0L, 0L, null, 0L, null,
                            0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                    }
                    Unit
                }

                5 -> {
                    val composer = p2 as Composer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x51) == 16 && composer.E()) {
                        composer.S()
                    } else {
                        val modifier = Modifier
                        val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                        val arrangement = Arrangement.SpaceBetween
                        // The row uses Arrangement.SpaceBetween, so its first and last children,
                        // the name and the quantity, sit at the two ends.
                        composer.Y(693286680)
                        val rowPolicy = t.X_2.a(arrangement, Alignment.Top, composer)
                        composer.Y(-1323940314)
                        val compositeKeyHash = composer.P
                        val localMap = composer.m()
                        val nodeFactory = o0.k_2.b
                        val content = m0.X_2.h(fillMaxWidth)
                        composer.b0()
                        // O decides whether l receives the node factory or k0 is called. This
                        // pair, the two I.d_2.V updates and the key-hash check recur in the same
                        // order in branches 7, 9 and 13.
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        I.d_2.V(composer, rowPolicy, o0.k_2.f)
                        I.d_2.V(composer, localMap, o0.k_2.e)
                        val setCompositeKeyHash = o0.k_2.g
                        // The key hash goes to G_2.s only when O is set or N() differs from the
                        // hash read earlier, so an unchanged hash is not written again.
                        if (composer.O || composer.N() != compositeKeyHash) {
                            A.G_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                        }
                        n.c_2.f(0, content, I.B0_2(composer), composer, 2058660585)
                        val rowScope = t.Y_2.a
                        val item = captured as EquipmentSummaryItem
                        // Only the name gets a modifier from t.Y_2.a with the row scope, and the
                        // quantity text keeps its own width. A quantity of 3 renders as "× 3".
                        G2_2.b(item.name, t.Y_2.a(rowScope, modifier), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            131068)
                        G2_2.b("× " + item.quantity, null, 0L, 0L, FontWeight.m, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608,
                            0, 131038)
                        n.c_2.j(composer, false, true, false, false)
                        // G.k0_2.h runs after n.c_2.j, outside the row's content, and takes a
                        // modifier built by b_2.j.
                        G.k0_2.h(androidx.compose.foundation.layout.b_2.j(modifier, 0.0f, 16f, 0.0f, 0.0f, 13), 0.0f, 0L, composer,
                            6, 6)
                    }
                    Unit
                }

                6 -> {
                    val composer = p2 as Composer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x51) == 16 && composer.E()) {
                        composer.S()
                    } else {
                        // The X call here is paired with q(false) once the handler has been
                        // resolved.
                        composer.X(-2127975463)
                        val capturedChanged = composer.f(captured)
                        var clickHandler: Any? = composer.N()
                        // The click handler is rebuilt only when captured changes, so the button
                        // keeps the same handler across repeated runs. It loads the versions older
                        // than those shown.
                        if (capturedChanged || clickHandler == Composer.Empty) {
                            // The handler always passes true to the captured function.
                            clickHandler = { (captured as (Boolean) -> Any?).invoke(true) }
                            composer.h0(clickHandler)
                        }
                        val onClick = clickHandler as () -> Unit
                        composer.q(false)
                        // G.k0_2.m receives the remembered handler and uses
                        // LoadOlderVersionsContent as its content.
                        G.k0_2.m(onClick, null, false, null, null, null, null, app.delivery2.LoadOlderVersionsContent, composer,
                            805306368, 510)
                    }
                    Unit
                }

                7 -> {
                    val scope = p1 as BoxWithConstraintsScope
                    val composer = p2 as Composer
                    val changed = (p3 as Number).toInt()
                    // If changed masked with 0xe is zero, dirty adds 4 when f(scope) is true and 2
                    // otherwise. For example, changed 0 with f true gives 4, and 4 masked with
                    // 0x5b is 0, not 18, so the content is emitted.
                    val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
                    if ((dirty and 0x5b) == 18 && composer.E()) {
                        composer.S()
                    } else {
                        composer.X(-1734191877)
                        // Two columns on wide screens with a moderate font scale, otherwise one.
                        val isWide = scope.maxWidth.value.compareTo(480f) >= 0 && (composer.k(LocalDensity) as Density).q() < 1.6f
                        composer.q(false)
                        // For example, maxWidth 600 with q() at 1.0 gives two columns, while
                        // maxWidth 400 gives one column whatever q() returns.
                        val columns: Int
                        if (isWide) {
                            columns = 2
                        } else {
                            columns = 1
                        }
                        // Rows are stacked with t.k_2.g(23f) between them and start alignment, and
                        // the same alignStart is reused for every cell column below.
                        val columnSpacing = t.k_2.g(23f)
                        composer.Y(-483455358)
                        val alignStart = Alignment.Start
                        val columnPolicy = t.t_2.a(columnSpacing, alignStart, composer)
                        composer.Y(-1323940314)
                        val columnKeyHash = composer.P
                        val columnLocalMap = composer.m()
                        val columnNodeFactory = o0.k_2.b
                        val columnContent = m0.X_2.h(Modifier)
                        composer.b0()
                        if (composer.O) {
                            composer.l(columnNodeFactory)
                        } else {
                            composer.k0()
                        }
                        I.d_2.V(composer, columnPolicy, o0.k_2.f)
                        I.d_2.V(composer, columnLocalMap, o0.k_2.e)
                        val setColumnKeyHash = o0.k_2.g
                        if (composer.O || composer.N() != columnKeyHash) {
                            A.G_2.s(columnKeyHash, composer, columnKeyHash, setColumnKeyHash)
                        }
                        n.c_2.f(0, columnContent, I.B0_2(composer), composer, 2058660585)
                        composer.X(544327313)
                        // chunked(columns) splits the pairs in their given order. Five pairs with
                        // two columns give rows of 2, 2 and 1, and an empty list gives no rows,
                        // leaving the outer column empty.
                        val rows = (captured as List<Pair<String, String>>).chunked(columns)
                        for (row in rows) {
                            // Each row is its own layout node, with t.k_2.g(40f) between its
                            // cells.
                            val rowSpacing = t.k_2.g(40f)
                            composer.Y(693286680)
                            val rowPolicy = t.X_2.a(rowSpacing, Alignment.Top, composer)
                            composer.Y(-1323940314)
                            val rowKeyHash = composer.P
                            val rowLocalMap = composer.m()
                            val rowNodeFactory = o0.k_2.b
                            val rowContent = m0.X_2.h(Modifier)
                            composer.b0()
                            if (composer.O) {
                                composer.l(rowNodeFactory)
                            } else {
                                composer.k0()
                            }
                            I.d_2.V(composer, rowPolicy, o0.k_2.f)
                            I.d_2.V(composer, rowLocalMap, o0.k_2.e)
                            val setRowKeyHash = o0.k_2.g
                            if (composer.O || composer.N() != rowKeyHash) {
                                A.G_2.s(rowKeyHash, composer, rowKeyHash, setRowKeyHash)
                            }
                            n.c_2.f(0, rowContent, I.B0_2(composer), composer, 2058660585)
                            val rowScope = t.Y_2.a
                            composer.X(-1505728049)
                            for ((label, value) in row) {
                                // Each cell gets a modifier from t.Y_2.a with the row scope, the
                                // same call used for the filler, so real and empty cells are sized
                                // by the same rule.
                                val cellModifier = t.Y_2.a(rowScope, Modifier)
                                val cellSpacing = t.k_2.g(4f)
                                composer.Y(-483455358)
                                val cellPolicy = t.t_2.a(cellSpacing, alignStart, composer)
                                composer.Y(-1323940314)
                                val cellKeyHash = composer.P
                                val cellLocalMap = composer.m()
                                val cellNodeFactory = o0.k_2.b
                                val cellContent = m0.X_2.h(cellModifier)
                                composer.b0()
                                if (composer.O) {
                                    composer.l(cellNodeFactory)
                                } else {
                                    composer.k0()
                                }
                                I.d_2.V(composer, cellPolicy, o0.k_2.f)
                                I.d_2.V(composer, cellLocalMap, o0.k_2.e)
                                val setCellKeyHash = o0.k_2.g
                                if (composer.O || composer.N() != cellKeyHash) {
                                    A.G_2.s(cellKeyHash, composer, cellKeyHash, setCellKeyHash)
                                }
                                n.c_2.f(0, cellContent, I.B0_2(composer), composer, 2058660585)
                                val typography = J2_2.a
                                // The label is drawn with Typography.n and ColorScheme.s, and the
                                // value below it with Typography.j.
                                val labelStyle = (composer.k(typography) as Typography).n
                                G2_2.b(label, null, (composer.k(G.f0_2.a) as ColorScheme).s, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                    labelStyle, composer, 0, 0, 65530)
                                // A value that is empty or holds only whitespace shows "Not set".
                                G2_2.b(if (value.isBlank()) "Not set" else value, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                    (composer.k(typography) as Typography).j, composer, 0, 0, 65534)
                                n.c_2.j(composer, false, true, false, false)
                            }
                            composer.q(false)
                            composer.X(-1505715949)
                            // Fills the rest of a short row with an empty weighted cell.
                            if (row.size < columns) {
                                // chunked never yields an empty chunk, so with one column no row
                                // is short. With two columns only the last row of an odd count
                                // gets the filler.
                                t.a0_2.d(composer, t.Y_2.a(rowScope, Modifier))
                            }
                            n.c_2.j(composer, false, false, true, false)
                            composer.q(false)
                        }
                        n.c_2.j(composer, false, false, true, false)
                        composer.q(false)
                    }
                    Unit
                }

                8 -> {
                    val rowScope = p1 as t.Y_2
                    val composer = p2 as Composer
                    val changed = (p3 as Number).toInt()
                    // This dirty computation matches branch 7, keyed here on the row scope.
                    val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(rowScope)) 4 else 2) else changed
                    if ((dirty and 0x5b) == 18 && composer.E()) {
                        composer.S()
                    } else {
                        // The category label gets a modifier from t.Y_2.a with the row scope, and
                        // the arrow icon follows it in the same row.
                        G2_2.b((captured as PurchaseCategory).label, t.Y_2.a(rowScope, Modifier), 0L, 0L, null, 0L, null, 0L, 0, false,
                            0, 0, (composer.k(J2_2.a) as Typography).j, composer, 0, 0, 65532)
                        // Builds the drop-down arrow icon once and caches it.
                        var arrowIcon = y3.a_2.e
                        // y3.a_2.e is read through the class rather than the instance, so only a
                        // run that finds it null builds the vector. Later runs of any instance
                        // reuse the stored object.
                        if (arrowIcon == null) {
                            val builder = e0.d_2("Filled.ArrowDropDown", 24.0f, 24.0f, false, 96)
                            e0.z_2.a
                            val fillColor = a0.s_2.b
                            val fill = a0.I_2(fillColor)
                            // The path holds e0.m_2 with (7, 10), e0.q_2 steps of (5, 5) and (5,
                            // -5), and PathNode.Close, all within the 24 by 24 size given to
                            // e0.d_2. It is added with a fill from a0.I_2 and no stroke.
                            val path = ArrayList<Any>(32)
                            path.add(e0.m_2(7.0f, 10.0f))
                            path.add(e0.q_2(5.0f, 5.0f))
                            path.add(e0.q_2(5.0f, -5.0f))
                            path.add(PathNode.Close)
                            e0.d_2.a(builder, path, fill, null, 1.0f, 2, 1.0f)
                            arrowIcon = builder.b()
                            y3.a_2.e = arrowIcon
                        }
                        G.I0_2.a(arrowIcon, null, null, 0L, composer, 48, 12)
                    }
                    Unit
                }

                9 -> {
                    val composer = p2 as Composer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x51) == 16 && composer.E()) {
                        composer.S()
                    } else {
                        val modifier = androidx.compose.foundation.layout.b_2.i(Modifier, 0.0f, 24f, 1)
                        val spacing = t.k_2.g(8f)
                        composer.Y(-483455358)
                        val columnPolicy = t.t_2.a(spacing, Alignment.Start, composer)
                        composer.Y(-1323940314)
                        val compositeKeyHash = composer.P
                        val localMap = composer.m()
                        val nodeFactory = o0.k_2.b
                        val content = m0.X_2.h(modifier)
                        composer.b0()
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        I.d_2.V(composer, columnPolicy, o0.k_2.f)
                        I.d_2.V(composer, localMap, o0.k_2.e)
                        val setCompositeKeyHash = o0.k_2.g
                        if (composer.O || composer.N() != compositeKeyHash) {
                            G_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                        }
                        n.c_2.f(0, content, I.B0_2(composer), composer, 2058660585)
                        val state = captured as DeliveryListUiState
                        // Both texts branch on the same test. An empty deliveries list gives "No
                        // deliveries yet" with the create hint, and a non-empty list gives "No
                        // matching reports" with the search hint.
                        val title = if (state.deliveries.isEmpty()) "No deliveries yet" else "No matching reports"
                        val typography = J2_2.a
                        G2_2.b(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, (composer.k(typography) as Typography).h, composer, 0, 0,
                            65534)
                        G2_2.b(if (state.deliveries.isEmpty()) "Choose New delivery to create your first report."
                                else "Try another search or choose All.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.k(typography) as Typography).k, composer, 0, 0, 65534)
                        n.c_2.j(composer, false, true, false, false)
                    }
                    Unit
                }

                10 -> {
                    // p1 is cast to I.B0_2, and its field a is the target that receives the
                    // modifier, while the key hash is read from composer rather than from node.
                    val node = (p1 as I.B0_2).a
                    val composer = p2 as Composer
                    val compositeKeyHash = composer.P
                    // U.a_2.c runs with the composer and the captured Modifier, and I.d_2.V writes
                    // the result with o0.k_2.d rather than the policy and local-map setters used
                    // in the layout branches.
                    val materialized = U.a_2.c(composer, captured as Modifier)
                    node.Y(509942095)
                    I.d_2.V(node, materialized, o0.k_2.d)
                    val setCompositeKeyHash = o0.k_2.g
                    // The check compares node.N() with the composer's hash and writes only when
                    // they differ or node.O is set.
                    if (node.O || node.N() != compositeKeyHash) {
                        G_2.s(compositeKeyHash, node, compositeKeyHash, setCompositeKeyHash)
                    }
                    node.q(false)
                    Unit
                }

                11 -> {
                    val measureScope = p1 as MeasureScope
                    // The child is measured with the incoming constraints unchanged. The layout
                    // reports the child's own size and places it at the captured transform's z
                    // index.
                    val placeable = (p2 as Measurable).measure(p3 as Constraints)
                    val width = placeable.width
                    val height = placeable.height
                    // The z index decides drawing order among children placed by the same parent,
                    // and higher values draw on top.
                    val transform = captured as ContentTransform
                    measureScope.layout(width, height) { placeable.place(0, 0, transform.targetContentZIndex) }
                }

                12 -> {
                    val composer = p2 as Composer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x51) == 16 && composer.E()) {
                        composer.S()
                    } else {
                        // The button calls saveDeviceName on the captured model through a bound
                        // reference made on each run, and shows
                        // SettingsLabelsLambda.saveButtonLabel as its content.
                        val model = captured as SettingsViewModel
                        G.k0_2.i(model::saveDeviceName, null, false, null, null, SettingsLabelsLambda.saveButtonLabel, composer, 196608, 30)
                    }
                    Unit
                }

                13 -> {
                    val composer = p2 as Composer
                    val changed = (p3 as Number).toInt()
                    if ((changed and 0x51) == 16 && composer.E()) {
                        composer.S()
                    } else {
                        val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                        val arrangement = Arrangement.SpaceBetween
                        // SpaceBetween places the title and the refresh button at opposite ends of
                        // the row.
                        composer.Y(693286680)
                        val rowPolicy = t.X_2.a(arrangement, Alignment.Top, composer)
                        composer.Y(-1323940314)
                        val compositeKeyHash = composer.P
                        val localMap = composer.m()
                        val nodeFactory = o0.k_2.b
                        val content = m0.X_2.h(fillMaxWidth)
                        composer.b0()
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        I.d_2.V(composer, rowPolicy, o0.k_2.f)
                        I.d_2.V(composer, localMap, o0.k_2.e)
                        val setCompositeKeyHash = o0.k_2.g
                        if (composer.O || composer.N() != compositeKeyHash) {
                            G_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                        }
                        n.c_2.f(0, content, I.B0_2(composer), composer, 2058660585)
                        G2_2.b("Server versions", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.k(J2_2.a) as Typography).h, composer, 6, 0, 65534)
                        // The button calls refreshVersionConflicts on the captured model and shows
                        // ButtonTextContent.REFRESH_CONFLICTS as its content.
                        val model = captured as SyncStatusViewModel
                        G.k0_2.m(model::refreshVersionConflicts, null, false, null, null, null, null,
                            ButtonTextContent.REFRESH_CONFLICTS, composer, 805306368, 510)
                        n.c_2.j(composer, false, true, false, false)
                    }
                    Unit
                }

                14 -> {
                    // Consumes the captured padding values as insets for the content.
                    (p1 as Modifier).consumeWindowInsets(captured as PaddingValues)
                }

                15 -> {
                    // Reports the consumed insets to the captured callback.
                    (p1 as Modifier).onConsumedWindowInsetsChanged(captured as (WindowInsets) -> Unit)
                }

                else -> {
                    // Padding for the captured insets.
                    (p1 as Modifier).windowInsetsPadding(captured as WindowInsets)
                }
            }
        }
}
