package app.ui.lambdas

import A.C0_2
import A.E0_2
import A.S0_2
import A.T0_2
import A.Y_2
import A.e0_2
import A.g0_2
import A.q_2
import A.y0_2
import G.A1_2
import G.b1_2
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import sk.telmevex.deliverytracker.domain.model.LocationSnapshot
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel
import sk.telmevex.deliverytracker.ui.media.MediaPreviewViewModel
import G.a
import I.E
import I.N
import I.d
import I.l
import I.r
import I0.i
import U.j
import c0.l
import c0.z
import h0.a
import m0.j
import p0.a
import Y.c

/**
 * Which branch of invoke runs is chosen only by kind. firstRef and secondRef are cast to whatever
 * that branch expects, so a kind paired with the wrong references fails with ClassCastException
 * when invoked.
 */
public class MultiLambda2(
    @JvmField public val firstRef: Any?,
    @JvmField public val kind: Int,
    @JvmField public val secondRef: Any?,
) : Lambda<Any?>(1), w3.c_2 {
  /**
   * The argument order is swapped here: data becomes firstRef and caller becomes secondRef, which
   * is what kind 1 casts them to.
   */
  public constructor(caller: Y.d_2, data: T0_2) : this(data, 1, caller)

  /**
   * Kind 27 runs data before callback, so the no-argument action always happens before the value
   * is passed on.
   */
  public constructor(data: w3.a_2, callback: w3.c_2) : this(data, 27, callback)

  public override fun invoke(p0: Any?): Any? {
    return when (this.kind) {
      0 -> {
        val event: KeyEvent = (p0 as h0.b_2).a
        val handled: Boolean
        // The key is handled only in the Selection state and only when G returns 1. Every other
        // case returns false, so the event keeps propagating.
        if ((this.firstRef as T0_2).a() == Y_2.Selection && event.keyCode == 4) {
          val action: Int = h0.c_2.G(event)
          if (action == 1) {
            (this.secondRef as C.S_2).e(null)
            handled = true
          } else {
            handled = false
          }
        } else {
          handled = false
        }
        handled
      }
      1 -> {
        val event: KeyEvent = (p0 as h0.b_2).a
        val device: InputDevice? = event.device
        var handled: Boolean = false
        // Only non-virtual devices that support source 513 qualify, and only when G returns 2.
        // Everything else returns false.
        if (device != null && device.supportsSource(513) && (!device.isVirtual && h0.c_2.G(event) == 2)) {
          val isUp: Boolean = g0_2.i(event, 19)
          val focusManager: Y.d_2 = this.secondRef as Y.d_2
          if (isUp) {
            handled = (focusManager as Y.e_2).c(5)
          } else if (g0_2.i(event, 20)) {
            handled = (focusManager as Y.e_2).c(6)
          } else if (g0_2.i(event, 21)) {
            handled = (focusManager as Y.e_2).c(3)
          } else if (g0_2.i(event, 22)) {
            handled = (focusManager as Y.e_2).c(4)
          } else if (g0_2.i(event, 23)) {
            // Key 23 reports handled even when there is no session or the service has nothing
            // registered, so the key is always consumed.
            val session: p0.G0_2? = (this.firstRef as T0_2).c
            if (session != null) {
              val service: C0.y_2 = (session as p0.i0_2).a
              if (service.b.get() != null) {
                service.a.a(C0.z_2.ShowKeyboard)
              }
            }
            handled = true
          }
        }
        handled
      }
      2 -> {
        E0_2(this.firstRef as I.Z_2, 0, this.secondRef as s.l_2)
      }
      3 -> {
        val api: B0.f_2 = this.firstRef as B0.f_2
        val request: B0.r = this.secondRef as B0.r
        val resolver: e0_2 = api.e
        val family: B0.q_2? = request.a
        // A null family is treated the same as a B0.c_2 family.
        val isDefaultFamily: Boolean = if (family == null) true else family is B0.c_2
        val platform: B0.a_2 = resolver.i as B0.a_2
        val style: Int = request.c
        val weight: B0.l_2 = request.b
        val loaded: B0.s_2?
        if (isDefaultFamily) {
          val typeface: Typeface = when (platform.i) {
            3 -> B0.a_2.q(null, weight, style)
            else -> B0.a_2.r(null, weight, style)
          }
          loaded = B0.s_2(typeface, true)
        } else if (family is B0.m_2) {
          val typeface: Typeface = when (platform.i) {
            3 -> B0.a_2.q("sans-serif", weight, style)
            else -> {
              // Map the weight bucket to a system sans-serif family name
              val bucket: Int = weight.i / 100
              val familyName: String
              if (bucket >= 0 && bucket < 2) {
                familyName = "sans-serif-thin"
              } else if (2 <= bucket && bucket < 4) {
                familyName = "sans-serif-light"
              } else if (bucket != 4) {
                if (bucket == 5) {
                  familyName = "sans-serif-medium"
                } else if ((6 > bucket || bucket >= 8) && (8 <= bucket && bucket < 11)) {
                  familyName = "sans-serif-black"
                } else {
                  familyName = "sans-serif"
                }
              } else {
                familyName = "sans-serif"
              }
              var candidate: Typeface? = null
              if (familyName.length != 0) {
                val named: Typeface = B0.a_2.r(familyName, weight, style)
                // The named family is accepted only if it resolves to something other than both
                // the default typeface and the null-family typeface. Otherwise "sans-serif" is
                // used below.
                if (named != Typeface.create(Typeface.DEFAULT, a.a_2.F(weight, style))
                    && named != B0.a_2.r(null, weight, style)) {
                  candidate = named
                }
              }
              candidate ?: B0.a_2.r("sans-serif", weight, style)
            }
          }
          loaded = B0.s_2(typeface, true)
        } else {
          loaded = null
        }
        // Families that are neither default nor B0.m_2 leave loaded as null and end in this
        // exception.
        loaded ?: throw IllegalStateException("Could not load font")
      }
      4 -> {
        val result: B0.s_2 = p0 as B0.s_2
        val holder: WorkDatabaseHolder = this.firstRef as WorkDatabaseHolder
        val lock: B0.a_2 = holder.firstRef as B0.a_2
        val request: B0.r = this.secondRef as B0.r
        synchronized(lock) {
          // The result is recorded under the same lock object whichever way j goes, so both
          // outcomes are serialized with other users of that lock.
          if (result.j) {
            (holder.secondRef as A0.b_2).b(request, result)
          } else {
            (holder.secondRef as A0.b_2).c(request)
          }
        }
        k3.n_2.a
      }
      5 -> {
        val change: j0.s_2 = p0 as j0.s_2
        val position: Long = change.c
        val layout: A1.c_2 = this.secondRef as A1.c_2
        val manager: C.S_2 = (this.firstRef as e0_2).i as C.S_2
        var started: Int = 0
        // Nothing starts when the text is empty or state.d() is null, and in that case the change
        // is left unconsumed.
        if (manager.i().a_3.a.length != 0) {
          val state: T0_2? = manager.d
          if (state != null && state.d() != null) {
            C.S_2.a(manager, manager.i(), position, false, false, layout, false)
            started = 1
          }
        }
        if (started != 0) {
          change.a()
        }
        k3.n_2.a
      }
      6 -> {
        val command: C0.k_2 = p0 as C0.k_2
        // The prefix is chosen by reference identity, not equals. Both prefixes are three
        // characters long, so lines stay aligned.
        val prefix: String = if ((this.firstRef as C0.k_2?) === command) " > " else "   "
        val builder: StringBuilder = StringBuilder().append(prefix)
        // The commit and composing commands print only the text length, so the text itself never
        // reaches this string.
        val description: String = when (command) {
          is C0.a_2 -> "CommitTextCommand(text.length=${command.a_3.a.length}, newCursorPosition=${command.b})"
          is C0.v_2 -> "SetComposingTextCommand(text.length=${command.a_3.a.length}, newCursorPosition=${command.b})"
          is C0.u_2 -> command.toString()
          is C0.i_2 -> command.toString()
          is C0.j_2 -> command.toString()
          is C0.w_2 -> command.toString()
          is C0.m_2 -> "FinishComposingTextCommand()"
          is C0.h_2 -> "DeleteAllCommand()"
          else -> "Unknown EditCommand: " + (command::class.simpleName ?: "{anonymous EditCommand}")
        }
        builder.append(description).toString()
      }
      7 -> {
        val drawScope: c0.e_2 = p0 as c0.e_2
        val strokeWidth: Float = drawScope.z(A1_2.c)
        val colorState: I.W0_2 = this.firstRef as I.W0_2
        val color: Long = (colorState.value as a0.s_2).a
        val width: Float = H.y_2.a
        val two: Float = 2f
        val center: Float = drawScope.z(width / two)
        val halfStroke: Float = strokeWidth / two
        // Subtracting half the stroke from the radius keeps the whole stroke inside the centre
        // distance. For example, a width of 20 and a stroke of 4 give a radius of 10 - 2 = 8.
        c0.e_2.l(drawScope, color, center - halfStroke, 0L, c0.i_2(strokeWidth, 0.0f, 0, 0, 30), 108)
        val insetState: I.W0_2 = this.secondRef as I.W0_2
        // The second circle is drawn only when the inset value compares greater than zero.
        if ((insetState.value as I0.e_2).i.compareTo(0f) > 0) {
          c0.e_2.l(drawScope, (colorState.value as a0.s_2).a, drawScope.z((insetState.value as I0.e_2).i) - halfStroke, 0L, c0.h_2.a, 108)
        }
        k3.n_2.a
      }
      8 -> {
        val end: t.e0_2 = p0 as t.e0_2
        // The range runs from the stored start in secondRef to the end passed in p0.
        val range: t.y_2 = t.y_2(this.secondRef as t.e0_2, end)
        (this.firstRef as b1_2).a.value = range
        k3.n_2.a
      }
      9 -> {
        (this.firstRef as G3.d_2).k.removeCallbacks(this.secondRef as i3.p_2)
        k3.n_2.a
      }
      10 -> {
        val clock: I.g_2 = this.firstRef as I.g_2
        val lock: Any = clock.j
        val awaiter: I.f_2 = this.secondRef as I.f_2
        synchronized(lock) {
          clock.l.remove(awaiter)
          // The counter is reset under the same lock as the removal, so it drops to 0 only once no
          // awaiter remains.
          if (clock.l.isEmpty()) {
            clock.n.set(0)
          }
        }
        k3.n_2.a
      }
      11 -> {
        val holder: E1.m_2 = this.firstRef as E1.m_2
        val lock: Any = holder.b
        val continuation: F3.g_2 = this.secondRef as F3.g_2
        synchronized(lock) {
          (holder.c as ArrayList<Any?>).remove(continuation)
        }
        k3.n_2.a
      }
      12 -> {
        val cause: Throwable? = p0 as Throwable?
        val recomposer: I.w0_2 = this.firstRef as I.w0_2
        val lock: Any = recomposer.b
        val closeCause: Throwable? = this.secondRef as Throwable?
        synchronized(lock) {
          if (closeCause != null) {
            if (cause != null) {
              // A CancellationException is never attached as suppressed to the close cause. Any
              // other failure is.
              val suppressed: Throwable? = if (cause is CancellationException) null else cause
              if (suppressed != null) {
                a4.c_2.y(closeCause, suppressed)
              }
            }
          }
          // The close cause is stored even when it is null, and the state becomes ShutDown under
          // the lock.
          recomposer.d = closeCause
          recomposer.r.j(null, I.q0.ShutDown)
        }
        k3.n_2.a
      }
      13 -> {
        (this.firstRef as I.u_2).w(p0)
        val callback: l.t_2? = this.secondRef as l.t_2?
        if (callback != null) {
          callback.a(p0)
        }
        k3.n_2.a
      }
      14 -> {
        val modifier: U.n_2 = (p0 as U.n_2).j(this.secondRef as U.n_2)
        (this.firstRef as androidx.compose.ui.node.a_2).W(modifier)
        k3.n_2.a
      }
      15 -> {
        val popup: M0.v_2 = this.firstRef as M0.v_2
        popup.setPositionProvider(this.secondRef as M0.y_2)
        popup.l()
        M0.g_2()
      }
      16 -> {
        val index: Int = (p0 as Number).toInt()
        F3.A_2.w(X3.y0_2(this.firstRef as X3.G0_2, this.secondRef as b4.a_2, index, null))
        k3.n_2.a
      }
      17 -> {
        val scope: m0.P_2 = p0 as m0.P_2
        val layerBlock: w3.c_2 = (this.secondRef as a0.m_2).v
        m0.P_2.j(scope, this.firstRef as m0.Q_2, 0, 0, layerBlock, 4)
        k3.n_2.a
      }
      18 -> {
        val scope: m0.P_2 = p0 as m0.P_2
        val layerBlock: y0_2 = (this.secondRef as a0.H_2).F
        m0.P_2.j(scope, this.firstRef as m0.Q_2, 0, 0, layerBlock, 4)
        k3.n_2.a
      }
      19 -> {
        val cause: Throwable? = p0 as Throwable?
        (this.firstRef as y0_2).invoke(cause)
        val actor: D1.S_2 = this.secondRef as D1.S_2
        (actor.l as H3.d_2).k(cause, false)
        val done: k3.n_2 = k3.n_2.a
        var drained: k3.n_2?
        // Fail every pending update that is still queued in the channel
        do {
          // Draining stops at the first null or H3.j_2 message. Messages that are not c1.l_2 are
          // discarded without being acknowledged.
          var message: Any? = (actor.l as H3.d_2).g()
          val closed: Boolean = message is H3.j_2
          drained = null
          if (closed) {
            message = null
          }
          if (message != null) {
            val pending: c1.m_2 = message as c1.m_2
            if (pending is c1.l_2) {
              // When there is no cause, waiters still complete, but with a CancellationException
              // instead of hanging.
              val error: Throwable = cause
                  ?: CancellationException("DataStore scope was cancelled before updateData could complete")
              val ack: F3.l0_2 = pending.b
              ack.N(F3.o_2(error, false))
            }
            drained = done
          }
        } while (drained != null)
        done
      }
      20 -> {
        // The task is posted to the main looper, so it runs later on the main thread rather than
        // inside this call.
        Handler(Looper.getMainLooper()).post(i3.p_2(this.firstRef as o2.Z_2, 13, this.secondRef as File))
        k3.n_2.a
      }
      21 -> {
        val items: u.g_2 = p0 as u.g_2
        val state: i4.x_2 = this.firstRef as i4.x_2
        val size: Int = state.f.size
        val itemContent: E0.c_2 = E0.c_2(1, state)
        items.r(size, null, u.n_2.k, Q.a_2(5665822, itemContent, true))
        // The footer is added only when i is set and g is not.
        if (state.i && !state.g) {
          val footer: S0_2 = S0_2(6, this.secondRef)
          u.g_2.q(items, null, Q.a_2(-1085746640, footer, true), 3)
        }
        k3.n_2.a
      }
      22 -> {
        val event: MotionEvent = p0 as MotionEvent
        val actionMasked: Int = event.actionMasked
        val filter: j0.w_2 = this.secondRef as j0.w_2
        // Only for masked action 0 is the filter's result stored, as 2 if consumed or 3 otherwise.
        // For other actions the result is ignored.
        if (actionMasked == 0) {
          val consumed: Boolean = filter.a.invoke(event) as Boolean
          (this.firstRef as C.j_2).i = if (consumed) 2 else 3
        } else {
          filter.a.invoke(event)
        }
        k3.n_2.a
      }
      23 -> {
        // The flag becomes true only for text that has non-whitespace characters.
        val text: String = p0 as String
        (this.firstRef as (String) -> Any?).invoke(text)
        (this.secondRef as I.Z_2).value = !text.isBlank()
        k3.n_2.a
      }
      24 -> {
        val text: String = p0 as String
        (this.firstRef as (String) -> Any?).invoke(text)
        (this.secondRef as I.Z_2).value = false
        k3.n_2.a
      }
      25 -> {
        val granted: Boolean = p0 as Boolean
        val viewModel: DeliveryFormViewModel = this.firstRef as DeliveryFormViewModel
        if (granted) {
          val context: Context = this.secondRef as Context
          // Any earlier location job is cancelled before a new one starts, so at most one is held
          // in locationJob.
          val job: F3.l0_2? = viewModel.locationJob
          if (job != null) {
            job.cancel(null)
          }
          viewModel.markGpsDetecting()
          val fetchLocation: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { app.deliveryform.FetchLocation(context, viewModel)() }
          viewModel.locationJob = F3.A_2.r(androidx.lifecycle.U_2.k(viewModel), null, fetchLocation, 3)
        } else {
          // On denial no job is started. A snapshot marked "permission_denied" is applied, and the
          // form stays savable.
          viewModel.applyLocationSnapshot(LocationSnapshot(status = "permission_denied"), "Location permission denied. You can still save.")
        }
        k3.n_2.a
      }
      26 -> {
        val items: u.g_2 = p0 as u.g_2
        val results: List<*> = this.firstRef as List<*>
        val size: Int = results.size
        val keyFactory: j4.l_2 = j4.l_2(results, 2)
        val typeFactory: j4.l_2 = j4.l_2(results, 3)
        val content: app.deliveryform.E = app.deliveryform.E(results, 0, this.secondRef as w3.c_2)
        items.r(size, keyFactory, typeFactory, Q.a_2(-632812321, content, true))
        k3.n_2.a
      }
      27 -> {
        val value: Boolean = p0 as Boolean
        (this.firstRef as w3.a_2).invoke()
        (this.secondRef as w3.c_2).invoke(value)
        k3.n_2.a
      }
      28 -> {
        val input: String = p0 as String
        val key: Long? = (this.secondRef as app.delivery.EquipmentItem).id
        val builder: StringBuilder = StringBuilder()
        val length: Int = input.length
        // Only digits are kept, so "+421 900" is stored as "421900". The key may be null.
        for (index in 0 until length) {
          val ch: Char = input[index]
          if (Character.isDigit(ch)) {
            builder.append(ch)
          }
        }
        val digits: String = builder.toString()
        (this.firstRef as MutableMap<Long?, String>).put(key, digits)
        k3.n_2.a
      }
      else -> {
        val viewModel: MediaPreviewViewModel = this.firstRef as MediaPreviewViewModel
        val item: b4.a_2 = this.secondRef as b4.a_2
        viewModel.resetPreview()
        val path: String = item.d
        val file: File = File(path)
        val remoteId: Long? = item.c
        // Local media that is gone from disk is fetched from the server instead
        val resolved: b4.a_2 = if (!path.startsWith("http", false) && !file.isFile && remoteId != null) {
          // Mask 65527 passes a new path together with the copied item, and the result points to
          // the server file for remoteId.
          b4.a_2.a(item, null,
              (if (!sk.telmevex.deliverytracker.ServerConfig.baseUrl.endsWith("/", false)) sk.telmevex.deliverytracker.ServerConfig.baseUrl + "/"
              else sk.telmevex.deliverytracker.ServerConfig.baseUrl) + "api/v1/delivery_item_media/" + remoteId + "/file", 0, null,
              null, null, null, null, null, null, 65527)
        } else {
          item
        }
        viewModel.currentItem = resolved
        val resolvedPath: String = resolved.d
        // Remote paths are read from a cache file, and local paths from disk.
        val localFile: File = if (!resolvedPath.startsWith("http", true)) {
          File(resolvedPath)
        } else {
          viewModel.cacheFileFor(resolved)
        }
        val partialFile: File = File(viewModel.downloadDir(), viewModel.cacheFileFor(resolved).name + ".partial")
        // A file already on disk is shown directly. The last flag records whether it came from the
        // server.
        val state: l4.k_2 = if (localFile.isFile) {
          l4.k_2(localFile.absolutePath, null, 0L, 0L, resolvedPath.startsWith("http", false), 62)
        } else if (!resolvedPath.startsWith("http", false)) {
          l4.k_2(null, "The original file is missing. Restore it from a recovery archive.", 0L, 0L, false, 115)
        } else {
          // Progress is the size of the .partial file against the item's g. With no partial file
          // it is 0.
          val existing: File? = if (partialFile.exists()) partialFile else null
          val downloaded: Long = if (existing != null) existing.length() else 0L
          l4.k_2(null, null, downloaded, item.g, false, 79)
        }
        viewModel.uiState.j(null, state)
        q_2(5, viewModel)
      }
    }
  }
}
