/*
 * Runs the start-up sync each time the lifecycle reaches ON_START while both the constructor flag
 * and enabledState are true; it ignores all other events.
 */
package sk.telmevex.deliverytracker

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * On start, takes the throttler's `allowed` flag, enqueues the sync chain when it was set and
 * launches the start-up sync.
 */
internal class StartLifecycleObserver(
    val enabled: Boolean,
    val activity: MainActivity,
    val scope: CoroutineScope,
    val enabledState: State<Boolean>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START &&
            enabledState.value &&
            enabled
        ) {
            val throttler = activity.foregroundSync
            val wasAllowed = throttler.allowed
            // Clearing allowed before enqueueing makes the chain one-shot: a later ON_START
            // enqueues it again only after allowed is set back to true, while the coroutine still
            // receives the old value.
            throttler.allowed = false
            if (wasAllowed) {
                activity.workScheduler.enqueueSyncChain()
            }
            scope.launch { OnStartSyncCoroutine(activity, wasAllowed) }
        }
    }
}
