/*
 * Turns one map entry into key=value for SelectionUpdater's joinToString, with one constant for
 * each SelectionUpdater branch, and all four give the same text. For example, the entry a.b to
 * proposed becomes a.b=proposed, and a null key or value is written as null.
 */
package app.syncstatus

import kotlin.jvm.internal.Lambda

/** Formats a selection entry as `key=value`. */
class EntryToString(arity: Int, @JvmField val index: Int) : Lambda<String>(arity), (Map.Entry<*, *>) -> String {

    override fun invoke(entry: Map.Entry<*, *>): String =
        when (index) {
            0 -> "${entry.key}=${entry.value}"
            1 -> "${entry.key}=${entry.value}"
            2 -> "${entry.key}=${entry.value}"
            else -> "${entry.key}=${entry.value}"
        }

    companion object {
        @JvmField
        val CURRENT_PRIMARY = EntryToString(1, 0)

        @JvmField
        val CURRENT_SECONDARY = EntryToString(1, 1)

        @JvmField
        val PROPOSED_PRIMARY = EntryToString(1, 2)

        @JvmField
        val PROPOSED_SECONDARY = EntryToString(1, 3)
    }
}
