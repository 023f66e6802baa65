/*
 * Forwards fling velocities to the nested-scroll node looked up from the context node, and hands
 * out a coroutine scope. Both fling dispatches return Velocity.Zero when no node is found,
 * reporting nothing consumed. By default scopeProvider reads the scope field, so assigning scope
 * is enough unless the provider is replaced.
 */
package app.nestedscroll

import androidx.compose.ui.unit.Velocity

import kotlinx.coroutines.CoroutineScope
import I.a

  class NestedScrollDispatcher {
    var scope: CoroutineScope? = null
    var scopeProvider: () -> CoroutineScope? = { scope }

    var contextNode: NestedScrollNode? = null

    suspend fun dispatchPreFling(available: Velocity, velocity:
        Velocity,): Velocity {
      val connection = findParentConnection() ?: return Velocity.Zero
      return connection.onPreFling(available, velocity)
    }

    suspend fun dispatchPostFling(available: Velocity,): Velocity {
      val connection = findParentConnection() ?: return Velocity.Zero
      return connection.onPostFling(available)
    }

    /**
     * Throws IllegalStateException when the provider yields null, for example before scope is
     * assigned.
     */
    fun requireScrollScope(): CoroutineScope {
      return scopeProvider() ?: error("in order to access nested coroutine scope you need to " +
          "attach dispatcher to the `Modifier.nestedScroll` first.")
    }

    fun findParentConnection(): NestedScrollNode? {
      // Returns null while no context node is attached.
      val node = contextNode ?: return null
      return node.a(NestedScrollTraverseKey) as NestedScrollNode?
    }
  }
