/*
 * Wraps a name-to-value map so it can be iterated as pairs, with equality, hash and text all taken
 * from the map.
 */
package app.request

/**
 * Parameters keyed by name.
 */
class Parameters(
    val entries: Map<String, Any?>,
) : Iterable<Pair<String, Any?>> {

    /**
     * Copies the entries into a new list on each call, so one iteration is not affected by later
     * changes to the map.
     */
    override fun iterator(): Iterator<Pair<String, Any?>> {
        // Each entry is yielded as a name-value pair.
        return entries.map { (key, value) ->
            key to value
        }.iterator()
    }

    override fun toString(): String {
        return "Parameters(entries=$entries)"
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is Parameters && entries == other.entries)
    }

    override fun hashCode(): Int {
        return entries.hashCode()
    }

    companion object {
        val EMPTY = Parameters(emptyMap())
    }

}
