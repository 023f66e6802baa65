/*
 * Builds the delivery screens in Jetpack Compose: the delivery detail with tabs and version
 * history, the church and location step, the equipment checklist, media tiles and previews, and a
 * video player. It also holds plain helpers for media files, lenient formatting, nullable
 * comparison, emoji fonts and the Hilt factory. Screens get a view model through
 * createHiltViewModelFactory, collect its uiState and pass plain values and callbacks to content
 * functions. Each composable folds per-parameter flags into a dirty mask and skips its body when
 * all report unchanged and E() returns true. It keeps derived values in N() slots keyed on their
 * inputs and hands its arguments to the v() scope.
 */
package app.ui.compose3

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.delivery2.DeliveryDetailBody
import app.delivery2.DeliveryDetailTopBar
import app.delivery2.EquipmentState as DeliveryDetailState
import app.delivery2.VersionHistoryBody
import app.delivery2.VersionHistoryTopBarContent
import app.delivery2.collectDeliveryDetail
import app.delivery2.scrollToTop
import app.delivery2.textActionButton
import app.icons.PlaceIcons
import app.media.ui.MediaViewLambda
import app.ui.compose2.ScreenContentLambda
import app.ui.lambdas.CallbackDispatcher
import app.ui.lambdas.MultiLambda
import app.ui.lambdas.ScreenContent
import app.ui.lambdas.SwitchLambda
import media.preview.FileMetadataLoader
import media.preview.FrameLoader
import media.preview.VideoMetadata
import A.G_2
import A.K0
import E3.m_2
import F3.A_2
import G.G2_2
import G.H2_2
import G.J2_2
import G.K_2
import G.S1_2
import G.X1_2
import G.f0_2
import I.B0_2
import I.T_2
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import android.text.format.Formatter
import android.util.Log
import android.widget.VideoView
import L0.AndroidCompositionLocals_androidKt
import m0.X_2
import androidx.lifecycle.S_2
import androidx.lifecycle.U_2
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import app.deliveryform.DeliveryFormUiState as DeliveryFormState
import app.deliveryform.OperationalStatus as EquipmentStatus
import app.deliveryform.InstallationType
import app.deliveryform.StorageLocation
import app.deliveryform.ItemStatus as TrainingStatus
import app.deliveryform.TrainingTopic
import g1.o_2
import app.deliveryform.ComposableBinder
import app.delivery2.DeliveryScreenLambda
import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import app.delivery.Church
import app.delivery.AttachmentDraft
import androidx.compose.foundation.interaction.FocusInteraction
import s.l_2
import sk.telmevex.deliverytracker.ui.deliverydetail.DeliveryDetailViewModel
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel
import sk.telmevex.deliverytracker.ui.media.MediaPreviewViewModel
import sk.telmevex.deliverytracker.ui.state.EditorDraftViewModel
import theme.AppCompositionLocals
import G.B
import G.R
import G.a
import G.b
import G.c
import G.f
import G.k
import G.m
import G.n
import G.o
import G.p
import G.r
import G.w
import I.A
import I.a
import I.C
import I.D
import I.E
import I.N
import I.O
import I.P
import I.S
import I.U
import I.X
import I.Y
import I.Z
import I.b0
import I.d
import I.f
import I.g
import I.h
import I.h0
import I.k
import I.k0
import I.l
import I.m
import I.q
import I.r
import I.s
import I.t
import I.u
import I.v
import I0.a
import I0.b
import R.c
import d0.q
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.IntOffset
import androidx.core.provider.FontRequest
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import com.google.common.collect.ImmutableList
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import kotlinx.coroutines.Dispatchers

/**
 * Resolves the file behind an attachment. A path that is not matched against "http" and names an
 * existing regular file wins. Otherwise the copy under filesDir/downloaded-media is tried, and
 * null comes back when neither exists.
 */
fun findAttachmentFile(context: Context, attachment: AttachmentDraft): File? {
    val path = attachment.localPath
    val file = File(path)
    // A path that f0 matches against "http" skips the local check and falls through to the
    // downloaded copy; isFile() also rejects directories and missing paths.
    if (!m_2.f0(path, "http", true) && file.isFile()) {
        return file
    }
    // The downloaded copy is named after remoteId when present, else after localId.hashCode():
    // remoteId 17 gives downloaded-media/17.media. A hash can be negative, giving a name such as
    // "-42.media", so whatever writes this cache must build the name the same way.
    val file2 = File(context.getFilesDir(), "downloaded-media/" + (attachment.remoteId ?: attachment.localId.hashCode()) + ".media")
    if (file2.isFile()) {
        return file2
    }
    return null
}

/**
 * Returns a Boolean state that starts false and is made once per call site (collectIsFocusedAsState).
 * An effect that tracks the source's focus interactions in that state is rebuilt whenever either
 * changes, and is handed to I.d_2.e with the source as key.
 */
fun collectInteractionState(interactionSource: MutableInteractionSource, composer: Composer, changed: Int): MutableState<Any?> {
    composer.Y(-1805515472)
    composer.Y(-492369756)
    var stateSlot = composer.N()
    val empty = Composer.Empty
    // The state is made only while the slot still holds the Composer.Empty marker, so later calls reuse
    // the same instance and keep its current value.
    if (stateSlot === empty) {
        stateSlot = I.d_2.M(false, T_2.n)
        composer.h0(stateSlot)
    }
    composer.q(false)
    val state = stateSlot as MutableState<Any?>
    composer.Y(2084875410)
    // Using `or` rather than `||` means f() is called for both keys on every pass; a short-circuit
    // would skip the second call whenever the first returned true.
    val keysChanged = composer.f(interactionSource) or composer.f(state)
    var effectSlot = composer.N()
    if (keysChanged || effectSlot === empty) {
        val collect: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
            val focusInteractions = ArrayList<FocusInteraction.Focus>()
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is FocusInteraction.Focus -> focusInteractions.add(interaction)
                    is FocusInteraction.Unfocus -> focusInteractions.remove(interaction.focus)
                }
                state.value = focusInteractions.isNotEmpty()
            }
        }
        effectSlot = collect
        composer.h0(effectSlot)
    }
    val effect = effectSlot as Function2<*, *, *>
    composer.q(false)
    I.d_2.e(composer, interactionSource, effect)
    composer.q(false)
    return state
}

/**
 * Orders two nullable comparables with null first. Identical references, including two nulls, give
 * 0; a null a gives -1 and a null b gives 1; otherwise a.compareTo(b) decides. For example (null,
 * 5) gives -1 and (5, null) gives 1.
 */
fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int {
    if (a === b) {
        return 0
    }
    if (a == null) {
        return -1
    }
    if (b == null) {
        return 1
    }
    return a.compareTo(b)
}

/**
 * Treats toIndex as an exclusive end, so toIndex equal to size passes. toIndex 6 with size 5
 * throws IndexOutOfBoundsException with a message quoting both numbers.
 */
fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException(G_2.i("toIndex (", toIndex, ") is greater than size (", size, ")."))
    }
}

/**
 * Looks for an emoji font provider. It queries content providers answering the LOAD_EMOJI_FONT
 * action and keeps the first one from a system app. It reads that package's signatures through the
 * loader and wraps the authority, package name, the query "emojicompat-emoji-font" and the
 * signatures into a g1.p_2 config. It returns null when no provider qualifies or the package
 * lookup fails.
 */
fun createEmojiFontConfig(context: Context): g1.p_2? {
    // The loader type depends on the platform: SDK 28 and later use g1.c_2, older devices S_2, and
    // both supply the i call used for the signatures below.
    val loader: S_2 = if (Build.VERSION.SDK_INT >= 28) g1.c_2(11) else S_2(11)
    val packageManager = context.getPackageManager()
    a.a_2.o(packageManager, "Package manager required to locate emoji font provider")
    val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
    var providerInfo: ProviderInfo? = null
    // Providers are tried in the order queryIntentContentProviders returns them, and entries
    // without providerInfo are skipped.
    for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
        val candidate = resolveInfo.providerInfo ?: continue
        val applicationInfo = candidate.applicationInfo
        // only a provider shipped as a system app is used
        if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
            providerInfo = candidate
            break
        }
    }
    var config: FontRequest? = null
    if (providerInfo != null) {
        try {
            val authority = providerInfo.authority
            val packageName = providerInfo.packageName
            val signatures = loader.i(packageManager, packageName)
            val signatureList = ArrayList<ByteArray>()
            // Each signature becomes its own byte array, and the whole list is nested in a
            // singleton list, so the config carries exactly one signature set.
            for (signature in signatures) {
                signatureList.add(signature.toByteArray())
            }
            val list = Collections.singletonList<List<ByteArray>>(signatureList)
            config = FontRequest(authority, packageName, "emojicompat-emoji-font", list)
        } catch (e2: PackageManager.NameNotFoundException) {
            Log.wtf("emoji2.text.DefaultEmojiConfig", e2)
        }
    }
    return if (config != null) g1.p_2(o_2(context, config)) else null
}

/**
 * Builds a HiltViewModelFactory only for owners of type HasDefaultViewModelProviderFactory. It uses owner.c()
 * as the delegate and the first b.m_2 found by walking the composition's Context through its base
 * contexts. Any other owner yields null, which the callers below pass on as the factory.
 */
fun createHiltViewModelFactory(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory? {
    composer.Y(1770922558)
    var factory: ViewModelProvider.Factory? = null
    if (owner is HasDefaultViewModelProviderFactory) {
        var context = composer.k(LocalContext) as Context
        val delegateFactory = owner.defaultViewModelProviderFactory
        // unwrap the context until the hosting activity is reached
        while (true) {
            // Reaching a context that is not a ContextWrapper before any b.m_2 throws
            // IllegalStateException naming that context, so a chain without a b.m_2 never yields a
            // factory.
            if (context !is ContextWrapper) {
                throw IllegalStateException("Expected an activity context for creating a HiltViewModelFactory but instead found: $context")
            }
            if (context is b.m_2) {
                factory = HiltViewModelFactory.createInternal(context, delegateFactory)
                break
            }
            context = context.getBaseContext()
        }
    }
    composer.q(false)
    return factory
}

/**
 * Maps a region name to its district list. The name goes through I0 and is lowercased with
 * Locale.ROOT, so "KENYA" and "kenya" are treated alike whatever the device locale. It is then
 * tested with i0 against "uganda", "kenya", and finally "drc" or "congo". The lists come from
 * listOf and are read-only, so ChurchFormContent passes them through A0 before calling add.
 */
fun getRegionDistricts(region: String): List<String> {
    val s2 = E3.e_2.I0(region).toString().lowercase(Locale.ROOT)
    if (E3.e_2.i0(s2, "uganda", false)) {
        return listOf("Kampala", "Wakiso", "Mukono", "Jinja", "Gulu", "Mbarara", "Arua", "Lira", "Mbale", "Masaka", "Hoima", "Kabarole", "Kasese", "Fort Portal", "Soroti", "Iganga", "Kabale", "Kitgum", "Moroto", "Busia", "Tororo")
    }
    // Order matters: a name that meets several tests gets the first matching list, Uganda before
    // Kenya before the Congo entries.
    if (E3.e_2.i0(s2, "kenya", false)) {
        return listOf("Nairobi", "Mombasa", "Kisumu", "Nakuru", "Uasin Gishu", "Kiambu", "Machakos", "Kajiado", "Meru", "Nyeri", "Embu", "Kakamega", "Bungoma", "Kisii", "Narok", "Turkana", "Garissa", "Mandera", "Wajir")
    }
    // Either "drc" or "congo" selects the Congo list; a name that passes none of the three tests
    // gets emptyList().
    if (!E3.e_2.i0(s2, "drc", false) && !E3.e_2.i0(s2, "congo", false)) {
        return emptyList()
    }
    return listOf("Kinshasa", "Haut-Katanga", "Kongo Central", "Lualaba", "North Kivu", "South Kivu", "Ituri", "Tshopo", "Kasai", "Kasai Central", "Kasai Oriental", "Kwilu", "Kwango", "Mai-Ndombe", "Maniema")
}

/**
 * Scans items only while key is non-null and mode is not 1, reading item.first when side is 1
 * and item.second otherwise. state records whether the items seen so far had non-null (1) or null (2)
 * values. The scan stops at the first item whose nullness differs from those before it. For
 * example, values [x, y, null] stop at the third item, while [null, null] run to the end.
 */
fun ensureAlternatingValues(key: String?, mode: Int, items: ImmutableList<*>, side: Int) {
    if (key != null && mode != 1) {
        val size = items.size
        var state = 0
        var index = 0
        while (index < size) {
            val item = items.get(index) as Pair<*, *>
            index++
            if ((if (side == 1) item.first else item.second) == null) {
                if (state == 1) {
                    return
                }
                state = 2
            } else {
                if (state == 2) {
                    return
                }
                state = 1
            }
        }
    }
}

/**
 * Returns the 53-bit significand of a finite double as a Long: the 52 stored fraction bits, plus
 * the implicit leading 1 at bit 52 for normal numbers. For 1.0 the fraction is 0 and the result is
 * 1 shl 52; for 1.5 the fraction is 0x8000000000000 and the result is 0x18000000000000.
 */
fun doubleToMantissaBits(value: Double): Long {
    if (!isNormalValue(value)) {
        throw IllegalArgumentException("not a normal value")
    }
    val exponent = Math.getExponent(value)
    val bits = java.lang.Double.doubleToRawLongBits(value) and 0xfffffffffffffL
    // Math.getExponent reports -1023 for zero and subnormal values, which have no implicit leading
    // bit. Their fraction is shifted left one place instead, putting it on the scale of the
    // smallest normal exponent; zero gives 0.
    if (exponent == -1023) {
        return bits shl 1
    }
    return bits or 0x10000000000000L
}

/**
 * Accepts every finite double, zero and subnormals included. Math.getExponent reports 1024 only
 * for infinity and NaN, so those alone return false and make doubleToMantissaBits throw.
 */
fun isNormalValue(value: Double): Boolean {
    return Math.getExponent(value) <= 1023
}

/**
 * Creates the k3.o_2 holder with the initializer in field i and field j set to the k3.m_2.a
 * marker. The cast to kotlin.jvm.internal.Lambda happens here, so an initializer not of that type
 * fails with ClassCastException at creation rather than later.
 */
fun unsafeLazy(initializer: Function0<Any?>): Lazy<Any?> {
    val uninitialized = k3.m_2.a
    val lazyValue = k3.o_2()
    lazyValue.i = initializer as Lambda<*>
    lazyValue.j = uninitialized
    return lazyValue
}

/**
 * Hands the initializer to k3.l_2 with no further setup, unlike unsafeLazy, which fills the
 * holder's fields itself.
 */
fun synchronizedLazy(initializer: Function0<Any?>): k3.l_2 {
    return k3.l_2(initializer)
}

/**
 * Substitutes arguments into each "%s" of template in order and does not throw on a bad argument.
 * A null becomes "null", and a toString() that throws is logged at WARNING and replaced by a
 * marker naming the class, identity hash and exception class. Extra arguments go in square
 * brackets and unused placeholders stay literal: ("x=%s", 1, 2, 3) gives "x=1 [2, 3]" and ("%s and
 * %s", 1) gives "1 and %s". No other specifier is interpreted.
 */
fun formatLenient(template: String, vararg args: Any?): String {
    // the arguments are replaced in place by their string forms
    val values = args as Array<Any?>
    for (i in values.indices) {
        val arg = values[i]
        values[i] = if (arg == null) {
            "null"
        } else {
            try {
                arg.toString()
            } catch (e2: Exception) {
                val s2 = "" + arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $s2", e2)
                "<$s2 threw ${e2.javaClass.name}>"
            }
        }
    }
    // The capacity guess allows 16 characters per argument on top of the template; it only sizes
    // the buffer and never limits the output.
    val builder = StringBuilder(values.size * 16 + template.length)
    var templateStart = 0
    var i1 = 0
    while (i1 < values.size) {
        // Only the template is searched, never the builder, so an argument whose text contains
        // "%s" is copied literally. Each search starts just past the previous placeholder.
        val placeholder = template.indexOf("%s", templateStart)
        if (placeholder == -1) {
            break
        }
        builder.append(template, templateStart, placeholder)
        builder.append(values[i1])
        templateStart = placeholder + 2
        i1++
    }
    // The template tail after the last used placeholder is always copied, whether or not
    // placeholders remain in it.
    builder.append(template, templateStart, template.length)
    // i1 below values.size means the template ran out of placeholders before the arguments did.
    if (i1 < values.size) {
        builder.append(" [")
        builder.append(values[i1])
        for (i5 in i1 + 1 until values.size) {
            builder.append(", ")
            builder.append(values[i5])
        }
        builder.append(']')
    }
    return builder.toString()
}

/**
 * Extracts one axis from the item's offset: y for Orientation.Vertical and x otherwise. For
 * example, IntOffset(5, 7) gives 7 for vertical and 5 for any other orientation.
 */
fun getPackedAxisValue(item: LazyGridItemInfo, orientation: Orientation): Int {
    val packed: Long
    if (orientation == Orientation.Vertical) {
        // Masking before toInt() keeps the low word's own sign bit, so a y of -1 reads back as -1.
        packed = item.offset.y.toLong() and 0xffffffffL
    } else {
        // toInt() keeps the low 32 bits, so a negative x reads back with its sign.
        packed = item.offset.x.toLong()
    }
    return packed.toInt()
}

/**
 * Builds an e1.b_2 for the given name with migrations e1.a_2.i and a scope made from dispatcher
 * Dispatchers.IO combined with the result of A_2.c(). Because A_2.c() is called on every invocation,
 * each loader's scope is built from its own job value.
 */
fun createFontLoader(name: String): e1.b_2 {
    val migrations = e1.a_2.i
    val dispatcher = Dispatchers.IO
    val job = A_2.c()
    val scope = A_2.a(dispatcher + job)
    return e1.b_2(name, migrations, scope)
}

/**
 * Returns the DraftTextState for key from an EditorDraftViewModel obtained through the Hilt
 * factory. The model's drafts map holds one entry per key, so repeated calls share it. A missing
 * entry is created from the saved value for key, or "" when none is saved. A_2.r is then called on
 * U_2.k(model) with an o4.d_2 bound to the draft, and the entry is stored.
 */
fun rememberEditorDraftState(key: String, composer: Composer): MutableState<Any?> {
    composer.X(-985658354)
    composer.Y(1890788296)
    val owner = p1.b_2.a(composer)
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val factory = createHiltViewModelFactory(owner, composer)
    composer.Y(1729797275)
    val extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    val viewModel = b1.a_2.O(EditorDraftViewModel::class.java, owner, factory, extras, composer)
    composer.q(false)
    composer.q(false)
    val model = viewModel as EditorDraftViewModel
    composer.X(2143400625)
    val keysChanged = composer.f(model) or composer.f(key)
    var slot = composer.N()
    // The lookup reruns only when the model or key changes; with the same model and key, the slot
    // keeps the entry from the previous pass without touching the map.
    if (keysChanged || slot === Composer.Empty) {
        val drafts = model.drafts
        var existing = drafts.get(key)
        if (existing == null) {
            val savedState = model.savedState
            val initial = savedState.get<String>(key)
            val draftState = I.d_2.M(initial ?: "", T_2.n) as MutableState<String>
            val saveJob = kotlin.jvm.internal.Ref.BooleanRef()
            val deliveryId = savedState.get<String>("deliveryId")
            val draftKey = (deliveryId ?: "new") + "-" + key
            // saveJob is created before the call and handed both to the DraftRestorer and to the
            // DraftBoundState, so both hold the same flag.
            val restore: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
                app.sync3.DraftRestorer(model, draftKey, saveJob, key, draftState).restore()
            }
            A_2.r(U_2.k(model), null, restore, 3)
            existing = app.sync3.DraftBoundState(draftState, saveJob, model, key, draftKey)
            // Storing the entry means later calls for key find it above instead of creating a
            // second entry and a second A_2.r call.
            drafts.put(key, existing)
        }
        slot = existing as MutableState<Any?>
        composer.h0(slot)
    }
    val state = slot as MutableState<Any?>
    composer.q(false)
    composer.q(false)
    return state
}

/**
 * Returns the launcher of rememberLauncherForActivityResult for contract, delivering results to
 * onResult; the launcher stays the same object for the call site while the registry, key or
 * contract change.
 */
fun rememberActivityLauncher(contract: ActivityResultContract<Any?, Any?>, onResult: Function1<Any?, Any?>, composer: Composer, changed: Int): ManagedActivityResultLauncher<Any?, Any?> =
    I.composeWith(composer) { rememberLauncherForActivityResult(contract) { onResult(it) } }

/**
 * Returns a ScrollState from h0.c_2.R with saver ScrollState.Saver and a factory starting at 0;
 * the factory slot's only key is the constant 0.
 */
fun rememberScrollState(composer: Composer): ScrollState {
    composer.Y(-1464256199)
    val saver = ScrollState.Saver
    composer.Y(-699453458)
    val initialChanged = composer.d(0)
    var slot = composer.N()
    if (initialChanged || slot === Composer.Empty) {
        slot = { ScrollState(0) }
        composer.h0(slot)
    }
    val factory = slot as Function0<Any?>
    composer.q(false)
    val scrollState = h0.c_2.R(arrayOf<Any?>(), saver, factory, composer, 72, 4) as ScrollState
    composer.q(false)
    return scrollState
}

/**
 * Adds verticalScroll(scroll) to modifier; ChurchFormContent pairs it with the state from
 * rememberScrollState.
 */
fun applyScrollModifier(modifier: Modifier, scroll: ScrollState): Modifier {
    return modifier.verticalScroll(scroll)
}

/**
 * Builds a painter over the whole image, with offset IntOffset.b and a size taken from the bitmap's
 * width and height. filterQuality is written to field q after construction; MediaAttachmentItem
 * passes 1.
 */
fun createBitmapPainter(image: a0.f_2, filterQuality: Int): BitmapPainter {
    val offset = IntOffset.b
    val bitmap = image.a
    val size = IntSize(bitmap.getWidth(), bitmap.getHeight()).a
    val painter = d0.a_2(image, offset, size)
    painter.q = filterQuality
    return painter
}

/**
 * Lays out content in a box that passes its constraints to content (BoxWithConstraints). modifier
 * is used only when bit 1 of defaults is clear, and Modifier is used otherwise. In the laid-out branch the contentAlignment argument is not read: Alignment.TopStart is
 * used, and that value is what the v() lambda receives.
 */
fun ContentAlignedBox(modifier: Modifier?, contentAlignment: Alignment?, content: Q.a_2, composer: Composer, changed: Int, defaults: Int) {
    composer.Z(1781813501)
    val defaultModifier = defaults and 1
    // 0x1b0 forces the groups at 0x70 and 0x380 so they always pass the unchanged test below. A
    // defaulted modifier has its group forced with 6, which passes as well.
    val dirty = (if (defaultModifier != 0) changed or 6 else if ((changed and 0xe) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed) or 0x1b0
    val resolvedModifier: Modifier?
    val resolvedAlignment: Alignment?
    if ((dirty and 0x16db) == 1170 && composer.E()) {
        composer.S()
        resolvedModifier = modifier
        resolvedAlignment = contentAlignment
    } else {
        resolvedModifier = if (defaultModifier != 0) Modifier else modifier
        resolvedAlignment = Alignment.TopStart
        // BoxWithConstraints measures content through a subcomposition that receives the
        // constraints as its scope.
        I.composeWith(composer) {
            BoxWithConstraints(resolvedModifier!!, resolvedAlignment) { Q.invokeComposable(content, this, currentComposer, 0) }
        }
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: Composer, _: Int -> ContentAlignedBox(resolvedModifier, resolvedAlignment, content, c, I.d_2.Z(changed or 1), defaults) }
    }
}

/**
 * Draws content through androidx.compose.ui.draw.a_2.a on top of modifier and lays the result out
 * with t.a0_2.d. The body is skipped when both groups read 18 under mask 0x5b, which is the
 * unchanged pattern 0x2 plus 0x10.
 */
fun ClickableLayer(modifier: Modifier, content: Function1<Any?, Any?>, composer: Composer, changed: Int) {
    composer.Z(-932836462)
    if ((((if (composer.f(modifier)) 4 else 2) or changed or (if (composer.h(content)) 32 else 16)) and 0x5b) == 18 && composer.E()) {
        composer.S()
    } else {
        t.a0_2.d(composer, androidx.compose.ui.draw.a_2.a(modifier, content))
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: Composer, _: Int -> ClickableLayer(modifier, content, c, I.d_2.Z(changed or 1)) }
    }
}

/**
 * Entry screen for one delivery. It resolves DeliveryDetailViewModel through the Hilt factory
 * unless the given model is kept, collects its uiState, and follows the delivery through
 * collectDeliveryDetail in an effect keyed on the delivery id. It then renders DeliveryDetailContent with a bound reference to loadVersionHistory.
 * deliveryId becomes null when bit 0x40 of defaults is set.
 */
fun DeliveryDetailScreen(onNavigateBack: Function0<Any?>, onEditChurchInfo: Function0<Any?>, onEditContacts: Function0<Any?>, onEditEquipment: Function0<Any?>, onEditMedia: Function0<Any?>, onEditNext: Function0<Any?>, deliveryId: String?, model: DeliveryDetailViewModel?, composer: Composer, changed: Int, defaults: Int) {
    composer.Z(-1029626724)
    // Each callback contributes one three-bit group: 4 when h() returns true, 2 otherwise. A group
    // that changed already carries is left as passed.
    var dirty = if ((changed and 0xe) == 0) (if (composer.h(onNavigateBack)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.h(onEditChurchInfo)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.h(onEditContacts)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.h(onEditEquipment)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composer.h(onEditMedia)) 16384 else 8192)
    }
    if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composer.h(onEditNext)) 131072 else 65536)
    }
    val defaultDeliveryId = defaults and 0x40
    var currentDeliveryId = deliveryId
    if (defaultDeliveryId != 0) {
        // A defaulted deliveryId has its group forced to 0x180000, which passes the unchanged test
        // under the 0x16db6db mask.
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (composer.f(deliveryId)) 1048576 else 524288)
    }
    if ((0x1c00000 and changed) == 0) {
        // The model's group is set to 0x400000, which passes the unchanged test, and it is cleared
        // again with 0x1c00000.inv() once defaults are resolved.
        dirty = dirty or 0x400000
    }
    val resolvedModel: DeliveryDetailViewModel?
    if ((0x16db6db and dirty) == 4793490 && composer.E()) {
        composer.S()
        resolvedModel = model
    } else {
        composer.U()
        val dirtyAfterDefaults: Int
        val viewModel: DeliveryDetailViewModel?
        if ((changed and 1) != 0 && !composer.C()) {
            composer.S()
            dirtyAfterDefaults = dirty and 0x1c00000.inv()
            viewModel = model
        } else {
            if (defaultDeliveryId != 0) {
                currentDeliveryId = null
            }
            composer.Y(1890788296)
            val owner = p1.b_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = createHiltViewModelFactory(owner, composer)
            composer.Y(1729797275)
            val extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            val created = b1.a_2.O(DeliveryDetailViewModel::class.java, owner, factory, extras, composer)
            composer.q(false)
            composer.q(false)
            viewModel = created as DeliveryDetailViewModel
            dirtyAfterDefaults = dirty and 0x1c00000.inv()
        }
        composer.r()
        val uiState = I.d_2.w(viewModel!!.uiState, composer)
        // The effect follows the delivery with this id and loads its leaders and summary.
        val followedId = currentDeliveryId
        val collect: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
            if (followedId != null) viewModel.collectDeliveryDetail(followedId)
        }
        I.d_2.e(composer, followedId, collect as Any as Function2<*, *, *>)
        val state = uiState.value as DeliveryDetailState
        resolvedModel = viewModel
        // CallbackDispatcher is a bound reference to loadVersionHistory(Boolean) on this model.
        // DeliveryDetailContent receives it as onLoadVersionHistory and passes it on to the
        // history dialog body.
        val loadHistory = CallbackDispatcher(1, viewModel, DeliveryDetailViewModel::class.java, "loadVersionHistory", "loadVersionHistory(Z)V", 0, 1)
        // Shifting by 3 moves each callback's group one slot up, because DeliveryDetailContent
        // takes state first: onNavigateBack's 0xe lands on 0x70, and onEditNext's 0x70000 lands on
        // 0x380000. The masks keep only those six callback groups, so deliveryId's shifted group
        // at 0x1c00000 is dropped; 8 is added in the first slot.
        val shifted = dirtyAfterDefaults shl 3
        DeliveryDetailContent(state, onNavigateBack, onEditChurchInfo, onEditContacts, onEditEquipment, onEditMedia, onEditNext, loadHistory, composer,
            (shifted and 0x70) or 8 or (shifted and 0x380) or (shifted and 0x1c00) or (shifted and 0xe000) or (shifted and 0x70000) or (shifted and 0x380000))
    }
    val scope = composer.v()
    if (scope != null) {
        // The v() lambda receives currentDeliveryId and resolvedModel rather than the raw
        // arguments, along with the original changed and defaults.
        scope.d = { c: Composer, _: Int ->
            DeliveryDetailScreen(onNavigateBack, onEditChurchInfo, onEditContacts, onEditEquipment, onEditMedia, onEditNext, currentDeliveryId, resolvedModel, c,
                I.d_2.Z(changed or 1), defaults)
        }
    }
}

/**
 * The church step of the delivery form. Values remembered through h0.c_2.R hold UI flags and the
 * new-church fields. Country and district lists are derived from allChurches, getRegionDistricts
 * and the current selections. With isNewState true it shows a new-church form whose second
 * button's R.b_2 captures onCreateChurch and the five fields. Otherwise it shows search, the
 * existing-church pickers, landmark, GPS and reference number.
 */
fun ChurchFormContent(churchName: String, churchId: Long?, searchQuery: String, onSearchQueryChange: (String) -> Unit, churches: List<*>, allChurches: List<*>, onChurchSelected: (Church) -> Unit, onCreateChurch: (String, String, String, String, String) -> Unit, isSaving: Boolean, createChurchError: String, onNewChurchToggle: () -> Unit, country: String, district: String, town: String, onCountrySelected: (String) -> Any?, onDistrictSelected: (String) -> Unit, onTownChange: (String) -> Unit, referenceNumber: String, onReferenceNumberChange: (String) -> Unit, landmark: String, latitude: Double?, longitude: Double?, locationStatus: String, onCaptureLocation: () -> Unit, errorMessage: String, modifier: Modifier, onLandmarkChange: (String) -> Unit, composer: Composer, changed: Int) {
    composer.Z(-405221037)
    // churchNameState, countryState and districtState are read as Booleans below. churchNameState
    // gates the search results and countryState supplies the expanded flag of the existing-church
    // country picker.
    val churchNameState = h0.c_2.R(arrayOf<Any>(), null, app.deliveryform.FormDefaultProvider.defaultProvider0, composer, 3080, 6) as MutableState<Any?>
    val countryState = h0.c_2.R(arrayOf<Any>(), null, app.deliveryform.FormDefaultProvider.defaultProvider1, composer, 3080, 6) as MutableState<Any?>
    val districtState = h0.c_2.R(arrayOf<Any>(), null, app.deliveryform.FormDefaultProvider.defaultProvider2, composer, 3080, 6) as MutableState<Any?>
    val isNewState = h0.c_2.R(arrayOf<Any>(), null, app.deliveryform.FormDefaultProvider.defaultProvider8, composer, 3080, 6) as MutableState<Any?>
    val newChurchName = h0.c_2.R(arrayOf<Any>(), null, app.deliveryform.FormDefaultProvider.defaultProvider3, composer, 3080, 6) as MutableState<Any?>
    val newCountry = h0.c_2.R(arrayOf<Any>(), null, app.deliveryform.FormDefaultProvider.defaultProvider4, composer, 3080, 6) as MutableState<Any?>
    val newDistrict = h0.c_2.R(arrayOf<Any>(), null, app.deliveryform.FormDefaultProvider.defaultProvider5, composer, 3080, 6) as MutableState<Any?>
    val newTown = h0.c_2.R(arrayOf<Any>(), null, app.deliveryform.FormDefaultProvider.defaultProvider6, composer, 3080, 6) as MutableState<Any?>
    val newReferenceNumber = h0.c_2.R(arrayOf<Any>(), null, app.deliveryform.FormDefaultProvider.defaultProvider7, composer, 3080, 6) as MutableState<Any?>
    val newCountryExpanded = h0.c_2.R(arrayOf<Any>(), null, app.deliveryform.FormDefaultProvider.defaultProvider9, composer, 3080, 6) as MutableState<Any?>
    val newDistrictExpanded = h0.c_2.R(arrayOf<Any>(), null, app.deliveryform.FormDefaultProvider.defaultProvider10, composer, 3080, 6) as MutableState<Any?>
    // hasChurch is false only when churchId is null and churchName satisfies a0. It controls the
    // "Select a church above" notice near the end.
    val hasChurch = !(churchId == null && m_2.a0(churchName))
    composer.X(-1328338936)
    val countriesChanged = composer.f(allChurches) or composer.f(country)
    var countriesSlot = composer.N()
    val empty = Composer.Empty
    // The country list is rebuilt only when allChurches or country changes. Each church's country
    // is collected, r0 combines them with the three defaults, and entries satisfying a0 are
    // dropped. The f0, u0 and A0 chain then produces the list that add() is called on.
    if (countriesChanged || countriesSlot === empty) {
        val defaultCountries = listOf("Uganda", "Kenya", "DRC")
        val churchCountries = ArrayList<Any?>(l3.o_2.W(allChurches))
        // Every element of allChurches must be a Church, or the cast throws ClassCastException.
        for (church in allChurches) {
            churchCountries.add((church as Church).country)
        }
        val combined = l3.m_2.r0(churchCountries, defaultCountries)
        val nonBlank = ArrayList<Any?>()
        for (item in combined) {
            if (!m_2.a0(item as String)) {
                nonBlank.add(item)
            }
        }
        val sortedCountries = l3.m_2.A0(l3.m_2.u0(l3.m_2.f0(nonBlank)))
        countriesSlot = sortedCountries
        // the current selection stays selectable even when no church uses it
        if (!m_2.a0(country) && !sortedCountries.contains(country)) {
            sortedCountries.add(0, country)
        }
        // The slot is stored after the insert, so the cached list and countries both include the
        // inserted country.
        composer.h0(countriesSlot)
    }
    val countries = countriesSlot as List<*>
    composer.t()
    composer.X(-1328324668)
    val districtsChanged = composer.f(country) or composer.f(district)
    var districtsSlot = composer.N()
    // Districts follow the selected country and are rebuilt when the country or the district
    // changes. A country with no table gives an empty region list, so the picker then offers just
    // the current district when one is set.
    if (districtsChanged || districtsSlot === empty) {
        val regionDistricts = l3.m_2.A0(getRegionDistricts(country))
        districtsSlot = regionDistricts
        if (!m_2.a0(district) && !regionDistricts.contains(district)) {
            regionDistricts.add(0, district)
        }
        composer.h0(districtsSlot)
    }
    val districts = districtsSlot as List<*>
    composer.t()
    // The new-church pickers use their own copy of the countries list, rebuilt when countries or
    // the new country changes. A new country not yet in it is placed first so it stays listed
    // after selection.
    val selectedNewCountry = getStateString(newCountry)
    composer.X(-1328315263)
    val countriesKeyChanged = composer.f(countries)
    val newCountriesChanged = composer.f(selectedNewCountry) or countriesKeyChanged
    var newCountriesSlot = composer.N()
    if (newCountriesChanged || newCountriesSlot === empty) {
        val options = l3.m_2.A0(countries)
        newCountriesSlot = options
        if (!m_2.a0(getStateString(newCountry)) && !options.contains(getStateString(newCountry))) {
            options.add(0, getStateString(newCountry))
        }
        composer.h0(newCountriesSlot)
    }
    val newCountryOptions = newCountriesSlot as List<*>
    composer.t()
    val newCountryKey = getStateString(newCountry)
    val newDistrictValue = newDistrict.value as String
    composer.X(-1328305956)
    // The new-district options are keyed on the new country and the new district, both read as
    // Strings. They are built from getRegionDistricts for the new country, with the current new
    // district placed first when it is missing.
    val newDistrictsChanged = composer.f(newCountryKey) or composer.f(newDistrictValue)
    var newDistrictsSlot = composer.N()
    if (newDistrictsChanged || newDistrictsSlot === empty) {
        val options = l3.m_2.A0(getRegionDistricts(getStateString(newCountry)))
        newDistrictsSlot = options
        if (!m_2.a0(newDistrict.value as String) && !options.contains(newDistrict.value as String)) {
            options.add(0, newDistrict.value as String)
        }
        composer.h0(newDistrictsSlot)
    }
    val newDistrictOptions = newDistrictsSlot as List<*>
    composer.t()
    composer.X(-1328295325)
    val churchIdChanged = composer.f(churchId)
    var initialSlot = composer.N()
    // A new initializer is made whenever churchId changes and is passed as the initializer of
    // lastChurchId.
    if (churchIdChanged || initialSlot === empty) {
        initialSlot = { I.d_2.M(churchId, T_2.n) }
        composer.h0(initialSlot)
    }
    val initialChurchId = initialSlot as Function0<Any?>
    composer.t()
    val lastChurchId = h0.c_2.R(arrayOf<Any>(), null, initialChurchId, composer, 8, 6) as MutableState<Any?>
    composer.X(-1328292728)
    // The SyncSelectedLambda effect captures churchId, lastChurchId, isNewState and
    // churchNameState and is rebuilt when any of them changes. It is handed to I.d_2.e with
    // churchId as its key, so a church created from the form closes the new-church fields.
    val syncChanged = composer.f(lastChurchId) or composer.f(churchId) or composer.f(isNewState) or composer.f(churchNameState)
    var syncSlot = composer.N()
    if (syncChanged || syncSlot === empty) {
        val sync: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
            app.deliveryform.SyncSelectedLambda(churchId, lastChurchId as MutableState<Long?>, isNewState as MutableState<Boolean>, churchNameState as MutableState<Boolean>)()
        }
        syncSlot = sync
        composer.h0(syncSlot)
    }
    val syncEffect = syncSlot as Function2<*, *, *>
    composer.t()
    I.d_2.e(composer, churchId, syncEffect)
    val showReferenceNumber = h0.c_2.R(arrayOf<Any>(), null, app.deliveryform.FormDefaultProvider.defaultProvider11, composer, 3080, 6) as MutableState<Any?>
    // The column fills via c_2.c, then gets the scroll modifier, then padding from b_2.h with 20f
    // and 12f. verticalPadding is reused further down as the spacing between the two new-church
    // buttons.
    val scrollModifier = applyScrollModifier(androidx.compose.foundation.layout.c_2.c(modifier), rememberScrollState(composer))
    val verticalPadding = 12f
    val paddedModifier = androidx.compose.foundation.layout.b_2.h(scrollModifier, 20f, verticalPadding)
    val sectionSpacing = t.k_2.g(16f)
    // Each layout block from here on repeats one sequence: Y, the policy, Y again, the hash, A()
    // locals, the node factory and X_2.h content. Then comes b0(), l(factory) when D() is true or
    // k0() otherwise, the two V setters, the hash setter and n.c_2.f. A matching u, s, u, u run
    // closes each block later, so those runs must stay paired with their blocks.
    composer.Y(-483455358)
    val start = Alignment.Start
    val outerPolicy = t.t_2.a(sectionSpacing, start, composer)
    composer.Y(-1323940314)
    val outerHash = I.d_2.F(composer)
    val outerLocals = composer.A()
    val outerFactory = o0.k_2.a()
    val outerContent = X_2.h(paddedModifier)
    composer.b0()
    if (composer.D()) {
        composer.l(outerFactory)
    } else {
        composer.k0()
    }
    I.d_2.V(composer, outerPolicy, o0.k_2.c())
    I.d_2.V(composer, outerLocals, o0.k_2.d())
    val outerSetHash = o0.k_2.b()
    // The hash setter runs when D() is true or the value from N() differs from the stored hash;
    // every block below repeats the same test.
    if (composer.D() || composer.N() != outerHash) {
        G_2.s(outerHash, composer, outerHash, outerSetHash)
    }
    n.c_2.f(0, outerContent, B0_2.a(composer), composer, 2058660585)
    val headerSpacing = t.k_2.g(4f)
    composer.Y(-483455358)
    val modifierCompanion = Modifier
    val headerPolicy = t.t_2.a(headerSpacing, start, composer)
    composer.Y(-1323940314)
    val headerHash = I.d_2.F(composer)
    val headerLocals = composer.A()
    val headerFactory = o0.k_2.a()
    val headerContent = X_2.h(modifierCompanion)
    composer.b0()
    if (composer.D()) {
        composer.l(headerFactory)
    } else {
        composer.k0()
    }
    I.d_2.V(composer, headerPolicy, o0.k_2.c())
    I.d_2.V(composer, headerLocals, o0.k_2.d())
    val headerSetHash = o0.k_2.b()
    if (composer.D() || composer.N() != headerHash) {
        G_2.s(headerHash, composer, headerHash, headerSetHash)
    }
    n.c_2.f(0, headerContent, B0_2.a(composer), composer, 2058660585)
    // The header title and the subtitle below both switch on isNewState between the new-church and
    // choose-church wording; the subtitle uses the q(composer).a() color.
    G2_2.b(if (isNewState.value as Boolean) "New Church" else "Church & location", null, 0L, 0L, null, 0L,
        null, 0L, 0, false, 0, 0, G.k0_2.r(composer).f, composer, 0, 0, 65534)
    val subtitle = if (isNewState.value as Boolean) "Add the church receiving this delivery." else "Choose the church receiving this delivery."
    val subtitleStyle = G.k0_2.r(composer).k
    G2_2.b(subtitle, null, G.k0_2.q(composer).a(), 0L, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 65530)
    composer.u()
    composer.s()
    composer.u()
    composer.u()
    if (isNewState.value as Boolean) {
        composer.X(653946198)
        val nameValue = newChurchName.value as String
        val nameModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion)
        composer.X(1545115383)
        val nameChanged = composer.f(newChurchName)
        var nameSlot = composer.N()
        // Each new-church field's handler is an I0_2 over its own state, rebuilt only when that
        // state object changes. The second argument differs per use: 2 for the name, 3 and 4 for
        // the expanded flags, 5 for the town and 6 for the reference.
        if (nameChanged || nameSlot === empty) {
            nameSlot = { value: Any? -> newChurchName.value = value }
            composer.h0(nameSlot)
        }
        val onNameChange = nameSlot as Function1<Any?, Any?>
        composer.t()
        textField(nameValue, onNameChange, nameModifier, app.deliveryform.ScreenContent.CHURCH_LABEL, false, composer)
        val newCountryValue = getStateString(newCountry)
        val countryExpanded = newCountryExpanded.value as Boolean
        composer.X(1545123836)
        val countryExpandedChanged = composer.f(newCountryExpanded)
        var countryExpandSlot = composer.N()
        if (countryExpandedChanged || countryExpandSlot === empty) {
            countryExpandSlot = { value: Any? -> newCountryExpanded.value = value }
            composer.h0(countryExpandSlot)
        }
        val onCountryExpandedChange = countryExpandSlot as Function1<Any?, Any?>
        composer.t()
        composer.X(1545125266)
        // Picking a new country also empties the new district and closes the menu.
        val countrySelectChanged = composer.f(newCountry) or composer.f(newDistrict) or composer.f(newCountryExpanded)
        var countrySelectSlot = composer.N()
        if (countrySelectChanged || countrySelectSlot === empty) {
            countrySelectSlot = { value: Any? ->
                newCountry.value = value
                newDistrict.value = ""
                newCountryExpanded.value = false
            }
            composer.h0(countrySelectSlot)
        }
        val onNewCountrySelected = countrySelectSlot as Function1<Any?, Any?>
        composer.t()
        // The final 32 sets defaults bit 0x20, which makes OptionPickerField use isEnabled = true,
        // so the false passed as enabled does not take effect.
        OptionPickerField("Country", newCountryValue, "Select country", newCountryOptions, countryExpanded, false, onCountryExpandedChange, onNewCountrySelected, composer, 4486, 32)
        val districtValue = newDistrict.value as String
        val districtExpanded = newDistrictExpanded.value as Boolean
        composer.X(1545132859)
        val districtExpandedChanged = composer.f(newDistrictExpanded)
        var districtExpandSlot = composer.N()
        if (districtExpandedChanged || districtExpandSlot === empty) {
            districtExpandSlot = { value: Any? -> newDistrictExpanded.value = value }
            composer.h0(districtExpandSlot)
        }
        val onDistrictExpandedChange = districtExpandSlot as Function1<Any?, Any?>
        composer.t()
        composer.X(1545134231)
        val districtSelectChanged = composer.f(newDistrict) or composer.f(newDistrictExpanded)
        var districtSelectSlot = composer.N()
        if (districtSelectChanged || districtSelectSlot === empty) {
            districtSelectSlot = app.deliveryform.TextChangeHandler(newDistrict as MutableState<String>, newDistrictExpanded as MutableState<Boolean>)
            composer.h0(districtSelectSlot)
        }
        val onNewDistrictSelected = districtSelectSlot as Function1<Any?, Any?>
        composer.t()
        OptionPickerField("District", districtValue, "Select district", newDistrictOptions, districtExpanded, false, onDistrictExpandedChange, onNewDistrictSelected, composer, 4486, 32)
        val townValue = newTown.value as String
        val townModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion)
        composer.X(1545137527)
        val townChanged = composer.f(newTown)
        var townSlot = composer.N()
        if (townChanged || townSlot === empty) {
            townSlot = { value: Any? -> newTown.value = value }
            composer.h0(townSlot)
        }
        val onNewTownChange = townSlot as Function1<Any?, Any?>
        composer.t()
        textField(townValue, onNewTownChange, townModifier, app.deliveryform.ScreenContent.CITY_TOWN_LABEL, false, composer)
        val referenceValue = newReferenceNumber.value as String
        // Both reference-number fields take a number keyboard.
        val referenceModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion)
        composer.X(1545142768)
        val referenceChanged = composer.f(newReferenceNumber)
        var referenceSlot = composer.N()
        if (referenceChanged || referenceSlot === empty) {
            referenceSlot = { value: Any? -> newReferenceNumber.value = value }
            composer.h0(referenceSlot)
        }
        val onNewReferenceChange = referenceSlot as Function1<Any?, Any?>
        composer.t()
        textField(referenceValue, onNewReferenceChange, referenceModifier, app.deliveryform.ScreenContent.CHURCH_MEMBERS_LABEL, true, composer)
        val buttonSpacing = t.k_2.g(verticalPadding)
        composer.Y(693286680)
        val buttonsPolicy = t.X_2.a(buttonSpacing, Alignment.Top, composer)
        composer.Y(-1323940314)
        val buttonsHash = I.d_2.F(composer)
        val buttonsLocals = composer.A()
        val buttonsFactory = o0.k_2.a()
        val buttonsContent = X_2.h(modifierCompanion)
        composer.b0()
        if (composer.D()) {
            composer.l(buttonsFactory)
        } else {
            composer.k0()
        }
        I.d_2.V(composer, buttonsPolicy, o0.k_2.c())
        I.d_2.V(composer, buttonsLocals, o0.k_2.d())
        val buttonsSetHash = o0.k_2.b()
        if (composer.D() || composer.N() != buttonsHash) {
            G_2.s(buttonsHash, composer, buttonsHash, buttonsSetHash)
        }
        n.c_2.f(0, buttonsContent, B0_2.a(composer), composer, 2058660585)
        composer.X(900002073)
        // The cancel action clears the create error through onNewChurchToggle and closes the
        // new-church fields; it is rebuilt when either changes.
        val cancelChanged = composer.f(isNewState) or composer.f(onNewChurchToggle)
        var cancelSlot = composer.N()
        if (cancelChanged || cancelSlot === empty) {
            cancelSlot = {
                onNewChurchToggle()
                isNewState.value = false
            }
            composer.h0(cancelSlot)
        }
        val onCancel = cancelSlot as Function0<Any?>
        composer.t()
        // Both new-church buttons take !isSaving as their enabled flag, so neither can be pressed
        // while a save is in progress.
        val buttonsEnabled = !isSaving
        val shapesLocal = S1_2.a
        I.composeWith(composer) {
            androidx.compose.material3.OutlinedButton(onClick = { onCancel() }, enabled = buttonsEnabled, shape = (composer.k(shapesLocal) as Shapes).b,
                content = app.deliveryform.DeliveryFormButtons.CANCEL_BUTTON)
        }
        composer.X(900008817)
        // The save action is rebuilt when onCreateChurch or any of the five new-church states
        // changes. The action reads the states' current strings when it runs.
        val saveChanged = composer.f(onCreateChurch) or composer.f(newChurchName) or composer.f(newCountry) or composer.f(newDistrict) or composer.f(newTown) or composer.f(newReferenceNumber)
        var saveSlot = composer.N()
        if (saveChanged || saveSlot === empty) {
            val save = {
                onCreateChurch(newChurchName.value as String, newCountry.value as String, newDistrict.value as String, newTown.value as String,
                    newReferenceNumber.value as String)
            }
            composer.h0(save)
            saveSlot = save
        }
        val onSave = saveSlot as Function0<Any?>
        composer.t()
        I.composeWith(composer) {
            val label = app.deliveryform.CreateChurchButton(isSaving)
            androidx.compose.material3.Button(onClick = { onSave() }, enabled = buttonsEnabled, shape = (composer.k(shapesLocal) as Shapes).b) {
                label(this, androidx.compose.runtime.currentComposer, 0)
            }
        }
        composer.u()
        composer.s()
        composer.u()
        composer.u()
        // createChurchError appears under the buttons only in the new-church branch, and only when
        // it does not satisfy a0.
        if (!m_2.a0(createChurchError)) {
            G2_2.b(createChurchError, null, G.k0_2.q(composer).w, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
        }
        composer.t()
    } else {
        composer.X(655872445)
        composer.Y(-483455358)
        val searchPolicy = t.t_2.a(Arrangement.Top, start, composer)
        composer.Y(-1323940314)
        val searchHash = I.d_2.F(composer)
        val searchLocals = composer.A()
        val searchFactory = o0.k_2.a()
        val searchContent = X_2.h(modifierCompanion)
        composer.b0()
        if (composer.D()) {
            composer.l(searchFactory)
        } else {
            composer.k0()
        }
        I.d_2.V(composer, searchPolicy, o0.k_2.c())
        I.d_2.V(composer, searchLocals, o0.k_2.d())
        val searchSetHash = o0.k_2.b()
        if (composer.D() || composer.N() != searchHash) {
            G_2.s(searchHash, composer, searchHash, searchSetHash)
        }
        n.c_2.f(0, searchContent, B0_2.a(composer), composer, 2058660585)
        val searchModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion)
        composer.X(900023587)
        // The search field reports through MultiLambda kind 23 built from onSearchQueryChange and
        // churchNameState. The results surface appears only when churchNameState's Boolean is true
        // and searchQuery does not satisfy a0.
        val queryChanged = composer.f(onSearchQueryChange) or composer.f(churchNameState)
        var querySlot = composer.N()
        if (queryChanged || querySlot === empty) {
            querySlot = app.ui.lambdas.MultiLambda(onSearchQueryChange, 23, churchNameState)
            composer.h0(querySlot)
        }
        val onQueryChange = querySlot as Function1<Any?, Any?>
        composer.t()
        I.composeWith(composer) {
            androidx.compose.material3.OutlinedTextField(
                searchQuery, { onQueryChange(it) }, searchModifier,
                label = { app.deliveryform.ScreenContent.SEARCH_CHURCHES_FIELD.invoke(androidx.compose.runtime.currentComposer, 0) },
                placeholder = { app.deliveryform.ScreenContent.CHURCH_HINT.invoke(androidx.compose.runtime.currentComposer, 0) },
                leadingIcon = { app.deliveryform.ScreenContent.SEARCH_CHURCHES_BAR.invoke(androidx.compose.runtime.currentComposer, 0) },
                singleLine = true,
            )
        }
        composer.X(900039021)
        if (churchNameState.value as Boolean && !m_2.a0(searchQuery)) {
            // The results surface has a border of width 1 in the scheme's B color and lists
            // churches through ChurchListItem, which also receives onChurchSelected and churchNameState.
            val border = androidx.compose.foundation.BorderStroke(androidx.compose.ui.unit.Dp(1f), androidx.compose.ui.graphics.Color(G.k0_2.q(composer).B.toULong()))
            val results: @androidx.compose.runtime.Composable () -> Unit = {
                androidx.compose.foundation.layout.Column {
                    for (church in churches) {
                        app.deliveryform.ChurchListItem(church as Church, churchNameState as MutableState<Boolean>, onChurchSelected)
                    }
                }
            }
            X1_2.a(null, (composer.k(S1_2.a) as Shapes).b, 0L, 0L, 0.0F, 0.0F, border,
                Q.b_2.c(216649165, composer, results), composer, 12582912, 61)
        }
        composer.t()
        val centerVertically = Alignment.CenterVertically
        composer.Y(693286680)
        val hintPolicy = t.X_2.a(Arrangement.Start, centerVertically, composer)
        composer.Y(-1323940314)
        val hintHash = I.d_2.F(composer)
        val hintLocals = composer.A()
        val hintFactory = o0.k_2.a()
        val hintContent = X_2.h(modifierCompanion)
        composer.b0()
        if (composer.D()) {
            composer.l(hintFactory)
        } else {
            composer.k0()
        }
        I.d_2.V(composer, hintPolicy, o0.k_2.c())
        I.d_2.V(composer, hintLocals, o0.k_2.d())
        val hintSetHash = o0.k_2.b()
        if (composer.D() || composer.N() != hintHash) {
            G_2.s(hintHash, composer, hintHash, hintSetHash)
        }
        n.c_2.f(0, hintContent, B0_2.a(composer), composer, 2058660585)
        val hintStyle = G.k0_2.r(composer).a()
        G2_2.b("Can\u2019t find it?", null, G.k0_2.q(composer).a(), 0L, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 6, 0,
            65530)
        val linkStyle = G.k0_2.r(composer).n
        val linkColor = G.k0_2.q(composer).a
        composer.X(-64001879)
        // The add-church action captures fifteen values and is rebuilt when any of them changes.
        val addChanged = composer.f(newChurchName) or composer.f(searchQuery) or composer.f(churchName) or composer.f(newCountry) or composer.f(country) or composer.f(newDistrict) or composer.f(district) or composer.f(newTown) or
            composer.f(town) or composer.f(newReferenceNumber) or composer.f(referenceNumber) or composer.f(newCountryExpanded) or composer.f(newDistrictExpanded) or composer.f(isNewState) or composer.f(onNewChurchToggle)
        var addSlot = composer.N()
        if (addChanged || addSlot === empty) {
            addSlot = app.deliveryform.ChurchBeginCreateReference(searchQuery, country, district, town, referenceNumber, onNewChurchToggle, churchName,
                newChurchName as MutableState<String>, newCountry as MutableState<String>, newDistrict as MutableState<String>, newTown as MutableState<String>,
                newReferenceNumber as MutableState<String>, newCountryExpanded as MutableState<Boolean>, newDistrictExpanded as MutableState<Boolean>, isNewState as MutableState<Boolean>)
            composer.h0(addSlot)
        }
        val onAddChurch = addSlot as () -> Unit
        composer.t()
        G2_2.b("Add a new church",
            androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.a_2.d(modifierCompanion, onAddChurch), 6f, 8f),
            linkColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, linkStyle, composer, 6, 0, 65528)
        // These eight calls close the hint row and then the search column opened above, in that
        // order.
        composer.u()
        composer.s()
        composer.u()
        composer.u()
        composer.u()
        composer.s()
        composer.u()
        composer.u()
        val countryExpanded = countryState.value as Boolean
        composer.X(1545241078)
        val countryExpandedChanged = composer.f(countryState)
        var countryExpandSlot = composer.N()
        if (countryExpandedChanged || countryExpandSlot === empty) {
            countryExpandSlot = { value: Any? -> countryState.value = value }
            composer.h0(countryExpandSlot)
        }
        val onCountryExpandedChange = countryExpandSlot as Function1<Any?, Any?>
        composer.t()
        composer.X(1545242312)
        // Picking a country in the existing-church flow reports it through onCountrySelected and
        // closes both menus.
        val countrySelectChanged = composer.f(onCountrySelected) or composer.f(countryState) or composer.f(districtState)
        var countrySelectSlot = composer.N()
        if (countrySelectChanged || countrySelectSlot === empty) {
            countrySelectSlot = { value: Any? ->
                onCountrySelected(value as String)
                countryState.value = false
                districtState.value = false
            }
            composer.h0(countrySelectSlot)
        }
        val onCountryPicked = countrySelectSlot as Function1<Any?, Any?>
        composer.t()
        OptionPickerField("Country", country, "Select country", countries, countryExpanded, false, onCountryExpandedChange, onCountryPicked, composer, 4486, 32)
        // The district picker offers the districts of the chosen country; the town field follows
        // it.
        val districtExpanded = districtState.value as Boolean
        OptionPickerField("District", district, "Select district", districts, districtExpanded, !m_2.a0(country), { value: Any? -> districtState.value = value }, { value: Any? ->
            onDistrictSelected(value as String)
            districtState.value = false
        }, composer, 4486, 0)
        textField(town, { value: Any? -> onTownChange(value as String) }, androidx.compose.foundation.layout.c_2.d(modifierCompanion), app.deliveryform.ScreenContent.CITY_TOWN_FIELD, false, composer)
        textField(landmark, { value: Any? -> onLandmarkChange(value as String) }, androidx.compose.foundation.layout.c_2.d(modifierCompanion), app.deliveryform.ScreenContent.VILLAGE_AREA_LABEL, false, composer)
        val locationSpacing = t.k_2.g(7f)
        composer.Y(-483455358)
        val locationPolicy = t.t_2.a(locationSpacing, start, composer)
        composer.Y(-1323940314)
        val locationHash = I.d_2.F(composer)
        val locationLocals = composer.A()
        val locationFactory = o0.k_2.a()
        val locationContent = X_2.h(modifierCompanion)
        composer.b0()
        if (composer.D()) {
            composer.l(locationFactory)
        } else {
            composer.k0()
        }
        I.d_2.V(composer, locationPolicy, o0.k_2.c())
        I.d_2.V(composer, locationLocals, o0.k_2.d())
        val locationSetHash = o0.k_2.b()
        if (composer.D() || composer.N() != locationHash) {
            G_2.s(locationHash, composer, locationHash, locationSetHash)
        }
        n.c_2.f(0, locationContent, B0_2.a(composer), composer, 2058660585)
        G2_2.b("GPS location \u00b7 optional", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, G.k0_2.r(composer).m, composer,
            6, 0, 65534)
        val buttonShape = (composer.k(S1_2.a) as Shapes).b
        // The capture button takes true as its enabled flag, calls onCaptureLocation directly, and
        // is sized through c_2.g with 48f.
        I.composeWith(composer) {
            androidx.compose.material3.OutlinedButton(onClick = onCaptureLocation, modifier = androidx.compose.foundation.layout.c_2.g(modifierCompanion, 48f, 0.0F, 2),
                shape = buttonShape, content = app.deliveryform.DeliveryFormButtons.USE_LOCATION_BUTTON)
        }
        composer.X(900146852)
        // Coordinates appear only when both are known, each with five decimals from String.format
        // in the default locale. With a point decimal separator, 0.3476 and 32.5825 show as "GPS:
        // 0.34760, 32.58250".
        if (latitude != null && longitude != null) {
            G2_2.b("GPS: " + String.format("%.5f", latitude) + ", "
                + String.format("%.5f", longitude), null, 0L, 0L, null, 0L, null, 0L,
                0, false, 0, 0, G.k0_2.r(composer).a(), composer, 0, 0, 65534)
        }
        composer.t()
        composer.X(900152670)
        // locationStatus shows below the coordinates only when it does not satisfy a0, whether or
        // not coordinates are present.
        if (!m_2.a0(locationStatus)) {
            G2_2.b(locationStatus, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, G.k0_2.r(composer).a(), composer, 0, 0, 65534)
        }
        composer.t()
        composer.u()
        composer.s()
        composer.u()
        composer.u()
        composer.X(1545308732)
        val referenceToggleChanged = composer.f(showReferenceNumber)
        var referenceToggleSlot = composer.N()
        if (referenceToggleChanged || referenceToggleSlot === empty) {
            // The toggle's action flips showReferenceNumber and FormButtonLabel kind 0 shows it, so
            // the reference field below follows that same state.
            referenceToggleSlot = { showReferenceNumber.value = !(showReferenceNumber.value as Boolean) }
            composer.h0(referenceToggleSlot)
        }
        val onToggleReference = referenceToggleSlot as Function0<Any?>
        composer.t()
        I.composeWith(composer) {
            androidx.compose.material3.TextButton(onClick = { onToggleReference() }, content = app.deliveryform.FormButtonLabel(0, showReferenceNumber))
        }
        composer.X(1545313110)
        if (showReferenceNumber.value as Boolean) {
            textField(referenceNumber, { value: Any? -> onReferenceNumberChange(value as String) }, androidx.compose.foundation.layout.c_2.d(modifierCompanion),
                app.deliveryform.ScreenContent.CHURCH_MEMBERS_HINT, true, composer)
        }
        composer.t()
        composer.X(1545321382)
        // The notice stays visible as long as hasChurch is false; it does not depend on the
        // errorMessage shown after it.
        if (!hasChurch) {
            val noticeStyle = G.k0_2.r(composer).a()
            G2_2.b("Select a church above before continuing.", null, G.k0_2.q(composer).a(), 0L, null, 0L, null, 0L, 0,
                false, 0, 0, noticeStyle, composer, 6, 0, 65530)
        }
        composer.t()
        if (!m_2.a0(errorMessage)) {
            val errorStyle = G.k0_2.r(composer).a()
            G2_2.b(errorMessage, null, G.k0_2.q(composer).w, 0L, null, 0L, null, 0L, 0, false, 0, 0, errorStyle, composer, 0, 0, 65530)
        }
        composer.t()
    }
    composer.u()
    composer.s()
    composer.u()
    composer.u()
    val scope = composer.v()
    if (scope != null) {
        scope.d = app.deliveryform.ChurchDetailLambda(churchName, churchId, searchQuery, onSearchQueryChange, churches, allChurches, onChurchSelected, onCreateChurch, isSaving, createChurchError, onNewChurchToggle, country, district, town, onCountrySelected, onDistrictSelected, onTownChange,
            referenceNumber, onReferenceNumberChange, landmark, latitude, longitude, locationStatus, onCaptureLocation, errorMessage, modifier, onLandmarkChange, changed)
    }
}

/**
 * Reads state.value as a String; a state holding anything else throws ClassCastException here.
 */
/** A single-line text field of the church step with one of the step's labels; [numbers] asks for a number keyboard. */
private fun textField(value: String, onValueChange: Function1<Any?, Any?>, modifier: Modifier, label: app.deliveryform.ScreenContent, numbers: Boolean, composer: Composer) {
    I.composeWith(composer) {
        androidx.compose.material3.OutlinedTextField(
            value, { onValueChange(it) }, modifier,
            label = { label.invoke(androidx.compose.runtime.currentComposer, 0) },
            singleLine = true,
            keyboardOptions = if (numbers) androidx.compose.foundation.text.KeyboardOptions(keyboardType = androidx.compose.ui.text.input.KeyboardType.Number)
                else androidx.compose.foundation.text.KeyboardOptions.Default,
        )
    }
}

fun getStateString(state: MutableState<Any?>): String {
    return state.value as String
}

/**
 * Route for the church step. It collects the form's state and runs the church step's load effect
 * (RefreshCoroutine) keyed on deliveryId. It creates the location permission launcher bound to the
 * model and Context, and runs ValidationCoroutine with that launcher keyed on deliveryId and the
 * selected church. The scaffold receives the top bar, the bottom bar and the body.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
fun DeliveryFormRoute(deliveryId: String, onBack: Function0<Any?>, onContinue: Function0<Any?>, model: DeliveryFormViewModel, composer: Composer, changed: Int) {
    composer.Z(-1602028772)
    // The three groups sit at 0xe, 0x70 and 0x380; the model's group is not computed, so only
    // changed supplies it to the 0x16db test.
    if ((((if ((changed and 0xe) == 0) changed or (if (composer.f(deliveryId)) 4 else 2) else changed) or (if (composer.h(onBack)) 32 else 16) or (if (composer.h(onContinue)) 256 else 128))
            and 0x16db) == 1170 && composer.E()) {
        composer.S()
    } else {
        composer.U()
        if ((changed and 1) != 0 && !composer.C()) {
            composer.S()
        }
        composer.r()
        val context = composer.k(LocalContext) as Context
        val formState = I.d_2.w(model.formState, composer)
        I.d_2.e(composer, deliveryId, app.deliveryform.RefreshCoroutine(model, deliveryId, null))
        val launcher = b3.a_2.L(app.ui.lambdas.MultiLambda(model, 25, context) as (Boolean) -> Unit, composer)
        // The selected church is read from the current form state, so choosing a church reruns
        // the check that asks for the location of a new delivery.
        I.d_2.g(deliveryId, (formState.value as DeliveryFormState).selectedChurchId,
            app.deliveryform.ValidationCoroutine(deliveryId.ifBlank { null }, formState, model, { launcher.launch(android.Manifest.permission.ACCESS_FINE_LOCATION) }, null), composer)
        // Continue is allowed only when churchName, country and district each fail the a0 test; an
        // empty district alone keeps it off.
        val canContinue = !m_2.a0((formState.value as DeliveryFormState).churchName) && !m_2.a0((formState.value as DeliveryFormState).manualCountry)
            && !m_2.a0((formState.value as DeliveryFormState).manualCounty)
        // The bottom bar receives canContinue together with onContinue, the form state and the
        // model, so the continue action uses the same check made above.
        I.composeWith(composer) {
            androidx.compose.material3.Scaffold(
                topBar = {
                    androidx.compose.material3.TopAppBar(
                        title = { app.deliveryform.DeliveryTitleContent(deliveryId.ifBlank { null }, 0)() },
                        navigationIcon = {
                            androidx.compose.material3.IconButton(onClick = { onBack() }) {
                                app.deliveryform.ScreenContent.BACK_BUTTON.invoke(androidx.compose.runtime.currentComposer, 0)
                            }
                        },
                    )
                },
                bottomBar = {
                    app.deliveryform.WizardButtonsLambda(0, canContinue, deliveryId.ifBlank { null }, formState, { onBack() }, { onContinue() }, null, model)
                },
            ) { padding ->
                DeliveryScreenLambda(model, formState, launcher, 2).invoke(padding, androidx.compose.runtime.currentComposer, 0)
            }
        }
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = ComposableBinder(deliveryId, { onBack() }, { onContinue() }, model, changed, 0)
    }
}

/**
 * Installation and training step. It collects the form's state, runs the step's prefill effect
 * (ShowErrorCoroutine) keyed on deliveryId, and builds five option lists once per call site, each
 * pairing an enum constant with its label. The lists, the focus manager and keyboard controller,
 * the model and the form state reach the body (DeliveryFormInstallationLambda). Done saves the
 * delivery and hands its id to onContinue.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
fun EquipmentChecklistContent(deliveryId: String, onBack: Function0<Any?>, onContinue: (String) -> Unit, model: DeliveryFormViewModel, composer: Composer, changed: Int) {
    composer.Z(-1422424837)
    if ((((if ((changed and 0xe) == 0) changed or (if (composer.f(deliveryId)) 4 else 2) else changed) or (if (composer.h(onBack)) 32 else 16) or (if (composer.h(onContinue)) 256 else 128)) and 0x16db)
            == 1170 && composer.E()) {
        composer.S()
    } else {
        composer.U()
        if ((changed and 1) != 0 && !composer.C()) {
            composer.S()
        }
        composer.r()
        val focusManager = composer.k(LocalFocusManager) as FocusManager
        val keyboardController = composer.k(LocalSoftwareKeyboardController) as SoftwareKeyboardController?
        val formState = I.d_2.w(model.formState, composer)
        I.d_2.e(composer, deliveryId, app.deliveryform.ShowErrorCoroutine(model, deliveryId.ifBlank { null }, null))
        composer.X(-19537744)
        var installationSlot = composer.N()
        val empty = Composer.Empty
        // The option lists have no keys and are built only while the slot holds the Composer.Empty
        // marker, so their labels and order are fixed for the life of the call site.
        if (installationSlot === empty) {
            installationSlot = listOf(InstallationType.PERMANENT to "Permanent", InstallationType.MOVING_TO_STORAGE_AFTER_SERVICE to "Moving to save storage after every service")
            composer.h0(installationSlot)
        }
        val installationOptions = installationSlot as List<Pair<Any, String>>
        composer.q(false)
        composer.X(-19529431)
        var statusSlot = composer.N()
        if (statusSlot === empty) {
            statusSlot = listOf(EquipmentStatus.FULLY_OPERATIONAL to "Fully operational", EquipmentStatus.OPERATIONAL_WITH_NOTES to "Operational with notes", EquipmentStatus.NOT_OPERATIONAL to "Not operational (explain below)")
            composer.h0(statusSlot)
        }
        val statusOptions = statusSlot as List<Pair<Any, String>>
        composer.q(false)
        composer.X(-19519427)
        var topicSlot = composer.N()
        if (topicSlot === empty) {
            topicSlot = listOf(TrainingTopic.BASIC_OPERATION to "Basic Operation", TrainingTopic.TROUBLESHOOTING to "Troubleshooting", TrainingTopic.EQUIPMENT_MAINTENANCE to "Equipment Maintenance", TrainingTopic.STORAGE_SAFETY to "Storage safety")
            composer.h0(topicSlot)
        }
        val topicOptions = topicSlot as List<Pair<Any, String>>
        composer.q(false)
        composer.X(-19507855)
        var trainingSlot = composer.N()
        if (trainingSlot === empty) {
            trainingSlot = listOf(TrainingStatus.DONE to "Done - Participants can operate equipment independently", TrainingStatus.REQUIRED to "Required - Additional training recommended - another training")
            composer.h0(trainingSlot)
        }
        val trainingOptions = trainingSlot as List<Pair<Any, String>>
        composer.q(false)
        composer.X(-19498855)
        var storageSlot = composer.N()
        if (storageSlot === empty) {
            storageSlot = listOf(StorageLocation.LOCKED_ROOM to "Locked Room", StorageLocation.CABINET to "Cabinet", StorageLocation.DRY_PLACE to "Dry place", StorageLocation.ORIGINAL_PACKING to "Original Packing")
            composer.h0(storageSlot)
        }
        val storageOptions = storageSlot as List<Pair<Any, String>>
        composer.q(false)
        val onDone: () -> Unit = {
            focusManager.clearFocus(true)
            keyboardController?.hide()
            model.save { id -> onContinue(id) }
        }
        I.composeWith(composer) {
            androidx.compose.material3.Scaffold(
                topBar = {
                    androidx.compose.material3.TopAppBar(
                        title = { androidx.compose.material3.Text("Installation & training") },
                        navigationIcon = {
                            androidx.compose.material3.IconButton(onClick = {
                                focusManager.clearFocus(true)
                                keyboardController?.hide()
                                onBack()
                            }) {
                                app.deliveryform.ScreenContent.BACK_BUTTON.invoke(androidx.compose.runtime.currentComposer, 0)
                            }
                        },
                    )
                },
                bottomBar = {
                    app.ui.compose2.ScreenContentLambda(deliveryId, { onBack() }, onDone, formState, 3).invoke(androidx.compose.runtime.currentComposer, 0)
                },
            ) { padding ->
                app.deliveryform.DeliveryFormInstallationLambda(focusManager, keyboardController, formState as androidx.compose.runtime.State<app.deliveryform.DeliveryFormUiState>,
                    installationOptions, model, statusOptions, topicOptions, trainingOptions, storageOptions)(padding)
            }
        }
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = ComposableBinder(deliveryId, { onBack() }, onContinue, model, changed)
    }
}

/**
 * Preview dialog for one attachment. It resolves MediaPreviewViewModel through the Hilt factory
 * unless the given model is kept, and passes MultiLambda kind 29 over the model and attachment to
 * I.d_2.d keyed on attachment.localId. It shows G.l_2.a with onDismiss, a button built from
 * launcher, a title from the attachment, and a ScreenContentLambda kind 4 body that gets the
 * uiState, Context and model.
 */
fun MediaPreviewDialog(attachment: AttachmentDraft, onDismiss: Function0<Any?>, launcher: Function0<Any?>?, model: MediaPreviewViewModel?, composer: Composer, changed: Int) {
    composer.Z(246477928)
    // The model's group is forced with 0x400, and the other three groups come from f() and h()
    // alone, without checking whether changed already carries them.
    val dirty = changed or (if (composer.f(attachment)) 4 else 2) or (if (composer.h(onDismiss)) 32 else 16) or (if (composer.h(launcher)) 256 else 128) or 0x400
    val resolvedModel: MediaPreviewViewModel?
    if ((dirty and 0x16db) == 1170 && composer.E()) {
        composer.S()
        resolvedModel = model
    } else {
        composer.U()
        val dirtyAfterDefaults: Int
        val viewModel: MediaPreviewViewModel?
        if ((changed and 1) != 0 && !composer.C()) {
            composer.S()
            dirtyAfterDefaults = dirty and 0x1c00.inv()
            viewModel = model
        } else {
            composer.Y(1890788296)
            val owner = p1.b_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = createHiltViewModelFactory(owner, composer)
            composer.Y(1729797275)
            val extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            val created = b1.a_2.O(MediaPreviewViewModel::class.java, owner, factory, extras, composer)
            composer.q(false)
            composer.q(false)
            viewModel = created as MediaPreviewViewModel
            dirtyAfterDefaults = dirty and 0x1c00.inv()
        }
        composer.r()
        val uiState = I.d_2.w(viewModel!!.uiState, composer)
        val context = composer.k(LocalContext) as Context
        val loadPreview = MultiLambda(viewModel, 29, attachment)
        I.d_2.d(attachment.localId, loadPreview, composer)
        // (dirtyAfterDefaults shr 3) and 0xe moves onDismiss's group from 0x70 down to 0xe, the
        // first-argument slot of G.l_2.a, where onDismiss is passed.
        G.l_2.a(onDismiss, Q.b_2.c(-705411808, composer, textActionButton { onDismiss() }), null,
            Q.b_2.c(-1395243298, composer, SwitchLambda(15, launcher)), Q.b_2.c(-2085074788, composer, SwitchLambda(16, attachment)),
            Q.b_2.c(1864976763, composer, ScreenContentLambda(attachment, uiState, context, viewModel, 4)), null, 0L, 0L, 0L, 0L, 0.0F, null,
            composer, ((dirtyAfterDefaults shr 3) and 0xe) or 0x1b0c30, 16276)
        // resolvedModel is filled after the dialog so the v() lambda receives the model that was
        // actually used.
        resolvedModel = viewModel
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = ScreenContentLambda(attachment, onDismiss, launcher, resolvedModel, changed, 5)
    }
}

/**
 * Thumbnail tile for an attachment. It loads the local File through I.d_2.N keyed on id, path and
 * refreshKey, and for videos derives its VideoMetadata through I.d_2.O keyed on the file path. A box
 * sized with 82f shows a placeholder icon when no file is present, a video thumbnail with a play
 * icon, or the image itself. With showDetails, a duration and size line follows.
 */
fun MediaAttachmentItem(attachment: AttachmentDraft, modifier: Modifier, refreshKey: Int, showDetails: Boolean, composer: Composer, changed: Int) {
    composer.Z(-393603496)
    val dirty = changed or (if (composer.f(attachment)) 4 else 2) or (if (composer.f(modifier)) 32 else 16) or (if (composer.d(refreshKey)) 256 else 128)
    if ((dirty and 0x16db) == 1170 && composer.E()) {
        composer.S()
    } else {
        // A type is treated as video when f0 matches mimeType against "video/"; every other type,
        // images included, takes the image path.
        val isVideo = m_2.f0(attachment.mimeType, "video/", false)
        val context = composer.k(LocalContext) as Context
        val loadFile = FileMetadataLoader(context, attachment)
        // refreshKey sits in the key set beside id and path, so a caller can change it to give
        // I.d_2.N a new key without changing the attachment.
        val fileState = I.d_2.N(null, attachment.localId, attachment.localPath, refreshKey, loadFile as Any as Function2<*, *, *>, composer,
            ((dirty shl 3) and 0x1c00) or 0x8006)
        val hasFile = (fileState.value as File?) != null
        val file = fileState.value as File?
        val filePath = file?.getPath()
        composer.X(-858949789)
        // The FrameLoader is rebuilt when isVideo, hasFile or fileState changes. It is passed with filePath
        // as the key, which is null while no file is known.
        val previewChanged = composer.g(isVideo) or composer.g(hasFile) or composer.f(fileState)
        var previewSlot = composer.N()
        val empty = Composer.Empty
        if (previewChanged || previewSlot === empty) {
            previewSlot = FrameLoader(isVideo, hasFile, fileState as MutableState<File?>)
            composer.h0(previewSlot)
        }
        val loadPreview = previewSlot as Any as Function2<*, *, *>
        composer.q(false)
        val previewState = I.d_2.O(filePath, loadPreview, composer, 518)
        composer.Y(-483455358)
        val columnPolicy = t.t_2.a(Arrangement.Top, Alignment.Start, composer)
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
        val setPolicy = o0.k_2.f
        I.d_2.V(composer, columnPolicy, setPolicy)
        val setLocals = o0.k_2.e
        I.d_2.V(composer, columnLocals, setLocals)
        val setHash = o0.k_2.g
        if (composer.O || composer.N() != columnHash) {
            G_2.s(columnHash, composer, columnHash, setHash)
        }
        n.c_2.f(0, columnContent, B0_2(composer), composer, 2058660585)
        val modifierCompanion = Modifier
        val boxSize = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.a, 82f)
        val colorSchemeLocal = f0_2.a
        val boxColor = (composer.k(colorSchemeLocal) as ColorScheme).r
        val rectangle = RectangleShape
        val boxModifier = androidx.compose.foundation.a_2.a(boxSize, boxColor, rectangle)
        val center = Alignment.Center
        composer.Y(733328855)
        val boxPolicy = t.o_2.c(center, false, composer)
        composer.Y(-1323940314)
        val boxHash = composer.P
        val boxLocals = composer.m()
        val boxContent = X_2.h(boxModifier)
        composer.b0()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.k0()
        }
        I.d_2.V(composer, boxPolicy, setPolicy)
        I.d_2.V(composer, boxLocals, setLocals)
        if (composer.O || composer.N() != boxHash) {
            G_2.s(boxHash, composer, boxHash, setHash)
        }
        n.c_2.f(0, boxContent, B0_2(composer), composer, 2058660585)
        // Three cases: no file shows the on-server icon labelled "File on server · download on
        // request"; a video shows its thumbnail when one exists, plus the play icon; anything else
        // hands the File to a.a_2.a.
        if (!hasFile) {
            composer.X(733531622)
            G.I0_2.a(PlaceIcons.onServer, "File on server \u00b7 download on request", null, (composer.k(colorSchemeLocal) as ColorScheme).a, composer, 48, 4)
            composer.q(false)
        } else {
            val crop = ContentScale.Crop
            if (isVideo) {
                composer.X(733711267)
                val preview = previewState.value as VideoMetadata?
                val thumbnail = preview?.frame
                composer.X(1824784303)
                if (thumbnail != null) {
                    val imageBitmap = a0.f_2(thumbnail)
                    val fillSize = androidx.compose.foundation.layout.c_2.c
                    composer.Y(-1396260732)
                    composer.Y(1157296644)
                    val bitmapChanged = composer.f(imageBitmap)
                    var painterSlot = composer.N()
                    // The painter is rebuilt only when the bitmap object changes, so
                    // recompositions with the same thumbnail reuse it.
                    if (bitmapChanged || painterSlot === empty) {
                        painterSlot = createBitmapPainter(imageBitmap, 1)
                        composer.h0(painterSlot)
                    }
                    composer.q(false)
                    I.composeWith(composer) { Image(painterSlot as BitmapPainter, attachment.fileName, fillSize, center, crop) }
                    composer.q(false)
                }
                composer.q(false)
                // the play icon vector is built once and cached
                var playIcon: ImageVector? = a.a_2.c
                if (playIcon == null) {
                    val iconBuilder = e0.d_2("Filled.PlayArrow", 24.0F, 24.0F, false, 96)
                    val fill = a0.I_2(a0.s_2.b)
                    val pathNodes = ArrayList<Any?>(32)
                    pathNodes.add(e0.m_2(8.0F, 5.0F))
                    pathNodes.add(e0.s_2(14.0F))
                    pathNodes.add(e0.q_2(11.0F, -7.0F))
                    pathNodes.add(PathNode.Close)
                    e0.d_2.a(iconBuilder, pathNodes, fill, null, 1.0F, 2, 1.0F)
                    playIcon = iconBuilder.b()
                    a.a_2.c = playIcon
                }
                val playDescription = t.T_2.m(2131492978, composer)
                val white = a0.s_2.c
                G.I0_2.a(playIcon, playDescription, androidx.compose.foundation.a_2.a(modifierCompanion, a0.s_2.b(0.5F, a0.s_2.b), rectangle), white, composer, 3456,
                    0)
                composer.q(false)
            } else {
                composer.X(734091575)
                val imageFile = fileState.value as File?
                val fillSize = androidx.compose.foundation.layout.c_2.c
                a.a_2.a(imageFile, attachment.fileName, fillSize, composer, 1573256, 952)
                composer.q(false)
            }
        }
        n.c_2.j(composer, false, true, false, false)
        val value = previewState.value as VideoMetadata?
        var durationText: String? = if (value != null) (value.durationSeconds / 60).toString() + ":" + (value.durationSeconds % 60).toString().padStart(2, '0') + " \u00b7 " else null
        if (durationText == null) {
            durationText = ""
        }
        composer.X(441922424)
        // The details line joins the duration prefix with Formatter.formatShortFileSize for
        // fileSize, whose unit text follows the device locale.
        if (showDetails) {
            G2_2.b(G_2.j(durationText,
                Formatter.formatShortFileSize(composer.k(LocalContext) as Context,
                    attachment.fileSize)), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, (composer.k(J2_2.a) as Typography).o, composer,
                0, 0, 65534)
        }
        n.c_2.j(composer, false, false, true, false)
        composer.q(false)
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = app.deliveryform.ParameterizedComposable(attachment, modifier, refreshKey, showDetails, changed)
    }
}

/**
 * Renders one delivery in a scaffold no wider than the width limit. The top bar depends on the
 * compact flag and onNavigateBack, and DeliveryDetailBody shows six tabs with the edit callbacks
 * and the history flag.
 * Tab selection and the history flag are remembered with the delivery id in their key array. A
 * history dialog opens over the screen while showHistory is true.
 */
fun DeliveryDetailContent(state: DeliveryDetailState, onNavigateBack: Function0<Any?>, onEditChurchInfo: Function0<Any?>, onEditContacts: Function0<Any?>, onEditEquipment: Function0<Any?>, onEditMedia: Function0<Any?>, onEditNext: Function0<Any?>, onLoadVersionHistory: Function1<Any?, Any?>, composer: Composer, changed: Int) {
    composer.Z(-966847943)
    var dirty = if ((changed and 0xe) == 0) (if (composer.f(state)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.h(onNavigateBack)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.h(onEditChurchInfo)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.h(onEditContacts)) 2048 else 1024)
    }
    if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onEditEquipment)) 16384 else 8192)
    }
    if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onEditMedia)) 131072 else 65536)
    }
    if ((0x380000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onEditNext)) 1048576 else 524288)
    }
    // 8388608 and 4194304 are 4 and 2 shifted into the eighth group at 0x1c00000, so the history
    // reference takes part in the same unchanged test as the other seven parameters.
    if (((if ((0x1c00000 and changed) == 0) dirty or (if (composer.h(onLoadVersionHistory)) 8388608 else 4194304) else dirty) and 0x16db6db) == 4793490 && composer.E()) {
        composer.S()
    } else {
        // LocalCompactLayout decides both the top bar variant and the width limit below.
        val booleanValue = composer.k(AppCompositionLocals.LocalCompactLayout) as Boolean
        val b2 = state.delivery
        // Both remembered values use b2?.localId as their only key, which is null while the
        // delivery has not loaded.
        val selectedTabState = h0.c_2.R(arrayOf<Any?>(b2?.localId), null, { mutableIntStateOf(0) }, composer, 3080, 6) as MutableIntState
        val showHistory = h0.c_2.R(arrayOf<Any?>(b2?.localId), null, { I.d_2.M(false, T_2.n) }, composer, 3080, 6) as MutableState<Any?>
        // The tab labels are fixed in this order, and DeliveryDetailBody receives both the list
        // and selectedTabState, so the selected index refers to this order.
        val list = listOf("Overview", "Church", "Contacts", "Equipment", "Media", "Installation")
        val listState = u.A_2.a(composer)
        val selectedTab = selectedTabState.h()
        val deliveryId = b2?.localId
        composer.X(1764927677)
        val listStateChanged = composer.f(listState)
        var scrollSlot = composer.N()
        val empty = Composer.Empty
        if (listStateChanged || scrollSlot === empty) {
            val scroll: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { listState.scrollToTop() }
            scrollSlot = scroll
            composer.h0(scrollSlot)
        }
        val scrollToTop = scrollSlot as Function2<*, *, *>
        composer.q(false)
        // The scroll to the top of listState is passed to I.d_2.g with the selected tab and the
        // delivery id as keys, and those change when the user switches tabs or another delivery
        // loads.
        I.d_2.g(selectedTab, deliveryId, scrollToTop, composer)
        // On a compact layout the width limit is infinite; elsewhere it is 920.
        val maxWidth = if (booleanValue) Float.POSITIVE_INFINITY else 920f
        I.composeWith(composer) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
                Scaffold(Modifier.widthIn(max = maxWidth.dp), topBar = { DeliveryDetailTopBar(booleanValue) { onNavigateBack() } }) { padding ->
                    DeliveryDetailBody(padding, state, b2, booleanValue, listState, selectedTabState, list, { onEditContacts() }, { onEditEquipment() },
                        { onEditMedia() }, { onEditNext() }, { onEditChurchInfo() }, showHistory as MutableState<Boolean>, { onLoadVersionHistory(it) })
                }
            }
        }
        // The dismiss action is rebuilt only when showHistory changes. The dialog body receives
        // state and the history reference.
        if (showHistory.value as Boolean) {
            composer.X(1765248442)
            val historyChanged = composer.f(showHistory)
            var dismissSlot = composer.N()
            if (historyChanged || dismissSlot === empty) {
                dismissSlot = { showHistory.value = false }
                composer.h0(dismissSlot)
            }
            val onDismissHistory = dismissSlot as Function0<Any?>
            composer.q(false)
            val historyBody: @Composable () -> Unit = { VersionHistoryBody(state) { onLoadVersionHistory(it) } }
            G.l_2.a(onDismissHistory, Q.b_2.c(-211023994, composer, textActionButton { showHistory.value = false }), null, null,
                VersionHistoryTopBarContent, Q.b_2.c(127782475, composer, historyBody), null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1769520,
                16284)
        }
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: Composer, _: Int ->
            DeliveryDetailContent(state, onNavigateBack, onEditChurchInfo, onEditContacts, onEditEquipment, onEditMedia, onEditNext, onLoadVersionHistory, c,
                I.d_2.Z(changed or 1))
        }
    }
}

/**
 * A list row with headline, optional supporting and trailing content and an optional badge count.
 * It is followed by a G.k0_2.h element in the scheme's B color and, when a badge count is set,
 * b1.a_2.f. Defaults bits 2, 4 and 8 substitute h4.c_2.a, h4.c_2.b and null for supporting,
 * trailing and badgeCount.
 */
fun LabeledFieldRow(headline: Q.a_2, supporting: Q.a_2?, trailing: Q.a_2?, badgeCount: Int?, tag: String?, composer: Composer, changed: Int, defaults: Int) {
    composer.Z(1168514374)
    val defaultSupporting = defaults and 2
    var dirty: Int
    var currentSupporting = supporting
    if (defaultSupporting != 0) {
        dirty = changed or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = (if (composer.h(supporting)) 32 else 16) or changed
    } else {
        dirty = changed
    }
    val defaultTrailing = defaults and 4
    var currentTrailing = trailing
    if (defaultTrailing != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.h(trailing)) 256 else 128)
    }
    val defaultBadge = defaults and 8
    var currentBadge = badgeCount
    if (defaultBadge != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.f(badgeCount)) 2048 else 1024)
    }
    // The tag's group is always forced with 0x6000. In the laid-out branch currentTag is set to ""
    // before it reaches the v() lambda, and tag is never read for layout.
    val finalDirty = dirty or 0x6000
    val currentTag: String?
    if ((0xb6db and finalDirty) == 9362 && composer.E()) {
        composer.S()
        currentTag = tag
    } else {
        if (defaultSupporting != 0) {
            currentSupporting = h4.c_2.a
        }
        if (defaultTrailing != 0) {
            currentTrailing = h4.c_2.b
        }
        if (defaultBadge != 0) {
            currentBadge = null
        }
        composer.Y(-483455358)
        val modifierCompanion = Modifier
        val columnPolicy = t.t_2.a(Arrangement.Top, Alignment.Start, composer)
        composer.Y(-1323940314)
        val columnHash = composer.P
        val columnLocals = composer.m()
        val nodeFactory = o0.k_2.b
        val columnContent = X_2.h(modifierCompanion)
        composer.b0()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.k0()
        }
        I.d_2.V(composer, columnPolicy, o0.k_2.f)
        I.d_2.V(composer, columnLocals, o0.k_2.e)
        val setHash = o0.k_2.g
        if (composer.O || composer.N() != columnHash) {
            G_2.s(columnHash, composer, columnHash, setHash)
        }
        columnContent.invoke(B0_2(composer), composer, 0)
        composer.Y(2058660585)
        // The trailing slot shows K0 built from the badge count and the trailing content, so the
        // count is passed both here and to b1.a_2.f below.
        val trailingContent = Q.b_2.c(-96690689, composer, K0(currentBadge, 3, currentTrailing))
        val colorSchemeLocal = f0_2.a
        val containerColor = (composer.k(colorSchemeLocal) as ColorScheme).p
        composer.Y(2142919275)
        val unspecified = a0.s_2.g
        val colorScheme = composer.k(colorSchemeLocal) as ColorScheme
        var defaultColors = colorScheme.R
        // default list item colors are cached on the color scheme
        if (defaultColors == null) {
            val headlineColor = f0_2.d(colorScheme, 35)
            // The second color uses g with H.B_2.e when the d color for 35 equals colorScheme.p,
            // and otherwise reuses that d color.
            val leadingColor = if (a0.s_2.c(f0_2.d(colorScheme, 35), colorScheme.p)) f0_2.g(colorScheme, H.B_2.e) else f0_2.d(colorScheme, 35)
            val overlineColor = f0_2.d(colorScheme, H.B_2.d)
            val supportingColor = f0_2.d(colorScheme, H.B_2.b)
            val trailingColor = f0_2.d(colorScheme, H.B_2.f)
            defaultColors = H2_2(headlineColor, leadingColor, overlineColor, supportingColor, trailingColor)
            colorScheme.R = defaultColors
        }
        // Only the first color can differ from the cached set: it takes colorScheme.p unless that
        // equals a0.s_2.g. The next four compare a0.s_2.g with itself and so always take the
        // cached values.
        val color1 = if (containerColor == unspecified) defaultColors.a else containerColor
        val color2 = if (unspecified != unspecified) unspecified else defaultColors.b
        val color3 = if (unspecified != unspecified) unspecified else defaultColors.c
        val color4 = if (unspecified != unspecified) unspecified else defaultColors.d
        val color5 = if (unspecified == unspecified) defaultColors.e else unspecified
        val rowColors = H2_2(color1, color2, color3, color4, color5)
        composer.q(false)
        // (finalDirty shl 3) and 0x380 moves supporting's group from 0x70 to 0x380, the slot of
        // G.w_2.b's third argument, where currentSupporting is passed.
        G.w_2.b(headline, null, currentSupporting, trailingContent, null, rowColors, composer, 0xc06 or ((finalDirty shl 3) and 0x380))
        G.k0_2.h(null, 0.0F, (composer.k(colorSchemeLocal) as ColorScheme).B, composer, 0, 3)
        composer.X(-2076328677)
        if (currentBadge != null) {
            b1.a_2.f(currentBadge, composer, 48)
        }
        n.c_2.j(composer, false, false, true, false)
        composer.q(false)
        currentTag = ""
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = K_2(headline, currentSupporting, currentTrailing, currentBadge, currentTag, changed, defaults)
    }
}

/**
 * Shows the draft model's draftState message in the scheme's w color when it is non-null, and nothing
 * otherwise. The model comes from the Hilt factory unless the given one is kept.
 */
fun DraftNoteText(model: EditorDraftViewModel?, composer: Composer, changed: Int) {
    composer.Z(1334288300)
    val model1: EditorDraftViewModel?
    if (((changed or 2) and 0xb) == 2 && composer.E()) {
        composer.S()
        model1 = model
    } else {
        composer.U()
        if ((changed and 1) != 0 && !composer.C()) {
            composer.S()
            model1 = model
        } else {
            composer.Y(1890788296)
            val owner = p1.b_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = createHiltViewModelFactory(owner, composer)
            composer.Y(1729797275)
            val extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            val created = b1.a_2.O(EditorDraftViewModel::class.java, owner, factory, extras, composer)
            composer.q(false)
            composer.q(false)
            model1 = created as EditorDraftViewModel
        }
        composer.r()
        val value = I.d_2.w(model1!!.draftState, composer).value as String?
        if (value != null) {
            G2_2.b(value, null, (composer.k(f0_2.a) as ColorScheme).w, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
        }
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: Composer, _: Int -> DraftNoteText(model1, c, I.d_2.Z(changed or 1)) }
    }
}

/**
 * Puts value in the high 32 bits with a zero low word: 3 gives 0x300000000. getPackedAxisValue
 * then reads 3 for a non-vertical orientation and 0 for vertical, and a negative value keeps its
 * sign in the high word.
 */
fun packIntHigh(value: Int): Long {
    return (value.toLong() shl 32) or (0L and 0xffffffffL)
}

/**
 * Binds p1.b_2.a, the lifecycle owner local and LocalSavedStateRegistryOwner each to
 * backStackEntry through a(). It then runs content inside BindWeakViewModelHost together with
 * stateHolder.
 */
fun ProvideCompositionLocals(backStackEntry: NavBackStackEntry, stateHolder: SaveableStateHolder, content: Q.a_2, composer: Composer, changed: Int) {
    composer.Z(-1579360880)
    I.d_2.b(arrayOf<ProvidedValue<*>>(p1.b_2.a.a(backStackEntry), AndroidCompositionLocals_androidKt.getLocalLifecycleOwner().a(backStackEntry),
        LocalSavedStateRegistryOwner.a(backStackEntry)),
        Q.b_2.b(-52928304, composer, { c: Composer, _: Int -> BindWeakViewModelHost(stateHolder, content, c, ((changed shr 3) and 0x70) or 8) }), composer, 56)
    val scope = composer.v() ?: return
    scope.d = { c: Composer, _: Int -> ProvideCompositionLocals(backStackEntry, stateHolder, content, c, I.d_2.Z(changed or 1)) }
}

/**
 * Dropdown field: a text field shows value with label and placeholder. A clickable overlay calls
 * onExpandedChange through O_2 with the current expanded value. A menu surface lists options
 * through M_2(options, 11, onSelect) while expanded is true and options is non-empty. enabled is
 * replaced by true when bit 0x20 of defaults is set.
 */
fun OptionPickerField(label: String, value: String, placeholder: String, options: List<*>, expanded: Boolean, enabled: Boolean, onExpandedChange: Function1<Any?, Any?>,
    onSelect: Function1<Any?, Any?>, composer: Composer, changed: Int, defaults: Int) {
    composer.Z(2116547617)
    var isEnabled = enabled
    if ((defaults and 0x20) != 0) {
        isEnabled = true
    }
    composer.X(-1477694166)
    var sourceSlot = composer.N()
    val empty = Composer.Empty
    // The interaction source has no keys and is made once per call site; it is passed to the
    // overlay's click modifier.
    if (sourceSlot === empty) {
        sourceSlot = l_2()
        composer.h0(sourceSlot)
    }
    val interactionSource = sourceSlot as MutableInteractionSource
    composer.q(false)
    val fillWidth = androidx.compose.foundation.layout.c_2.a
    composer.Y(-483455358)
    val columnPolicy = t.t_2.a(Arrangement.Top, Alignment.Start, composer)
    composer.Y(-1323940314)
    val columnHash = composer.P
    val columnLocals = composer.m()
    val nodeFactory = o0.k_2.b
    val columnContent = X_2.h(fillWidth)
    composer.b0()
    if (composer.O) {
        composer.l(nodeFactory)
    } else {
        composer.k0()
    }
    val setPolicy = o0.k_2.f
    I.d_2.V(composer, columnPolicy, setPolicy)
    val setLocals = o0.k_2.e
    I.d_2.V(composer, columnLocals, setLocals)
    val setHash = o0.k_2.g
    if (composer.O || composer.N() != columnHash) {
        G_2.s(columnHash, composer, columnHash, setHash)
    }
    n.c_2.f(0, columnContent, B0_2(composer), composer, 2058660585)
    composer.Y(733328855)
    val boxPolicy = t.o_2.c(Alignment.TopStart, false, composer)
    composer.Y(-1323940314)
    val boxHash = composer.P
    val boxLocals = composer.m()
    val boxContent = X_2.h(fillWidth)
    composer.b0()
    if (composer.O) {
        composer.l(nodeFactory)
    } else {
        composer.k0()
    }
    I.d_2.V(composer, boxPolicy, setPolicy)
    I.d_2.V(composer, boxLocals, setLocals)
    if (composer.O || composer.N() != boxHash) {
        G_2.s(boxHash, composer, boxHash, setHash)
    }
    n.c_2.f(0, boxContent, B0_2(composer), composer, 2058660585)
    val boxScope = androidx.compose.foundation.layout.a_2.a
    I.composeWith(composer) {
        androidx.compose.material3.OutlinedTextField(
            value, {}, fillWidth, enabled = isEnabled, readOnly = true,
            label = { androidx.compose.material3.Text(label) },
            placeholder = { androidx.compose.material3.Text(placeholder) },
            trailingIcon = { app.deliveryform.ExpandArrowIcon(isEnabled, expanded) },
            singleLine = true,
        )
    }
    // transparent overlay that opens the menu, since the read-only field consumes taps
    val overlayModifier = boxScope.b()
    composer.X(1543568576)
    // The toggle captures expanded, so it is rebuilt when expanded flips.
    val toggleChanged = composer.f(onExpandedChange) or composer.g(expanded)
    var toggleSlot = composer.N()
    if (toggleChanged || toggleSlot === empty) {
        toggleSlot = { onExpandedChange(!expanded) }
        composer.h0(toggleSlot)
    }
    val onToggle = toggleSlot as Function0<Any?>
    composer.q(false)
    // isEnabled is passed to the overlay as well as to the text field, so both follow the same
    // enabled flag.
    t.o_2.a(androidx.compose.foundation.a_2.c(overlayModifier, interactionSource, null, isEnabled, null, onToggle, 24), composer, 0)
    composer.q(false)
    composer.q(true)
    composer.q(false)
    composer.q(false)
    composer.X(1094093028)
    // An empty options list keeps the menu out even when expanded is true, so a caller can leave
    // expanded set without an empty surface appearing.
    if (expanded && !options.isEmpty()) {
        X1_2.a(androidx.compose.foundation.layout.c_2.g(fillWidth, 0.0F, 240f, 1), z.e_2.a(16f), (composer.k(f0_2.a) as ColorScheme).p, 0L,
            2f, 0.0F, null, Q.b_2.c(1406563829, composer, optionList(options, onSelect)), composer, 12607494, 104)
    }
    n.c_2.j(composer, false, false, true, false)
    composer.q(false)
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: Composer, _: Int -> OptionPickerField(label, value, placeholder, options, expanded, isEnabled, onExpandedChange, onSelect, c, I.d_2.Z(changed or 1), defaults) }
    }
}

/** The options of an OptionPickerField's menu, each row handing its text to onSelect. */
private fun optionList(options: List<*>, onSelect: Function1<Any?, Any?>): @androidx.compose.runtime.Composable () -> Unit = {
    androidx.compose.foundation.lazy.LazyColumn {
        items(options.size) { index -> app.deliveryform.ListItemContent(0, options, { text: String -> onSelect(text) })(this, index) }
    }
}

/**
 * Inline video player. A VideoView with error, prepared and playing flags is created per path and
 * hosted through L0.k_2.b at a size set with 240f. MediaViewLambda kind 2 receives the view,
 * Context, path and all three flags. A message shows while hasError is true, and a play/pause
 * toggle acting on the view and isPlaying is enabled only when prepared without error.
 */
fun VideoPlayer(videoPath: String, composer: Composer, changed: Int) {
    composer.Z(803136582)
    val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(videoPath)) 4 else 2) else changed
    if ((dirty and 0xb) == 2 && composer.E()) {
        composer.S()
    } else {
        val context = composer.k(LocalContext) as Context
        composer.X(-36909960)
        val pathDirty = dirty and 0xe
        // pathDirty is 4 only when the path's group reports it as different. A new path then gets
        // a fresh VideoView with all three flags reset to false, while an unchanged path keeps the
        // existing ones.
        val viewKeyChanged = pathDirty == 4
        var viewSlot = composer.N()
        val empty = Composer.Empty
        if (viewKeyChanged || viewSlot === empty) {
            viewSlot = VideoView(context)
            composer.h0(viewSlot)
        }
        val videoView = viewSlot as VideoView
        composer.q(false)
        composer.X(-36908165)
        val errorKeyChanged = pathDirty == 4
        var errorSlot = composer.N()
        val policy = T_2.n
        if (errorKeyChanged || errorSlot === empty) {
            errorSlot = I.d_2.M(false, policy)
            composer.h0(errorSlot)
        }
        val hasError = errorSlot as MutableState<Any?>
        composer.q(false)
        composer.X(-36906309)
        val preparedKeyChanged = pathDirty == 4
        var preparedSlot = composer.N()
        if (preparedKeyChanged || preparedSlot === empty) {
            preparedSlot = I.d_2.M(false, policy)
            composer.h0(preparedSlot)
        }
        val isPrepared = preparedSlot as MutableState<Any?>
        composer.q(false)
        composer.X(-36904389)
        val playingKeyChanged = pathDirty == 4
        var playingSlot = composer.N()
        if (playingKeyChanged || playingSlot === empty) {
            playingSlot = I.d_2.M(false, policy)
            composer.h0(playingSlot)
        }
        val isPlaying = playingSlot as MutableState<Any?>
        composer.q(false)
        // The VideoView is the key of the effect that stops its playback when it leaves, so a
        // fresh view for a new path gets its own effect.
        val stopOnDispose: DisposableEffectScope.() -> DisposableEffectResult = { onDispose { videoView.stopPlayback() } }
        I.d_2.d(videoView, stopOnDispose, composer)
        composer.X(-36900485)
        if (hasError.value as Boolean) {
            G2_2.b(t.T_2.m(2131492954, composer), null, (composer.k(f0_2.a) as ColorScheme).w, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                null, composer, 0, 0, 131066)
        }
        composer.q(false)
        L0.k_2.b(MediaViewLambda(videoView, context, videoPath, hasError, isPrepared, isPlaying, 2),
            androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.a, 240f), null, composer,
            48)
        // The toggle needs isPrepared true and hasError false, so an error reported after
        // preparing disables it again.
        val canToggle = isPrepared.value as Boolean && !(hasError.value as Boolean)
        val toggle = {
            if (isPlaying.value as Boolean) videoView.pause() else videoView.start()
            isPlaying.value = !(isPlaying.value as Boolean)
        }
        val toggleLabel: @Composable RowScope.() -> Unit = { Text(if (isPlaying.value as Boolean) "Pause" else "Play") }
        G.k0_2.m(toggle, null, canToggle, null, null, null, null,
            Q.b_2.c(1651332457, composer, toggleLabel), composer, 805306368, 506)
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: Composer, _: Int -> VideoPlayer(videoPath, c, I.d_2.Z(changed or 1)) }
    }
}

/**
 * Labelled switch row where clicks on the row and on the switch both go to onToggle. checked comes
 * from the caller and is not changed here, so the caller has to flip its own state.
 */
fun ToggleSwitchRow(label: String, checked: Boolean, onToggle: Function0<Any?>, composer: Composer, changed: Int) {
    composer.Z(-808763046)
    var dirty = if ((changed and 0xe) == 0) (if (composer.f(label)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.g(checked)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.h(onToggle)) 256 else 128)
    }
    if ((dirty and 0x2db) == 146 && composer.E()) {
        composer.S()
    } else {
        val fillWidth = androidx.compose.foundation.layout.c_2.a
        composer.X(-675959762)
        val toggleDirty = dirty and 0x380
        // 256 is 4 shl 6, the "different" value in onToggle's group at 0x380. Only then are the
        // row and switch handlers rebuilt.
        val clickKeyChanged = toggleDirty == 256
        var clickSlot = composer.N()
        val empty = Composer.Empty
        if (clickKeyChanged || clickSlot === empty) {
            clickSlot = { onToggle() }
            composer.h0(clickSlot)
        }
        val onRowClick = clickSlot as Function0<Any?>
        composer.q(false)
        val rowModifier = androidx.compose.foundation.a_2.d(fillWidth, onRowClick)
        val centerVertically = Alignment.CenterVertically
        val spacing = t.k_2.g(6f)
        composer.Y(693286680)
        val rowPolicy = t.X_2.a(spacing, centerVertically, composer)
        composer.Y(-1323940314)
        val rowHash = composer.P
        val rowLocals = composer.m()
        val nodeFactory = o0.k_2.b
        val rowContent = X_2.h(rowModifier)
        composer.b0()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.k0()
        }
        I.d_2.V(composer, rowPolicy, o0.k_2.f)
        I.d_2.V(composer, rowLocals, o0.k_2.e)
        val setHash = o0.k_2.g
        if (composer.O || composer.N() != rowHash) {
            G_2.s(rowHash, composer, rowHash, setHash)
        }
        n.c_2.f(0, rowContent, B0_2(composer), composer, 2058660585)
        composer.X(405198413)
        val checkKeyChanged = toggleDirty == 256
        var checkSlot = composer.N()
        if (checkKeyChanged || checkSlot === empty) {
            checkSlot = { _: Any? -> onToggle() }
            composer.h0(checkSlot)
        }
        val onCheckedChange = checkSlot as Function1<Any?, Any?>
        composer.q(false)
        // (dirty shr 3) and 0xe moves checked's group from 0x70 to 0xe, matching checked's first
        // position in G.U_2.a.
        G.U_2.a(checked, onCheckedChange, null, false, null, null, composer, (dirty shr 3) and 0xe)
        G2_2.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, (composer.k(J2_2.a) as Typography).k, composer, dirty and 0xe, 0,
            65534)
        n.c_2.j(composer, false, true, false, false)
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = app.deliveryform.ParameterizedComposable(label, checked, onToggle as () -> Unit, changed, 0)
    }
}

/**
 * Shows list in a surface with shape Shapes.b, a border of width 1 in the scheme's B color, and each
 * item's text in a column.
 */
fun CarouselIndicator(list: List<*>, composer: Composer, changed: Int) {
    composer.Z(-1608016384)
    val items: @Composable () -> Unit = { Column { for (item in list) Text(item.toString()) } }
    X1_2.a(null, (composer.k(S1_2.a) as Shapes).b, 0L, 0L, 0.0F, 0.0F, BorderStroke(1.dp, Color((composer.k(f0_2.a) as ColorScheme).B.toULong())),
        Q.b_2.c(2024511131, composer, items), composer, 12582912, 61)
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: Composer, _: Int -> CarouselIndicator(list, c, I.d_2.Z(changed or 1)) }
    }
}

/**
 * A clickable X1_2.b surface with onClick as its action and content showing title over
 * actionLabel. (dirty shr 6) and 0xe moves onClick's group from 0x380 to 0xe, its first-argument
 * slot.
 */
fun SectionHeaderWithAction(title: String, actionLabel: String, onClick: Function0<Any?>, composer: Composer, changed: Int) {
    composer.Z(939303514)
    var dirty = if ((changed and 0xe) == 0) (if (composer.f(title)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.f(actionLabel)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 256 else 128)
    }
    if ((dirty and 0x2db) == 146 && composer.E()) {
        composer.S()
    } else {
        val header: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth().padding(vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                Text(actionLabel, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        X1_2.b(onClick, null, false, null, 0L, 0L, 0.0F, 0.0F, null, null, Q.b_2.c(1887889317, composer, header),
            composer, (dirty shr 6) and 0xe, 1022)
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: Composer, _: Int -> SectionHeaderWithAction(title, actionLabel, onClick, c, I.d_2.Z(changed or 1)) }
    }
}

/**
 * Label and value pairs in a grid that fills the width: two columns on a wide screen at a
 * moderate font scale, one otherwise (ScreenContent kind 7).
 */
fun SummaryRows(rows: List<Pair<String, String>>, composer: Composer, changed: Int) {
    ContentAlignedBox(androidx.compose.foundation.layout.c_2.a, null, Q.b_2.c(-1153246531, composer, ScreenContent(7, rows)), composer, 0, 0)
}

/**
 * Ties stateHolder to navigation's BackStackEntryIdViewModel from the current owner, created with a
 * null factory unlike the screens above. Its holder reference gets a new WeakReference on every
 * composition, so it follows the latest holder without keeping it reachable. stateHolder.c is then
 * called with the model's id and content.
 */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
fun BindWeakViewModelHost(stateHolder: SaveableStateHolder, content: Q.a_2, composer: Composer, changed: Int) {
    composer.Z(1211832233)
    composer.Y(1729797275)
    val owner = p1.b_2.a(composer)
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    val viewModel = b1.a_2.O(androidx.navigation.compose.BackStackEntryIdViewModel::class.java, owner, null, extras, composer)
    composer.q(false)
    val holderModel = viewModel as androidx.navigation.compose.BackStackEntryIdViewModel
    holderModel.saveableStateHolderRef = WeakReference(stateHolder)
    stateHolder.c(holderModel.id, content, composer, (changed and 0x70) or 0x208)
    val scope = composer.v() ?: return
    scope.d = { c: Composer, _: Int -> BindWeakViewModelHost(stateHolder, content, c, I.d_2.Z(changed or 1)) }
}

/**
 * A section container: a surface over c_2.a with shape Shapes.c and zero elevation, whose M_2
 * content receives title and content.
 */
fun SectionTitle(title: String, content: Q.a_2, composer: Composer, changed: Int) {
    composer.Z(-1872424406)
    val dirty = if ((changed and 0xe) == 0) (if (composer.f(title)) 4 else 2) or changed else changed
    if ((((if ((changed and 0x70) == 0) dirty or (if (composer.h(content)) 32 else 16) else dirty)) and 0x5b) == 18 && composer.E()) {
        composer.S()
    } else {
        val elevation = 0f
        val shape = (composer.k(S1_2.a) as Shapes).c
        // The surface holds the title over the section's content.
        val sectionContent: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.foundation.layout.Column(
                androidx.compose.foundation.layout.b_2.g(Modifier, 12f),
                verticalArrangement = t.k_2.g(8f),
            ) {
                androidx.compose.material3.Text(title, style = androidx.compose.material3.MaterialTheme.typography.titleSmall)
                content.invoke(androidx.compose.runtime.currentComposer, 0)
            }
        }
        X1_2.a(androidx.compose.foundation.layout.c_2.a, shape, 0L, 0L, elevation, 0.0F, null,
            Q.b_2.c(336198213, composer, sectionContent), composer, 12607494, 108)
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: Composer, _: Int -> SectionTitle(title, content, c, I.d_2.Z(changed or 1)) }
    }
}

/**
 * Checkbox row like ToggleSwitchRow, but the checkbox receives onClick directly. (finalDirty shr
 * 3) and 0x7e moves selected and onClick from 0x70 and 0x380 to 0xe and 0x70, the first two slots
 * of G.A1_2.a.
 */
fun ToggleCheckboxRow(label: String, selected: Boolean, onClick: Function0<Any?>, composer: Composer, changed: Int) {
    composer.Z(1552884303)
    var dirty = if ((changed and 0xe) == 0) (if (composer.f(label)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.g(selected)) 32 else 16)
    }
    val finalDirty = if ((changed and 0x380) == 0) dirty or (if (composer.h(onClick)) 256 else 128) else dirty
    if ((finalDirty and 0x2db) == 146 && composer.E()) {
        composer.S()
    } else {
        val fillWidth = androidx.compose.foundation.layout.c_2.a
        composer.X(1839218249)
        val clickKeyChanged = (finalDirty and 0x380) == 256
        var clickSlot = composer.N()
        if (clickKeyChanged || clickSlot === Composer.Empty) {
            clickSlot = { onClick() }
            composer.h0(clickSlot)
        }
        val onRowClick = clickSlot as Function0<Any?>
        composer.q(false)
        val rowModifier = androidx.compose.foundation.a_2.d(fillWidth, onRowClick)
        val centerVertically = Alignment.CenterVertically
        val spacing = t.k_2.g(6f)
        composer.Y(693286680)
        val rowPolicy = t.X_2.a(spacing, centerVertically, composer)
        composer.Y(-1323940314)
        val rowHash = composer.P
        val rowLocals = composer.m()
        val nodeFactory = o0.k_2.b
        val rowContent = X_2.h(rowModifier)
        composer.b0()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.k0()
        }
        I.d_2.V(composer, rowPolicy, o0.k_2.f)
        I.d_2.V(composer, rowLocals, o0.k_2.e)
        val setHash = o0.k_2.g
        if (composer.O || composer.N() != rowHash) {
            G_2.s(rowHash, composer, rowHash, setHash)
        }
        n.c_2.f(0, rowContent, B0_2(composer), composer, 2058660585)
        G.A1_2.a(selected, onClick, null, false, null, null, composer, (finalDirty shr 3) and 0x7e)
        G2_2.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, (composer.k(J2_2.a) as Typography).k, composer, finalDirty and 0xe, 0,
            65534)
        n.c_2.j(composer, false, true, false, false)
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = app.deliveryform.ParameterizedComposable(label, selected, onClick as () -> Unit, changed, 1)
    }
}

/**
 * Turns a comma-separated value into labels. Each piece y0 yields for ',' goes through I0 and
 * Locale.ROOT lowercasing, and pieces satisfying a0 are dropped. Each remaining piece is looked up
 * in map, falling back to d0 with '_' and ' ', and the labels are joined with ", ". Map keys must
 * be lowercase to match. Null, an a0 value or an a0 result gives "Not set". With map {"cabinet" to
 * "Cabinet"}, "CABINET" gives "Cabinet".
 */
fun formatFieldList(value: String?, map: Map<String, String>): String {
    if (value != null && !m_2.a0(value)) {
        val items = E3.e_2.y0(value, charArrayOf(',')).map { E3.e_2.I0(it).toString().lowercase(Locale.ROOT) }
        val nonBlank = items.filter { !m_2.a0(it) }
        val labels = nonBlank.map { map[it] ?: m_2.d0(it, '_', ' ') }
        val s2 = labels.joinToString(", ")
        if (!m_2.a0(s2)) {
            return s2
        }
    }
    return "Not set"
}

/**
 * Maps a stored status after I0 and Locale.ROOT lowercasing, so "FULLY_OPERATIONAL" reads "Fully
 * operational". Null or any unlisted value reads "Not set". The "Not operational" text here omits
 * the "(explain below)" shown by the checklist option.
 */
fun operationalStatusLabel(value: String?): String {
    val normalized = value?.let { E3.e_2.I0(it).toString().lowercase(Locale.ROOT) }
    if (normalized == null) {
        return "Not set"
    }
    when (normalized) {
        "fully_operational" -> return "Fully operational"
        "operational_with_notes" -> return "Operational with notes"
        "not_operational" -> return "Not operational"
    }
    return "Not set"
}

/**
 * Normalises the training status the same way: "done" and "required" get their labels, and null or
 * anything else gives "Not set". The required label here ends before the "- another training"
 * suffix of the checklist's option.
 */
fun equipmentTrainingLabel(value: String?): String {
    val normalized = value?.let { E3.e_2.I0(it).toString().lowercase(Locale.ROOT) }
    if (normalized == "done") {
        return "Done - Participants can operate equipment independently"
    }
    if (normalized == "required") {
        return "Required - Additional training recommended"
    }
    return "Not set"
}
