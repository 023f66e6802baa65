/*
 * Creates one StoreHandle per delegate lazily, on first access, and caches it for all later calls.
 * Double-checked locking on a volatile field makes concurrent first callers share a single handle.
 * The migrations passed to the engine come from produceMigrations, applied to the application
 * context.
 */
package app.datastore

import android.content.Context

import androidx.lifecycle.S_2

import app.coroutines.CoroutineScope
import app.functions.ComposeFunction1
import app.preferences.StoreHandle
import app.reflect.PropertyRef
import app.storage.MigrationStep
import app.storage.StoreEngine
import app.ui.lambdas.ContextBoundAction
import app.ui.lambdas.IntFunctionAdapter
import app.util.ListHelper

class DataStoreDelegate(
    val name: String,
    val produceMigrations: ComposeFunction1,
    val serializer: CoroutineScope
) {

    @Volatile
    var store: StoreHandle? = null
    val lock = Any()

    fun getValue(thisRef: Context, property: PropertyRef): StoreHandle = store ?: run {
        synchronized(lock) {
            // Checked again inside the lock because another thread may have built the store while
            // this one waited.
            if (store == null) {
                // The application context, not thisRef itself, feeds both the migration producer
                // and the engine's action.
                val appContext = thisRef.applicationContext
                // The cast throws if produceMigrations returns something other than a List.
                val migrations =  produceMigrations.invoke(appContext) as List<*>
                store = StoreHandle(3, StoreEngine(
                    IntFunctionAdapter(25, ContextBoundAction(appContext, 6, this)),
                    ListHelper.listOfOne(MigrationStep(migrations, null)),
                    S_2(8), serializer))
            }
            store!!
        }
    }
}
