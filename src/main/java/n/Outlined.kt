@file:Suppress("UNCHECKED_CAST")

package n

import androidx.compose.runtime.Composer

/** Steps the Compose compiler repeats around every layout, outlined into calls. */
object c_2 {
    /** Runs a layout's modifier [materializer] and opens the group of its content. */
    @JvmStatic
    fun f(changed: Int, materializer: Function3<*, *, *, *>, updater: Any?, composer: Composer, key: Int) {
        Q.invokeComposable(materializer, updater, composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** Closes four groups in turn; true closes a node. */
    @JvmStatic
    fun j(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        for (isNode in booleanArrayOf(first, second, third, fourth)) {
            if (isNode) composer.endNode() else composer.endReplaceableGroup()
        }
    }

    /** One step of a data class hashCode: (hash + value.hashCode()) * multiplier. */
    @JvmStatic
    fun b(hash: Int, multiplier: Int, value: Long): Int = (hash + value.hashCode()) * multiplier
}
