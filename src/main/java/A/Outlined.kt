@file:Suppress("UNCHECKED_CAST")

package A

import androidx.compose.runtime.Composer

/** Code the compiler repeats, outlined into calls: setting a layout node's key hash, string concatenation. */
object G_2 {
    /** The body of Updater.set for the composite key hash: remember it and apply [setter] to the node. */
    @JvmStatic
    fun s(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter as Any?.(Int) -> Unit)
    }

    @JvmStatic
    fun x(first: String?, second: String?): String = first + second

    @JvmStatic
    fun j(first: String?, second: String?): String = first + second

    @JvmStatic
    fun h(value: Int, prefix: String?, suffix: String?): String = prefix + value + suffix

    @JvmStatic
    fun i(first: String?, second: Int, third: String?, fourth: Int, fifth: String?): String = first + second + third + fourth + fifth
}
