package app.ui.lambdas

/* Left out with kind 0:
import A.A0_2
import A.B0_2
*/
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import app.delivery.Church
import app.delivery2.LoadVersionsCoroutine
import app.delivery2.ReportVersion as ServerVersion
import app.deliveryform.LocationMode
import app.onboarding.ui.ApiKeyAction as OnboardingOption
import app.settings.ToggleSettingCoroutine
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import sk.telmevex.deliverytracker.ui.deliverydetail.DeliveryDetailViewModel
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel
import sk.telmevex.deliverytracker.ui.onboarding.OnboardingViewModel
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel
import h0.a
import I.d
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Bound function references to the text field key handler and to the view model
 * callbacks; [kind] selects which one [invoke] runs.
 */
class CallbackDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                /* Left out of the build: the text field internals this key handler reads (A.A0_2, A.B0_2, C.O_2, w0.v_2) stand nowhere in the sources, and no caller builds kind 0.
                // Text is committed only on ACTION_DOWN for a printable character. Other key
                // events fall through to the command branch below.
                val event = (p1 as androidx.compose.ui.input.key.KeyEvent).a
                val target = this.receiver as B0_2
                val pending: C0.a_2? =
                    if (event.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
                        val combiner = target.i
                        val keyCode = event.unicodeChar
                        val combined: Int? =
                            if ((Int.MIN_VALUE and keyCode) != 0) {
                                // Dead key: remember the accent until the next key arrives
                                combiner.a = keyCode and Int.MAX_VALUE
                                null
                            } else {
                                val last = combiner.a
                                if (last != null) {
                                    // The stored accent is used for one key only. It is cleared
                                    // whether or not the two combine.
                                    combiner.a = null
                                    val deadChar = KeyCharacterMap.getDeadChar(last, keyCode)
                                    // getDeadChar returns 0 when the accent and the key have no
                                    // composed form. Then only the plain key is typed and the
                                    // accent is dropped.
                                    if (deadChar != 0) deadChar else keyCode
                                } else {
                                    keyCode
                                }
                            }
                        if (combined != null) {
                            // appendCodePoint writes two chars for a supplementary code point, so
                            // the string may be longer than 1.
                            C0.a_2(StringBuilder().appendCodePoint(combined).toString(), 1)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                val selectionState = target.f
                val editable = target.d
                when {
                    pending != null -> {
                        // A read-only field gets no text and reports the event as not consumed.
                        if (editable) {
                            target.a(b1.a_2.B(pending))
                            // The pending selection state is cleared only after the text was
                            // handed to the field.
                            selectionState.a = null
                            true
                        } else {
                            false
                        }
                    }
                    h0.c_2.G(event) == 2 -> {
                        val keyCode = target.j.a(event)
                        // Code 0 means the event maps to no command, so it is reported as not
                        // consumed.
                        if (keyCode == 0) {
                            false
                        } else {
                            // Codes 18..25 and 44..48 run only on an editable field. Codes 1..17
                            // and 26..43 run even when the field is read-only. Any other non-zero
                            // code throws.
                            val handled =
                                when (keyCode) {
                                    in 18..25,
                                    in 44..48 ->
                                        true
                                    in 1..17,
                                    in 26..43 -> false
                                    else -> throw NullPointerException()
                                }
                            if (!handled || editable) {
                                // The command may clear this flag. It starts true, so a command
                                // that leaves it alone counts as consumed.
                                val handled = Ref.BooleanRef()
                                handled.element = true
                                val command = A0_2(keyCode, target, handled)
                                val layout = target.a.d()
                                val value = target.c
                                val consume = C.O_2(value, target.g, layout, selectionState)
                                command.invoke(consume)
                                // A new value is published only when the edit changed something,
                                // so a no-op key sends no update.
                                if (!w0.v_2.a(consume.f, value.b) || consume.g != value.a_3) {
                                    target.k.invoke(TextFieldValue.a(value, consume.g, consume.f, 4))
                                }
                                target.h?.e = true
                                handled.element
                            } else {
                                false
                            }
                        }
                    }
                    else -> false
                }
                */
                throw UnsupportedOperationException("CallbackDispatcher kind 0")
            }
            1 -> {
                val showRecent = p1 as Boolean
                val receiver = this.receiver as DeliveryDetailViewModel
                val state = receiver.mutableUiState
                // A request made while versions are already loading is ignored.
                if (!state.value.isLoadingVersions) {
                    val report = state.value.delivery
                    if (report != null) {
                        val serverId = report.remoteId
                        // Without a server id or a remote client, the error message is shown and
                        // nothing is loaded.
                        if (serverId != null && receiver.remoteClient != null) {
                            val latest: ServerVersion? =
                                if (showRecent) l3.m_2.p0(state.value.versions) else null
                            val versionId = if (latest != null) latest.revision else null
                            // The loading flag is set before the coroutine starts, so a second
                            // call made meanwhile stops at the guard above.
                            state.value = state.value.copy(isLoadingVersions = true, versionsError = null)
                            receiver.versionsJob =
                                F3.A_2.r(
                                    receiver.viewModelScope,
                                    null,
                                    LoadVersionsCoroutine(receiver, serverId, versionId, showRecent),
                                    3
                                )
                        } else {
                            state.value = state.value.copy(versionsError = "Sync this report to see server versions.")
                        }
                    }
                }
                Unit
            }
            2 -> {
                (this.receiver as DeliveryFormViewModel).onLocationChanged(p1 as String)
                Unit
            }
            3 -> {
                (this.receiver as DeliveryFormViewModel).onChurchQueryChanged(p1 as String)
                Unit
            }
            4 -> {
                (this.receiver as DeliveryFormViewModel).selectChurch(p1 as Church)
                Unit
            }
            5 -> {
                (this.receiver as DeliveryFormViewModel).onManualCountyChanged(p1 as String)
                Unit
            }
            6 -> {
                (this.receiver as DeliveryFormViewModel).onManualCityChanged(p1 as String)
                Unit
            }
            7 -> {
                (this.receiver as DeliveryFormViewModel).onChurchMembersChanged(p1 as String)
                Unit
            }
            8 -> {
                (this.receiver as DeliveryFormViewModel).onInstallationNotesChanged(p1 as String)
                Unit
            }
            9 -> {
                (this.receiver as DeliveryFormViewModel).onSecurityNotesChanged(p1 as String)
                Unit
            }
            10 -> {
                val option = p1 as OnboardingOption
                val receiver = this.receiver as OnboardingViewModel
                val state = receiver.mutableUiState
                state.value = state.value.copy(mode = option)
                Unit
            }
            11 -> {
                val s = p1 as String
                val receiver = this.receiver as OnboardingViewModel
                val state = receiver.mutableUiState
                // Typing clears the earlier input error.
                state.value = state.value.copy(apiKey = s, errorMessage = "")
                Unit
            }
            12 -> {
                val enabled = p1 as Boolean
                val receiver = this.receiver as SettingsViewModel
                // Each toggle launches its own coroutine. Nothing here cancels an earlier one.
                F3.A_2.r(receiver.viewModelScope, null, ToggleSettingCoroutine(receiver, enabled), 3)
                Unit
            }
            13 -> {
                val s = p1 as String
                val receiver = this.receiver as SettingsViewModel
                val state = receiver.state
                state.value = state.value.copy(deviceName = s)
                Unit
            }
            else -> {
                val s = p1 as String
                val receiver = this.receiver as SettingsViewModel
                val state = receiver.state
                state.value = state.value.copy(authToken = s)
                Unit
            }
        }
    }
}
