@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.ui.lambdas

import G.A1_2
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.internal.MutableWindowInsets
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.Latch
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.BlockGraphicsLayerModifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SimpleGraphicsLayerModifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.DefaultFontFamily
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.SetComposingRegionCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupPositionProvider
import androidx.datastore.core.Message
import androidx.datastore.core.SimpleActor
import app.delivery.AttachmentDraft
import app.delivery2.EquipmentState
import app.delivery2.ReportVersionRow
import media.preview.DownloadState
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
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.Job

/**
 * Which branch of invoke runs is chosen only by kind. firstRef and secondRef are cast to whatever
 * that branch expects, so a kind paired with the wrong references fails with ClassCastException
 * when invoked.
 */
public class MultiLambda(
    @JvmField public val firstRef: Any?,
    @JvmField public val kind: Int,
    @JvmField public val secondRef: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
  /**
   * The argument order is swapped here: data becomes firstRef and caller becomes secondRef, which
   * is what kind 1 casts them to.
   */
  internal constructor(caller: FocusManager, data: LegacyTextFieldState) : this(data, 1, caller)

  /**
   * Kind 27 runs data before callback, so the no-argument action always happens before the value
   * is passed on.
   */
  public constructor(data: Function0<Any?>, callback: Function1<Any?, Any?>) : this(data, 27, callback)

  /** Typeface.create of a family name, with the style a weight and font style give (below API 28). */
  private fun createTypeface(familyName: String?, weight: FontWeight, style: Int): Typeface =
      Typeface.create(familyName, a.a_2.F(weight, style))

  /** Typeface.create of a family name with the exact weight and italic style (API 28). */
  @androidx.annotation.RequiresApi(28)
  private fun createTypefaceApi28(familyName: String?, weight: FontWeight, style: Int): Typeface =
      Typeface.create(if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, Typeface.NORMAL), weight.weight, style == FontStyle.Italic.value)

  public override fun invoke(p0: Any?): Any? {
    return when (this.kind) {
      0 -> {
        val event: KeyEvent = (p0 as androidx.compose.ui.input.key.KeyEvent).a
        val handled: Boolean
        // The key is handled only in the Selection state and only when G returns 1. Every other
        // case returns false, so the event keeps propagating.
        if ((this.firstRef as LegacyTextFieldState).handleState == HandleState.Selection && event.keyCode == 4) {
          val action: Int = h0.c_2.G(event)
          if (action == 1) {
            (this.secondRef as TextFieldSelectionManager).deselect(null)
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
        val event: KeyEvent = (p0 as androidx.compose.ui.input.key.KeyEvent).a
        val device: InputDevice? = event.device
        var handled: Boolean = false
        // Only non-virtual devices that support source 513 qualify, and only when G returns 2.
        // Everything else returns false.
        if (device != null && device.supportsSource(513) && (!device.isVirtual && h0.c_2.G(event) == 2)) {
          val isUp: Boolean = event.keyCode == 19
          val focusManager: FocusManager = this.secondRef as FocusManager
          if (isUp) {
            handled = focusManager.moveFocus(FocusDirection.Up)
          } else if (event.keyCode == 20) {
            handled = focusManager.moveFocus(FocusDirection.Down)
          } else if (event.keyCode == 21) {
            handled = focusManager.moveFocus(FocusDirection.Left)
          } else if (event.keyCode == 22) {
            handled = focusManager.moveFocus(FocusDirection.Right)
          } else if (event.keyCode == 23) {
            // Key 23 reports handled even when there is no keyboard controller, so the key is
            // always consumed.
            (this.firstRef as LegacyTextFieldState).keyboardController?.show()
            handled = true
          }
        }
        handled
      }
      2 -> {
        // A press still held when the field leaves is cancelled on its interaction source.
        val pressedInteraction = this.firstRef as androidx.compose.runtime.MutableState<PressInteraction.Press?>
        val interactionSource = this.secondRef as MutableInteractionSource
        object : DisposableEffectResult {
          override fun dispose() {
            pressedInteraction.value?.let { oldValue ->
              interactionSource.tryEmit(PressInteraction.Cancel(oldValue))
              pressedInteraction.value = null
            }
          }
        }
      }
      3 -> {
        val api: FontFamilyResolverImpl = this.firstRef as FontFamilyResolverImpl
        val request: TypefaceRequest = this.secondRef as TypefaceRequest
        val family: FontFamily? = request.fontFamily
        // A null family is treated the same as a DefaultFontFamily.
        val isDefaultFamily: Boolean = if (family == null) true else family is DefaultFontFamily
        // API 28 and later create typefaces with their exact weight.
        val platform: Int = if (android.os.Build.VERSION.SDK_INT >= 28) 3 else 0
        val style: Int = request.fontStyle.value
        val weight: FontWeight = request.fontWeight
        val loaded: TypefaceResult.Immutable?
        if (isDefaultFamily) {
          val typeface: Typeface = when (platform) {
            3 -> createTypefaceApi28(null, weight, style)
            else -> createTypeface(null, weight, style)
          }
          loaded = TypefaceResult.Immutable(typeface, true)
        } else if (family is GenericFontFamily) {
          val typeface: Typeface = when (platform) {
            3 -> createTypefaceApi28(family.name, weight, style)
            else -> {
              // Map the weight bucket to a system sans-serif family name
              val bucket: Int = weight.weight / 100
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
              if (familyName.length != 0 && family.name == "sans-serif") {
                val named: Typeface = createTypeface(familyName, weight, style)
                // The named family is accepted only if it resolves to something other than both
                // the default typeface and the null-family typeface. Otherwise the family's own
                // name is used below.
                if (named != Typeface.create(Typeface.DEFAULT, a.a_2.F(weight, style))
                    && named != createTypeface(null, weight, style)) {
                  candidate = named
                }
              }
              candidate ?: createTypeface(family.name, weight, style)
            }
          }
          loaded = TypefaceResult.Immutable(typeface, true)
        } else {
          loaded = null
        }
        // Families that are neither default nor generic leave loaded as null and end in this
        // exception.
        loaded ?: throw IllegalStateException("Could not load font")
      }
      4 -> {
        val result: TypefaceResult = p0 as TypefaceResult
        val holder: TypefaceRequestCache = this.firstRef as TypefaceRequestCache
        val lock: Any = holder.lock
        val request: TypefaceRequest = this.secondRef as TypefaceRequest
        synchronized(lock) {
          // The result is recorded under the same lock object whichever way cacheable goes, so
          // both outcomes are serialized with other users of that lock.
          if (result.cacheable) {
            holder.resultCache.put(request, result)
          } else {
            holder.resultCache.remove(request)
          }
        }
        Unit
      }
      5 -> {
        val change: PointerInputChange = p0 as PointerInputChange
        val position = change.position
        val adjustment: SelectionAdjustment = this.secondRef as SelectionAdjustment
        val observer: MouseSelectionObserver = this.firstRef as MouseSelectionObserver
        // The observer starts nothing when the text is empty or has no layout yet, and in that
        // case the change is left unconsumed.
        val started: Boolean = observer.onDrag(position, adjustment)
        if (started) {
          change.consume()
        }
        Unit
      }
      6 -> {
        val command: EditCommand = p0 as EditCommand
        // The prefix is chosen by reference identity, not equals. Both prefixes are three
        // characters long, so lines stay aligned.
        val prefix: String = if ((this.firstRef as EditCommand?) === command) " > " else "   "
        val builder: StringBuilder = StringBuilder().append(prefix)
        // The commit and composing commands print only the text length, so the text itself never
        // reaches this string.
        val description: String = when (command) {
          is CommitTextCommand -> "CommitTextCommand(text.length=${command.text.length}, newCursorPosition=${command.newCursorPosition})"
          is SetComposingTextCommand -> "SetComposingTextCommand(text.length=${command.text.length}, newCursorPosition=${command.newCursorPosition})"
          is SetComposingRegionCommand -> command.toString()
          is DeleteSurroundingTextCommand -> command.toString()
          is DeleteSurroundingTextInCodePointsCommand -> command.toString()
          is SetSelectionCommand -> command.toString()
          is FinishComposingTextCommand -> "FinishComposingTextCommand()"
          is DeleteAllCommand -> "DeleteAllCommand()"
          else -> "Unknown EditCommand: " + (command::class.simpleName ?: "{anonymous EditCommand}")
        }
        builder.append(description).toString()
      }
      7 -> {
        val drawScope: DrawScope = p0 as DrawScope
        val strokeWidth: Float = with(drawScope) { A1_2.c.dp.toPx() }
        val colorState: State<Any?> = this.firstRef as State<Any?>
        val color: Color = colorState.value as Color
        // The radio button's icon is 20 dp wide.
        val width: Float = 20f
        val two: Float = 2f
        val center: Float = with(drawScope) { (width / two).dp.toPx() }
        val halfStroke: Float = strokeWidth / two
        // Subtracting half the stroke from the radius keeps the whole stroke inside the centre
        // distance. For example, a width of 20 and a stroke of 4 give a radius of 10 - 2 = 8.
        drawScope.drawCircle(color, center - halfStroke, style = Stroke(strokeWidth))
        val insetState: State<Any?> = this.secondRef as State<Any?>
        // The second circle is drawn only when the inset value compares greater than zero.
        if ((insetState.value as Dp).value.compareTo(0f) > 0) {
          drawScope.drawCircle(colorState.value as Color, with(drawScope) { (insetState.value as Dp).toPx() } - halfStroke, style = Fill)
        }
        Unit
      }
      8 -> {
        val end: WindowInsets = p0 as WindowInsets
        // The content insets are the stored insets in secondRef without those consumed (p0).
        val range: WindowInsets = (this.secondRef as WindowInsets).exclude(end)
        (this.firstRef as MutableWindowInsets).insets = range
        Unit
      }
      9 -> {
        (this.firstRef as kotlinx.coroutines.android.HandlerContext).handler.removeCallbacks(this.secondRef as Runnable)
        Unit
      }
      10 -> {
        val clock: BroadcastFrameClock = this.firstRef as BroadcastFrameClock
        val lock: Any = clock.lock
        val awaiter: Any? = this.secondRef
        synchronized(lock) {
          clock.awaiters.remove(awaiter)
          // The counter is reset under the same lock as the removal, so it drops to 0 only once no
          // awaiter remains.
          if (clock.awaiters.isEmpty()) {
            clock.hasAwaitersUnlocked.set(0)
          }
        }
        Unit
      }
      11 -> {
        val holder: Latch = this.firstRef as Latch
        val lock: Any = holder.lock
        val continuation: Any? = this.secondRef
        synchronized(lock) {
          (holder.awaiters as MutableList<Any?>).remove(continuation)
        }
        Unit
      }
      12 -> {
        val cause: Throwable? = p0 as Throwable?
        val recomposer: androidx.compose.runtime.Recomposer = this.firstRef as androidx.compose.runtime.Recomposer
        val lock: Any = recomposer.stateLock
        val closeCause: Throwable? = this.secondRef as Throwable?
        synchronized(lock) {
          if (closeCause != null) {
            if (cause != null) {
              // A CancellationException is never attached as suppressed to the close cause. Any
              // other failure is.
              val suppressed: Throwable? = if (cause is CancellationException) null else cause
              if (suppressed != null) {
                closeCause.addSuppressed(suppressed)
              }
            }
          }
          // The close cause is stored even when it is null, and the state becomes ShutDown under
          // the lock.
          recomposer.closeCause = closeCause
          recomposer._state.value = androidx.compose.runtime.Recomposer.State.ShutDown
        }
        Unit
      }
      13 -> {
        (this.firstRef as ControlledComposition).recordWriteOf(p0!!)
        val callback: MutableScatterSet<Any>? = this.secondRef as MutableScatterSet<Any>?
        if (callback != null) {
          callback.add(p0)
        }
        Unit
      }
      14 -> {
        val modifier: Modifier = (p0 as Modifier).j(this.secondRef as Modifier)
        (this.firstRef as LayoutNode).modifier = modifier
        Unit
      }
      15 -> {
        val popup: PopupLayout = this.firstRef as PopupLayout
        popup.positionProvider = this.secondRef as PopupPositionProvider
        popup.updatePosition()
        object : DisposableEffectResult {
          override fun dispose() {}
        }
      }
      16 -> {
        /* Left out of the build: X3.y0_2 and X3.G0_2 stand nowhere in the sources, and no caller builds kind 16.
        val index: Int = (p0 as Number).toInt()
        F3.A_2.w(X3.y0_2(this.firstRef as X3.G0_2, this.secondRef as b4.a_2, index, null))
        Unit
        */
        throw UnsupportedOperationException("MultiLambda kind 16")
      }
      17 -> {
        val scope: Placeable.PlacementScope = p0 as Placeable.PlacementScope
        val layerBlock = (this.secondRef as BlockGraphicsLayerModifier).layerBlock
        with(scope) { (this@MultiLambda.firstRef as Placeable).placeWithLayer(0, 0, layerBlock = layerBlock) }
        Unit
      }
      18 -> {
        val scope: Placeable.PlacementScope = p0 as Placeable.PlacementScope
        val layerBlock = (this.secondRef as SimpleGraphicsLayerModifier).layerBlock
        with(scope) { (this@MultiLambda.firstRef as Placeable).placeWithLayer(0, 0, layerBlock = layerBlock) }
        Unit
      }
      19 -> {
        val cause: Throwable? = p0 as Throwable?
        (this.firstRef as (Throwable?) -> Unit).invoke(cause)
        val actor: SimpleActor<*> = this.secondRef as SimpleActor<*>
        actor.messageQueue.close(cause)
        val done: Unit = Unit
        var drained: Unit?
        // Fail every pending update that is still queued in the channel
        do {
          // Draining stops at the first empty or closed receive. Messages that are not updates
          // are discarded without being acknowledged.
          val message: Any? = actor.messageQueue.tryReceive().getOrNull()
          drained = null
          if (message != null) {
            val pending: Message<*> = message as Message<*>
            if (pending is Message.Update<*>) {
              // When there is no cause, waiters still complete, but with a CancellationException
              // instead of hanging.
              val error: Throwable = cause
                  ?: CancellationException("DataStore scope was cancelled before updateData could complete")
              val ack = pending.ack
              ack.completeExceptionally(error)
            }
            drained = done
          }
        } while (drained != null)
        done
      }
      20 -> {
        // The task is posted to the main looper, so it runs later on the main thread rather than
        // inside this call.
        /* Left out of the build: i3.p_2 and o2.Z_2 stand nowhere in the sources, and no caller builds kind 20.
        Handler(Looper.getMainLooper()).post(i3.p_2(this.firstRef as o2.Z_2, 13, this.secondRef as File))
        Unit
        */
        throw UnsupportedOperationException("MultiLambda kind 20")
      }
      21 -> {
        val items: u.g_2 = p0 as u.g_2
        val state: EquipmentState = this.firstRef as EquipmentState
        val size: Int = state.versions.size
        // Each row shows the version at its index.
        val itemContent: @Composable LazyItemScope.(Int) -> Unit = { index -> ReportVersionRow(this, state.versions[index]) }
        items.r(size, null, u.n_2.k, Q.a_2(5665822, itemContent, true))
        // The footer is added only when older versions remain and none are loading.
        if (state.hasMoreVersions && !state.isLoadingVersions) {
          val footer: ScreenContent = ScreenContent(6, this.secondRef)
          u.g_2.q(items, null, Q.a_2(-1085746640, footer, true), 3)
        }
        Unit
      }
      22 -> {
        /* Left out of the build: j0.w_2 and C.j_2 with a state field i stand nowhere in the sources, and no caller builds kind 22.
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
        Unit
        */
        throw UnsupportedOperationException("MultiLambda kind 22")
      }
      23 -> {
        // The flag becomes true only for text that has non-whitespace characters.
        val text: String = p0 as String
        (this.firstRef as (String) -> Any?).invoke(text)
        (this.secondRef as MutableState<Any?>).value = !text.isBlank()
        Unit
      }
      24 -> {
        val text: String = p0 as String
        (this.firstRef as (String) -> Any?).invoke(text)
        (this.secondRef as MutableState<Any?>).value = false
        Unit
      }
      25 -> {
        val granted: Boolean = p0 as Boolean
        val viewModel: DeliveryFormViewModel = this.firstRef as DeliveryFormViewModel
        if (granted) {
          val context: Context = this.secondRef as Context
          // Any earlier location job is cancelled before a new one starts, so at most one is held
          // in locationJob.
          val job: Job? = viewModel.locationJob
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
        Unit
      }
      26 -> {
        val items: u.g_2 = p0 as u.g_2
        val results: List<*> = this.firstRef as List<*>
        val size: Int = results.size
        // Each row shows one result and hands it to secondRef when picked.
        val content = app.deliveryform.ListItemContent(0, results, this.secondRef as Function1<Any?, Any?>)
        val itemContent: @Composable LazyItemScope.(Int) -> Unit = { index -> content(this, index) }
        items.r(size, null, u.n_2.k, Q.a_2(-632812321, itemContent, true))
        Unit
      }
      27 -> {
        val value: Boolean = p0 as Boolean
        (this.firstRef as Function0<Any?>).invoke()
        (this.secondRef as Function1<Any?, Any?>).invoke(value)
        Unit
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
        Unit
      }
      else -> {
        val viewModel: MediaPreviewViewModel = this.firstRef as MediaPreviewViewModel
        val item: AttachmentDraft = this.secondRef as AttachmentDraft
        viewModel.resetPreview()
        val path: String = item.localPath
        val file: File = File(path)
        val remoteId: Long? = item.remoteId
        // Local media that is gone from disk is fetched from the server instead
        val resolved: AttachmentDraft = if (!path.startsWith("http", false) && !file.isFile && remoteId != null) {
          // The copied item points to the server file for remoteId.
          item.copy(localPath =
              (if (!sk.telmevex.deliverytracker.ServerConfig.baseUrl.endsWith("/", false)) sk.telmevex.deliverytracker.ServerConfig.baseUrl + "/"
              else sk.telmevex.deliverytracker.ServerConfig.baseUrl) + "api/v1/delivery_item_media/" + remoteId + "/file")
        } else {
          item
        }
        viewModel.currentItem = resolved
        val resolvedPath: String = resolved.localPath
        // Remote paths are read from a cache file, and local paths from disk.
        val localFile: File = if (!resolvedPath.startsWith("http", true)) {
          File(resolvedPath)
        } else {
          viewModel.cacheFileFor(resolved)
        }
        val partialFile: File = File(viewModel.downloadDir(), viewModel.cacheFileFor(resolved).name + ".partial")
        // A file already on disk is shown directly. The last flag records whether it came from the
        // server.
        val state: DownloadState = if (localFile.isFile) {
          DownloadState(path = localFile.absolutePath, downloaded = resolvedPath.startsWith("http", false))
        } else if (!resolvedPath.startsWith("http", false)) {
          DownloadState(error = true, message = "The original file is missing. Restore it from a recovery archive.")
        } else {
          // Progress is the size of the .partial file against the item's fileSize. With no
          // partial file it is 0.
          val existing: File? = if (partialFile.exists()) partialFile else null
          val downloaded: Long = if (existing != null) existing.length() else 0L
          DownloadState(bytes = downloaded, total = item.fileSize)
        }
        viewModel.uiState.value = state
        // Leaving the preview cancels its download and clears it.
        object : DisposableEffectResult {
          override fun dispose() = viewModel.resetPreview()
        }
      }
    }
  }
}
