/*
 * Renders one of four pieces of screen content, chosen by branch, as a three-argument function
 * whose second argument is a Composer and whose third carries the changed bits as a Number.
 * target, state and extra are untyped, and each branch casts them to what it needs. Branch 0 takes
 * a Delivery, a MutableState and a Boolean callback. Branch 1 takes a Delivery, an EquipmentState
 * and a MutableIntState. Branch 2 takes a DeliveryFormViewModel, a State of the form UI state and
 * a permission launcher. The last branch takes the media item, downloaded flag and label from the
 * secondary constructor.
 */
package app.delivery2

import app.delivery.Delivery
import app.delivery.AttachmentDraft
import app.deliveryform.FormCallbacks
import app.deliveryform.DeliveryFormUiState as DeliveryFormState
import app.deliveryform.ValidateAndSaveAction
import app.icons.PlaceIcons
import app.ui.compose3.SummaryRows
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel
import G.l
import G.n
import G.n_3
import G.s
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
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

/**
 * Composable content selected by [branch]: 0 is the "last saved" row, 1 the delivery summary,
 * 2 the church form screen body and any other value the media download button label.
 */
class DeliveryScreenLambda(
    val target: Any?,
    val state: Any?,
    val extra: Any?,
    val branch: Int,
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Maps the media item to target, the downloaded flag to state and the label to extra, and
     * fixes branch at 3. Because 3 matches none of 0, 1 or 2, every object built through this
     * constructor runs the last branch of invoke.
     */
    constructor(mediaItem: AttachmentDraft, label: String, downloaded: androidx.compose.runtime.MutableState<Boolean>) : this(mediaItem, downloaded, label, 3)

    /**
     * Every branch casts p2 to Composer and p3 to Number, and only branch 2 reads p1, as
     * PaddingValues. If target, state or extra lacks the type a branch casts it to, that branch
     * fails with ClassCastException when it runs.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (branch) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The mask 0x51 keeps bits 0, 4 and 6 of changed. Only a masked value of exactly
                // 16 with E() returning true reaches S(), and in that case nothing else in this
                // branch runs. For example, changed 16 masks to 16 and can take that path, while
                // 17 masks to 17 and always draws the row.
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    val modifier = Modifier
                    // The row modifier is built from c_2.a with four zero floats and 13. The bare
                    // Modifier is kept apart in modifier, and the text below uses modifier rather
                    // than rowModifier.
                    val rowModifier = androidx.compose.foundation.layout.b_2.j(
                        androidx.compose.foundation.layout.c_2.a,
                        0.0f, 0f, 0.0f, 0.0f, 13
                    )
                    val alignment = Alignment.CenterVertically
                    // Inlined row layout
                    composer.Y(693286680)
                    // The measure policy comes from Arrangement.Start and the vertically centred
                    // alignment. I.d_2.V then receives it together with o0.k_2.f, and the local
                    // map together with o0.k_2.e.
                    val measurePolicy = t.X_2.a(Arrangement.Start, alignment, composer)
                    composer.Y(-1323940314)
                    val compoundKeyHash = composer.P
                    val localMap = composer.m()
                    val nodeFactory = o0.k_2.b
                    val content = m0.X_2.h(rowModifier)
                    composer.b0()
                    // The value of O decides whether l(nodeFactory) or k0() runs, and the steps
                    // after this run in both cases.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    I.d_2.V(composer, measurePolicy, o0.k_2.f)
                    I.d_2.V(composer, localMap, o0.k_2.e)
                    val setCompoundKeyHash = o0.k_2.g
                    // A.G_2.s runs when O is true or when N() returns something other than the
                    // compound key hash read above. A pass where N() still matches that hash skips
                    // the call.
                    if (composer.O || composer.N() != compoundKeyHash) {
                        A.G_2.s(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
                    }
                    // content is built from rowModifier and passed here before any child of the
                    // row is emitted.
                    n.c_2.f(0, content, I.B0_2(composer), composer, 2058660585)
                    val rowScope = t.Y_2.a
                    val delivery = target as Delivery
                    // Date reads updatedAtLocal as epoch milliseconds, and the result is formatted
                    // with the default locale's SHORT date and SHORT time styles.
                    val lastSaved = DateFormat.getDateTimeInstance(
                        DateFormat.SHORT,
                        DateFormat.SHORT
                    ).format(Date(delivery.updatedAtLocal))
                    val textModifier = t.Y_2.a(rowScope, modifier)
                    // The text uses the l entry of Typography and the s entry of ColorScheme, both
                    // read through k() and cast.
                    val textStyle = (composer.k(G.J2_2.a) as Typography).l
                    G.G2_2.b(
                        "Last saved on this device · " + lastSaved,
                        textModifier,
                        (composer.k(G.f0_2.a) as ColorScheme).s,
                        0L, null, 0L, null, 0L, 0, false, 0, 0,
                        textStyle,
                        composer,
                        0, 0, 65528
                    )
                    // Remembered click action, recreated when its captured values change
                    composer.X(-1072973619)
                    val savedState = state as MutableState<Any?>
                    // The f() result for savedState and the one for extra are combined with the
                    // Boolean or function rather than ||, so f() is called for both values on
                    // every pass.
                    val stateChanged = composer.f(savedState)
                    val actionTarget = extra
                    val invalid = stateChanged or composer.f(actionTarget)
                    var cachedAction = composer.N()
                    // The action is rebuilt when savedState or extra changed, or when N() equals
                    // Composer.Empty. Otherwise the value from N() is reused, so onClick keeps its
                    // identity across passes.
                    // The action opens the history dialog (savedState) and loads the newest versions
                    // through extra.
                    if (invalid || cachedAction == Composer.Empty) {
                        // savedState is set to true before extra is invoked with false. extra is
                        // cast to (Boolean) -> Any? only when the click fires, so a wrong type
                        // shows up at click time rather than during composition.
                        cachedAction = {
                            savedState.value = true
                            (actionTarget as (Boolean) -> Any?).invoke(false)
                        }
                        composer.h0(cachedAction)
                    }
                    val onClick = cachedAction as () -> Unit
                    composer.q(false)
                    // Receives onClick, VersionHistoryActionContent and the composer, with every
                    // other slot passed as null or false.
                    G.k0_2.m(
                        onClick, null, false, null, null, null, null,
                        VersionHistoryActionContent,
                        composer, 805306368, 510
                    )
                    // Runs after both children of the row have been emitted; branch 2 makes the
                    // same call with the same flags after its form content.
                    n.c_2.j(composer, false, true, false, false)
                }
            }

            // Builds an ordered list of label and value pairs and hands it to SummaryRows. The
            // list keeps the order of the add calls, and it is rebuilt on every pass that gets
            // past the skip test.
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Uses the same 0x51 test as branch 0, so the rows are built only when that test
                // fails.
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    val delivery = target as Delivery
                    val rows = buildList {
                        add(Pair("Church", delivery.churchName))
                        add(
                            Pair(
                                "Delivery date",
                                SimpleDateFormat(
                                    "d MMMM yyyy",
                                    Locale.getDefault()
                                ).format(Date(delivery.deliveredAt))
                            )
                        )
                        val city = delivery.city
                        // city is left out of Location when it is null, when it starts with "GPS:"
                        // (case-sensitive, since false is passed for ignoreCase) or when it equals
                        // "GPS not available". For example, "GPS: 48.1, 17.1" adds nothing, and
                        // only district and country remain.
                        val village = if (city != null && !city.startsWith("GPS:", false) && city != "GPS not available") city else null
                        // listOfNotNull drops null parts and the filter drops blank ones, so an
                        // empty district is skipped. The Location row is still added even when no
                        // part remains.
                        val locationParts = listOfNotNull(
                            village,
                            delivery.district,
                            delivery.country
                        ).filter { it.isNotBlank() }
                        add(Pair("Location", l3.m_2.f0(locationParts).joinToString(", ")))
                        add(Pair("Delivered by", delivery.deliveredBy))
                        // extra is cast to MutableIntState, and the value of h() picks the row
                        // set. A value of 0 adds the first church leader's name and phone, and any
                        // other value adds the members, area and GPS rows.
                        if ((extra as MutableIntState).h() == 0) {
                            // state is cast to EquipmentState only on this path. When there are no
                            // church leaders, neither the Main contact row nor the Phone row is
                            // added.
                            val primaryContact = (state as EquipmentState).churchLeaders.firstOrNull()
                            if (primaryContact != null) {
                                add(Pair("Main contact", primaryContact.fullName))
                                add(Pair("Phone", primaryContact.phone))
                            }
                        } else {
                            // A null churchMembersCount gives an empty value, and the row is still
                            // shown.
                            add(
                                Pair(
                                    "Members",
                                    delivery.churchMembersCount?.toString().orEmpty()
                                )
                            )
                            // This row uses the raw city, so a value starting with "GPS:" or equal
                            // to "GPS not available", which Location leaves out, still appears
                            // here. A null city becomes empty.
                            add(Pair("Village / area", delivery.city.orEmpty()))
                            // Both coordinates must be non-null to print them as "latitude,
                            // longitude" using their default string form. If either is null, the
                            // value is "Not set".
                            add(
                                Pair(
                                    "GPS location",
                                    if (delivery.gpsLatitude != null && delivery.gpsLongitude != null) "${delivery.gpsLatitude}, ${delivery.gpsLongitude}" else "Not set"
                                )
                            )
                            // toInt() drops the fraction, so 4.8 m shows as "±4 m". A null
                            // accuracy adds no row.
                            delivery.gpsAccuracyMeters?.let {
                                add(
                                    Pair(
                                        "GPS accuracy",
                                        "±${it.toInt()} m"
                                    )
                                )
                            }
                            // gpsCapturedAt is read as epoch milliseconds and formatted with the
                            // default date-time style, and a null value adds no row.
                            delivery.gpsCapturedAt?.let {
                                add(
                                    Pair(
                                        "Location fix time",
                                        DateFormat.getDateTimeInstance()
                                            .format(Date(it))
                                    )
                                )
                            }
                            // A row is added for any non-null status other than "available". Its
                            // text is fixed and never includes the status itself, and a null
                            // status adds nothing.
                            delivery.gpsStatus?.takeIf { it != "available" }?.let {
                                add(
                                    Pair(
                                        "Location status",
                                        "GPS unavailable · saving is allowed"
                                    )
                                )
                            }
                        }
                    }
                    SummaryRows(rows, composer, 8)
                }
            }

            2 -> {
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // The mask 0xe covers bits 1 to 3. When all three are zero, they are filled from
                // f(padding): 4 when it returns true, 2 otherwise.
                if ((changed and 0xe) == 0) {
                    changed = changed or (if (composer.f(padding)) 4 else 2)
                }
                // The mask 0x5b keeps bits 0, 1, 3, 4 and 6, and only a masked value of exactly 18
                // with E() true reaches S(). For example, changed 0 with f(padding) false becomes
                // 2, which masks to 2 and draws. changed 18 already has bit 1 set, stays 18 and
                // can skip.
                if ((changed and 0x5b) == 18 && composer.E()) {
                    composer.S()
                } else {
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    // c_2.c goes through a_2.a with the ColorScheme's n_3 colour and
                    // RectangleShape, then through b_2.f with the padding. The same c_2.c is also
                    // passed to ChurchFormContent as its own modifier.
                    val boxModifier = androidx.compose.foundation.layout.b_2.f(
                        androidx.compose.foundation.a_2.a(
                            fillMaxSize,
                            (composer.k(G.f0_2.a) as ColorScheme).n_3,
                            RectangleShape
                        ),
                        padding
                    )
                    // Inlined box layout
                    composer.Y(733328855)
                    // Builds the box's measure policy from Alignment.TopStart and false. The node
                    // setup that follows repeats the steps used for the row in branch 0.
                    val measurePolicy = t.o_2.c(Alignment.TopStart, false, composer)
                    composer.Y(-1323940314)
                    val compoundKeyHash = composer.P
                    val localMap = composer.m()
                    val nodeFactory = o0.k_2.b
                    val content = m0.X_2.h(boxModifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    I.d_2.V(composer, measurePolicy, o0.k_2.f)
                    I.d_2.V(composer, localMap, o0.k_2.e)
                    val setCompoundKeyHash = o0.k_2.g
                    if (composer.O || composer.N() != compoundKeyHash) {
                        A.G_2.s(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
                    }
                    n.c_2.f(0, content, I.B0_2(composer), composer, 2058660585)
                    // The view model's methods are passed as bound references, so each form
                    // callback calls straight into this DeliveryFormViewModel.
                    val formState: State<Any?> = state as State<Any?>
                    val viewModel = target as DeliveryFormViewModel
                    // A blank locationStatus becomes null, so the status line leaves it out
                    // instead of producing a leading " · ".
                    val locationStatus = (formState.value as DeliveryFormState).locationStatus.takeIf { it.isNotBlank() }
                    // toInt() drops the fraction, so 12.7 m becomes "Accuracy: ±12 m", and a null
                    // accuracy leaves this part out.
                    val gpsAccuracy =
                        (formState.value as DeliveryFormState).gpsAccuracyMeters?.let { "Accuracy: ±${it.toInt()} m" }
                    // gpsCapturedAt is read as epoch milliseconds and formatted with the default
                    // date-time style after the "Recorded: " prefix.
                    val captured = (formState.value as DeliveryFormState).gpsCapturedAt?.let {
                        "Recorded: ${
                            DateFormat.getDateTimeInstance().format(Date(it))
                        }"
                    }
                    // The status line joins only the parts that are present with " · ", e.g.
                    // status · "Accuracy: ±5 m"; with none present it is empty.
                    // FormCallbacks and the location request are created anew on every pass, not
                    // remembered. formState.value is re-read and cast for each argument.
                    app.ui.compose3.ChurchFormContent(
                        (formState.value as DeliveryFormState).churchName,
                        (formState.value as DeliveryFormState).selectedChurchId,
                        (formState.value as DeliveryFormState).churchQuery,
                        viewModel::onChurchQueryChanged,
                        (formState.value as DeliveryFormState).filteredChurches,
                        (formState.value as DeliveryFormState).churches,
                        viewModel::selectChurch,
                        viewModel::createChurch,
                        (formState.value as DeliveryFormState).createChurchLoading,
                        (formState.value as DeliveryFormState).createChurchError,
                        viewModel::clearCreateChurchError,
                        (formState.value as DeliveryFormState).manualCountry,
                        (formState.value as DeliveryFormState).manualCounty,
                        (formState.value as DeliveryFormState).manualCity,
                        FormCallbacks(viewModel, 0),
                        viewModel::onManualCountyChanged,
                        viewModel::onManualCityChanged,
                        (formState.value as DeliveryFormState).churchMembersCount,
                        viewModel::onChurchMembersChanged,
                        (formState.value as DeliveryFormState).location,
                        (formState.value as DeliveryFormState).gpsLatitude,
                        (formState.value as DeliveryFormState).gpsLongitude,
                        listOfNotNull(locationStatus, gpsAccuracy, captured).joinToString(" · "),
                        { (extra as androidx.activity.result.ActivityResultLauncher<String>).launch(android.Manifest.permission.ACCESS_FINE_LOCATION) },
                        (formState.value as DeliveryFormState).nextStepError,
                        fillMaxSize,
                        viewModel::onLocationChanged,
                        composer,
                        294912
                    )
                    n.c_2.j(composer, false, true, false, false)
                }
            }

            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Uses the same 0x51 test as branches 0 and 1.
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.S()
                } else {
                    // The icon part sits between X(751592968) and q(false), and q(false) runs
                    // whether or not the icon was emitted.
                    composer.X(751592968)
                    // This is the downloaded flag from the secondary constructor. It is read as a
                    // Boolean once for the icon and again for the label.
                    val downloaded: State<Any?> = state as MutableState<Any?>
                    // Icon is shown only while the file is not on the device yet
                    if (!(downloaded.value as Boolean)) {
                        val icon = PlaceIcons.camera
                        val modifier = Modifier
                        // The icon gets c_2.j with 15f, and t.a0_2.d then gets c_2.m with 4f.
                        // Neither call runs once downloaded is true.
                        G.I0_2.a(icon, null, androidx.compose.foundation.layout.c_2.j(modifier, 15f), 0L, composer, 432, 8)
                        t.a0_2.d(composer, androidx.compose.foundation.layout.c_2.m(modifier, 4f))
                    }
                    composer.q(false)
                    // mimeType is compared case-sensitively, so "Video/mp4" would produce "View
                    // photo".
                    val assistance = target as AttachmentDraft
                    // Once downloaded, the label is "View video" when mimeType starts with
                    // "video" and "View photo" for any other value. Before that it is "Download ·
                    // " followed by extra, which must be a String.
                    G.G2_2.b(
                        if (downloaded.value as Boolean) "View ${if (assistance.mimeType.startsWith("video")) "video" else "photo"}" else "Download · ${extra as String}",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.k(G.J2_2.a) as Typography).n,
                        composer,
                        0, 0, 65534
                    )
                }
            }
        }
    }
}
