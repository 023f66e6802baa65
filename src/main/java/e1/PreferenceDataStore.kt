/*
 * Supplies preferencesDataStore's parts in reusable form: a migrations producer, and a delegate
 * class that passes its name, producer and scope on with no corruption handler.
 */
package e1

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope

/** The default produceMigrations of preferencesDataStore. */
object a_2 {
    /**
     * Returns an empty list for any context, so a store built with it runs no migration.
     */
    @JvmField
    val i: (Context) -> List<DataMigration<Preferences>> = { emptyList() }
}

/** The delegate preferencesDataStore(name, produceMigrations = ..., scope = ...) returns. */
class b_2(
    name: String,
    produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStore<Preferences>> by preferencesDataStore(name, null, produceMigrations, scope)
