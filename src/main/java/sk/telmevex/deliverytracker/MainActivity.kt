package sk.telmevex.deliverytracker

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.model.SyncRepository
import app.net.NetworkMonitor
import app.session.SessionManager
import app.session.SessionPreferences
import app.sync.core.SyncThrottler
import app.sync.work.SyncScheduler
import app.ui.lambdas.SwitchLambda
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.launch

/**
 * The app's only activity. The activity component injects the fields below when the context first
 * becomes available (MainActivityContextInjector), as Hilt's generated base class would; the content is
 * the root composable (SwitchLambda kind 25).
 */
@AndroidEntryPoint
class MainActivity : b.m_2(), GeneratedComponentManagerHolder {
    lateinit var foregroundSync: SyncThrottler

    lateinit var workScheduler: SyncScheduler

    lateinit var sessionPreferences: SessionPreferences

    lateinit var networkMonitor: NetworkMonitor

    lateinit var sessionManager: SessionManager

    lateinit var statusStore: SyncRepository

    @JvmField
    var injected = false

    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        addOnContextAvailableListener(MainActivityContextInjector(this))
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained component's saved state handle is filled from this activity's extras.
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager.savedStateHandleHolder
            savedStateHandleHolder = holder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
        // The device id that Settings shows and each request sends is made once, on the first start.
        lifecycleScope.launch { sessionPreferences.readOrCreateDeviceId() }
        @Suppress("UNCHECKED_CAST")
        setContent(content = Q.a_2(-1218474587, SwitchLambda(this, 0, 25), true) as @Composable () -> Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    /** View models asked of the activity are built through the Hilt graph. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
