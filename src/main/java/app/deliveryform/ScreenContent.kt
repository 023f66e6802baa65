/*
 * Draws one small piece of screen content per instance: a text label, an icon with a description
 * string, a single rounded bar, or a box holding two rounded bars. The companion holds 30 shared
 * instances, all built with arity 2 and each with its own caseIndex, and invoke is called with a
 * Composer and a number. invoke first tests that number together with the composer and may return
 * at once; otherwise a when on caseIndex runs exactly one branch and returns Unit. The only state
 * it writes is the edit icon that case 17 caches in y3.a_2.f.
 */
package app.deliveryform

import G.G2_2
import kotlin.jvm.internal.Lambda
import I.E
import I.N
import I.O
import I.P
import I.S
import I.Y
import I.b0
import I.k0
import I.l
import I.m
import I.q
import U.j
import androidx.compose.runtime.Composer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Extends Lambda with the given arity and implements Function2. caseIndex is fixed at
 * construction, so a given instance takes the same when branch on every call.
 */
class ScreenContent(arity: Int, @JvmField val caseIndex: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    companion object
    {

        // One shared instance per content slot; caseIndex selects what invoke draws.
        @JvmField val ADD_CONTACT_BAR = ScreenContent(2, 0)
        // Cases 1, 12, 19 and 26 make identical calls, so each of these back buttons can be
        // changed without touching the others.
        @JvmField val BACK_BUTTON = ScreenContent(2, 1)
        @JvmField val VILLAGE_AREA_LABEL = ScreenContent(2, 2)
        @JvmField val CHURCH_MEMBERS_LABEL = ScreenContent(2, 3)
        @JvmField val CHURCH_LABEL = ScreenContent(2, 4)
        @JvmField val CITY_TOWN_LABEL = ScreenContent(2, 5)
        @JvmField val CHURCH_MEMBERS_HINT = ScreenContent(2, 6)
        @JvmField val CHURCH_HINT = ScreenContent(2, 7)
        @JvmField val SEARCH_CHURCHES_FIELD = ScreenContent(2, 8)
        @JvmField val SEARCH_CHURCHES_BAR = ScreenContent(2, 9)
        @JvmField val CITY_TOWN_FIELD = ScreenContent(2, 10)
        @JvmField val CHURCH_CONTACTS_TITLE = ScreenContent(2, 11)
        @JvmField val BACK_BUTTON_2 = ScreenContent(2, 12)
        @JvmField val CLOSE_BUTTON = ScreenContent(2, 13)
        @JvmField val NAME_LABEL = ScreenContent(2, 14)
        @JvmField val PHONE_LABEL = ScreenContent(2, 15)
        @JvmField val EMAIL_LABEL = ScreenContent(2, 16)
        @JvmField val EDIT_ICON = ScreenContent(2, 17)
        @JvmField val DELIVERED_EQUIPMENT_LABEL = ScreenContent(2, 18)
        @JvmField val BACK_BUTTON_3 = ScreenContent(2, 19)
        @JvmField val NAME_LABEL_2 = ScreenContent(2, 20)
        @JvmField val CATEGORY_LABEL = ScreenContent(2, 21)
        @JvmField val FIELD_BOX = ScreenContent(2, 22)
        @JvmField val MEDIA_COLUMN = ScreenContent(2, 23)
        @JvmField val DELIVERY_MEDIA_LABEL = ScreenContent(2, 24)
        @JvmField val ARCHIVE_LABEL = ScreenContent(2, 25)
        @JvmField val BACK_BUTTON_4 = ScreenContent(2, 26)
        @JvmField val MORE_MEDIA_ACTIONS_BUTTON = ScreenContent(2, 27)
        @JvmField val RECORD_VIDEO_LABEL = ScreenContent(2, 28)
        // No branch is written for 29, so this instance reaches the else branch; any other
        // caseIndex outside 0..28 passed to the public constructor also draws the "File options"
        // icon.
        @JvmField val FILE_OPTIONS_BUTTON = ScreenContent(2, 29)
    }

    /**
     * o must be a Composer and o1 a Number, or the casts throw. Every path returns Unit.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        // Used as the starting chain for the modifiers in cases 0, 9, 22, 23 and the else branch.
        val modifier = Modifier
        val composer = o as Composer
        // Skip when the inputs are unchanged and the composer allows skipping.
        if (((o1 as Number).toInt() and 0xb) == 2 && composer.E()) {
            composer.S()
            return Unit
        }
        when (caseIndex) {
            // The icon calls that pass a modifier (cases 0, 9 and else) also pass 432 and 8 as
            // their last two ints, where the calls with a null modifier pass 48 and 12.
            0 -> G.I0_2.a(h0.c_2.w(), "Add contact", androidx.compose.foundation.layout.c_2.j(modifier, 36.0f), 0L, composer, 432, 8)
            1 -> G.I0_2.a(y3.a_2.s(), "Back", null, 0L, composer, 48, 12)
            // Cases 2 and 6 draw the same text, as do 4 and 7, 5 and 10, and 14 and 20; editing
            // one text leaves its twin unchanged.
            2 -> G2_2.b("Village / area \u00b7 optional", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            3 -> G2_2.b("Church members \u00b7 optional", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            4 -> G2_2.b("Church", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            5 -> G2_2.b("City / town", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            6 -> G2_2.b("Church members \u00b7 optional", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            7 -> G2_2.b("Church", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            8 -> G2_2.b("Search churches", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            9 -> G.I0_2.a(y3.a_2.w(), "Search churches", androidx.compose.foundation.layout.c_2.m(modifier, 20.0f), 0L, composer, 432, 8)
            10 -> G2_2.b("City / town", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            11 -> G2_2.b("Church Contacts", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            12 -> G.I0_2.a(y3.a_2.s(), "Back", null, 0L, composer, 48, 12)
            13 -> G.I0_2.a(h0.c_2.x(), "Close", null, 0L, composer, 48, 12)
            14 -> G2_2.b("Name", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            15 -> G2_2.b("Phone", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            16 -> G2_2.b("Email", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            17 -> {
                // Lazily build and cache the filled edit icon.
                var imageVector = y3.a_2.f
                if (imageVector == null) {
                    // Runs only while the cached value is null, so the path below is built on the
                    // first draw of case 17 and reused afterwards.
                    val vectorBuilder = e0.d_2("Filled.Edit", 24.0f, 24.0f, false, 96)
                    val defaultFillType = e0.z_2.a
                    val fill = a0.I_2(a0.s_2.b)
                    val pathBuilder = I.l0_2(2)
                    pathBuilder.i(3.0f, 17.25f)
                    val pathNodes = pathBuilder.i
                    pathNodes.add(e0.t_2(21.0f))
                    pathBuilder.f(3.75f)
                    pathBuilder.g(17.81f, 9.94f)
                    pathBuilder.h(-3.75f, -3.75f)
                    pathBuilder.g(3.0f, 17.25f)
                    // Ends the first subpath before the second one starts again at 20.71, 7.04.
                    pathBuilder.b()
                    pathBuilder.i(20.71f, 7.04f)
                    pathBuilder.d(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                    pathBuilder.h(-2.34f, -2.34f)
                    pathBuilder.d(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                    pathBuilder.h(-1.83f, 1.83f)
                    pathBuilder.h(3.75f, 3.75f)
                    pathBuilder.h(1.83f, -1.83f)
                    // Ends the second subpath; both subpaths are held in the same pathNodes list.
                    pathBuilder.b()
                    // Adds the collected nodes to the builder with the fill created above, then
                    // the built image is produced on the next line.
                    e0.d_2.a(vectorBuilder, pathNodes, fill, null, 1.0f, 2, 1.0f)
                    imageVector = vectorBuilder.b()
                    // Stored before drawing, so later calls skip straight to the icon call with
                    // the cached image.
                    y3.a_2.f = imageVector
                }
                G.I0_2.a(imageVector, "Edit contact", null, 0L, composer, 48, 12)
            }
            18 -> G2_2.b("Delivered Equipment", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            19 -> G.I0_2.a(y3.a_2.s(), "Back", null, 0L, composer, 48, 12)
            20 -> G2_2.b("Name", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            21 -> G2_2.b("Category", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            22 -> {
                // A single bar: the modifier chain gets 16.0f and then 2.5f, and is drawn in color
                // a0.s_2.c with the same 50.0f value used for all four corners.
                val barModifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.m(modifier, 16.0f), 2.5f)
                val barColor = a0.s_2.c
                val defaultShape = CircleShape
                val corner = z.c_2(50.0f)
                t.o_2.a(androidx.compose.foundation.a_2.a(barModifier, barColor, z.d_2(corner, corner, corner, corner)), composer, 0)
            }
            23 -> {
                // Box holding a full-width bar and a short bar, both with rounded ends.
                val boxModifier = androidx.compose.foundation.layout.c_2.j(modifier, 16.0f)
                val alignment = Alignment.Center
                // The two Y calls, b0, and the four q calls at the end bracket the box; both bars
                // are drawn between the setup and those closing calls.
                composer.Y(733328855)
                val measurePolicy = t.o_2.c(alignment, false, composer)
                composer.Y(-1323940314)
                // Read once here and compared against composer.N() further down.
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val nodeFactory = o0.k_2.b
                val materializer = m0.X_2.h(boxModifier)
                composer.b0()
                // When composer.O is true the node factory is passed to l; otherwise k0 is called
                // instead.
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.k0()
                }
                // The measure policy and the local map are each written with their own o0.k_2
                // member.
                I.d_2.V(composer, measurePolicy, o0.k_2.f)
                I.d_2.V(composer, localMap, o0.k_2.e)
                val setCompositeKeyHash = o0.k_2.g
                // s runs when composer.O is true or when the current N() value no longer equals
                // the hash read earlier.
                if (composer.O || composer.N() != compositeKeyHash) {
                    A.G_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                // Passes the materializer built from boxModifier, together with I.B0_2 wrapping
                // the same composer.
                n.c_2.f(0, materializer, I.B0_2(composer), composer, 2058660585)
                val fillElement = androidx.compose.foundation.layout.c_2.a
                val barHeight = 2.5f
                // The full-width bar starts from fillElement and gets barHeight, 2.5f.
                val fullBarModifier = androidx.compose.foundation.layout.c_2.e(fillElement, barHeight)
                val barColor = a0.s_2.c
                val defaultShape = CircleShape
                val cornerPercent = 50.0f
                val corner = z.c_2(cornerPercent)
                t.o_2.a(androidx.compose.foundation.a_2.a(fullBarModifier, barColor, z.d_2(corner, corner, corner, corner)), composer, 0)
                // The short bar reuses barHeight as its m argument and then adds c_2.c through j,
                // while keeping the same color and corner value as the full bar.
                val shortBarModifier = androidx.compose.foundation.layout.c_2.m(modifier, barHeight)
                    .j(androidx.compose.foundation.layout.c_2.c)
                val shortBarCorner = z.c_2(cornerPercent)
                t.o_2.a(androidx.compose.foundation.a_2.a(shortBarModifier, barColor, z.d_2(shortBarCorner, shortBarCorner, shortBarCorner, shortBarCorner)), composer, 0)
                // These four calls close what the setup calls opened; new children belong above
                // them.
                composer.q(false)
                composer.q(true)
                composer.q(false)
                composer.q(false)
            }
            24 -> G2_2.b("Delivery media", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            25 -> G2_2.b("Archive", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            26 -> G.I0_2.a(y3.a_2.s(), "Back", null, 0L, composer, 48, 12)
            27 -> G.I0_2.a(y3.a_2.t(), "More media actions", null, 0L, composer, 48, 12)
            28 -> G2_2.b("Record video", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            else -> G.I0_2.a(y3.a_2.t(), "File options", androidx.compose.foundation.layout.c_2.j(modifier, 18.0f), 0L, composer, 432, 8)
        }
        // Reached after every when branch; only the early return above leaves before this line.
        return Unit
    }
}
