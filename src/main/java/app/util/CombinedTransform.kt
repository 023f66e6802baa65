package app.util

// Two chained transformations combined into one; folding visits the first, then the second
class CombinedTransform(
    val first: Transform,  // applied first
    val second: Transform, // applied second, operates on output of first
) : Transform {
    /**
     * The first's fold result seeds the second, so the operation sees first's queries before
     * second's.
     */
    override fun <R> transform(initial: R, operation: (R, Query) -> R): R =
        second.transform(first.transform(initial, operation), operation)

    /**
     * True only when both halves match; second is not consulted once first fails.
     */
    override fun matches(predicate: (Query) -> Boolean): Boolean =
        first.matches(predicate) && second.matches(predicate)

    override fun equals(other: Any?): Boolean {
        if (other is CombinedTransform) {
            return first == other.first && second == other.second
        }
        return false
    }

    /**
     * Order-sensitive, so swapping first and second usually changes the hash.
     */
    override fun hashCode(): Int = second.hashCode() * 31 + first.hashCode()

    override fun toString(): String =
        "[" + transform("", ChainJoiner) + "]"
}
