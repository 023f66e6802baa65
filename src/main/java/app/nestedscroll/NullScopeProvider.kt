/*
 * A callable that always yields no coroutine scope, shared through one companion instance.
 */
package app.nestedscroll

import kotlinx.coroutines.CoroutineScope

  class NullScopeProvider : () -> CoroutineScope? {
    override fun invoke(): CoroutineScope? = null

    companion object {
      val noScope = NullScopeProvider()
    }
  }
