/*
 * Shows the sync state of changes saved on the device. SyncStatusMessage turns a SyncStatus into
 * an optional banner text and publishes a FieldSyncSnapshot and a dismiss callback through two
 * composition locals to its content. The bars, overlays and buttons below read those locals, so
 * they show data and act only when composed inside SyncStatusMessage. Outside it both locals are
 * null and their click handlers fall back to no-ops. describeSyncState picks the one-line label
 * they display.
 */
package app.icons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.model.SyncStatus
import app.navigation.NavigateAction
import app.ui.AppIcons

import java.text.DateFormat
import java.util.Date

  /**
   * The null default is what composables outside a provider see. Being a static local, a newly
   * provided snapshot recomposes the whole provided subtree.
   */
  val localSyncStatus = staticCompositionLocalOf<FieldSyncSnapshot?> { null }

  /**
   * Holds null whenever there is no summary to dismiss, which makes SnackbarOverlay draw nothing.
   */
  val localSnackbarHost = staticCompositionLocalOf<(() -> Unit)?> { null }

  @Composable
  fun SyncStatusBar(
    onSync: (() -> Unit)?,
    isOnline: Boolean,
  ) {
    val snapshot = localSyncStatus.current
    Row(
      horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment =
          Alignment.CenterVertically,) {
      Icon(
        imageVector = if (snapshot?.status?.lastSyncError != null) AppIcons.Warning else AppIcons.Cloud,
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
      )
      Text(
        text = describeSyncState(snapshot, isOnline),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
      )
      // The click handler is the explicit onSync, then the snapshot's, then a no-op. The button is
      // disabled while offline or while a sync runs; a missing status counts as not syncing.
      TextButton(onClick = onSync ?: snapshot?.onSync ?: {}, enabled = isOnline && !(snapshot?.status?.isSyncing == true)) {
        Icon(AppIcons.Refresh,
            contentDescription = "Send saved changes",)
      }
      if (snapshot?.status?.lastSyncError != null) {
        // snapshot is known non-null here because lastSyncError was read through it. The button
        // opens the queue via onQueue.
        TextButton(onClick = { snapshot.onQueue() }) { Icon(AppIcons.Warning,
            contentDescription = "Sync error", tint = MaterialTheme.colorScheme.error,) }
      }
    }
  }

  @Composable
  fun SyncStatusSurface(
    onSync: (() -> Unit)? = null,
    isOnline: Boolean = false,
  ) {
    val snapshot = localSyncStatus.current
    Surface(color = MaterialTheme.colorScheme.primary.copy(alpha = .07f)) {
        // An explicit onSync takes precedence over the provided one; the provided connection
        // state over the parameter's.
        SyncStatusBar(onSync ?: snapshot?.onSync, snapshot?.connected ?: isOnline)
    }
  }

  @Composable
  fun SnackbarOverlay() {
    // Returns early, drawing no button, when no dismiss callback is provided.
    val onDismiss = localSnackbarHost.current ?: return
    IconButton(onClick = onDismiss) { Text("Dismiss") }
  }

  @Composable
  fun SyncStatusMessage(
    isOnline: Boolean,
    status: SyncStatus,
    onQueue: NavigateAction,
    onSync: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
  ) {
    // For example, online with 2 deliveries, 1 attachment and no error gives "3 changes/files to
    // upload." (trim drops the trailing space). Online with nothing pending and no error gives
    // null, so no banner.
    val pendingCount = status.pendingDeliveries + status.pendingAttachments +
        status.pendingAudioTranscriptions
    val lastError = status.lastSyncError
    val summary = if (isOnline && pendingCount == 0 && lastError == null) {
      null
    } else {
      buildString {
        if (!isOnline)
            append("Offline. Changes are saved on this device. ")
        if (pendingCount > 0) append("$pendingCount changes/files to upload. ")
        if (lastError != null) append("Last sync: $lastError")
      }.trim()
    }
    // The message last put on screen and whether it is still shown.
    val shownMessage = rememberSaveable { mutableStateOf<String?>(null) }
    val messageVisible = rememberSaveable { mutableStateOf(false) }
    val dismissCount = remember { mutableIntStateOf(0) }
    // A changed summary becomes the shown message and is made visible again, so a dismissed banner
    // returns when its text changes. An unchanged summary, including after state restore, keeps
    // the dismissal.
    LaunchedEffect(summary) {
      if (summary != shownMessage.value) {
        shownMessage.value = summary
        messageVisible.value = summary != null
      }
    }
    // Forgets the shown message once it is hidden and there is no summary, so a later identical
    // summary counts as new.
    LaunchedEffect(messageVisible.value, summary, dismissCount.intValue) {
      if (!messageVisible.value && summary == null) shownMessage.value = null
    }
    // The state object is stable, so the lambda is created once and reused while a summary exists.
    // Each call hides the banner and bumps the counter that re-runs the effect above.
    val dismiss: (() -> Unit)? = if (summary != null) {
      remember(messageVisible) {
        {
          messageVisible.value = false
          dismissCount.intValue++
        }
      }
    } else {
      null
    }
    CompositionLocalProvider(
      localSnackbarHost provides dismiss,
      localSyncStatus provides FieldSyncSnapshot(
        connected = isOnline,
        status = status,
        onSync = onSync,
        onQueue = onQueue,
      ),
    ) {
      Column {
        // LaunchedEffect runs after composition, so a new summary first draws without the banner;
        // it appears once the effect has copied it into shownMessage.
        if (summary != null && messageVisible.value && shownMessage.value == summary) {
          Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = summary, modifier = Modifier.weight(1f))
            TextButton(onClick = { onQueue() }) { Text("Details") }
            SnackbarOverlay()
          }
        }
        content()
      }
    }
  }

  @Composable
  fun SyncIndicatorOverlay() {
    val snapshot = localSyncStatus.current
    // Starts a sync through the provided snapshot and is disabled while one runs. Outside a
    // provider it stays enabled but does nothing.
    IconButton(
      onClick = snapshot?.onSync ?: {},
      enabled = !(snapshot?.status?.isSyncing == true),
    ) {
      Icon(AppIcons.Refresh, contentDescription = "Syncing",)
    }
  }

  fun describeSyncState(snapshot: FieldSyncSnapshot?, isOnline: Boolean): String {
    val status = snapshot?.status
    val pendingCount = ((status?.pendingDeliveries ?: 0) + (status?.pendingAttachments ?:
        0)) + (status?.pendingAudioTranscriptions ?: 0)
    // Checks run in order: offline, then syncing, then error, then pending count, then last sync
    // time. A disconnected snapshot with an error still reads "Offline", and a null snapshot gives
    // "Saved on this device".
    return when {
      snapshot?.connected == false -> "Offline · changes saved here"
      status?.isSyncing == true -> {
        "Syncing · you can keep working"
      }

      else -> {
        status?.lastSyncError?.let { "Sync needs attention" }
          ?: if (pendingCount > 0) {
            "$pendingCount changes saved on this device"
          } else if (status?.lastSyncTime != null) {
            "Synced at " + DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(status.lastSyncTime))
          } else {
            "Saved on this device"
          }
      }
    }
  }
