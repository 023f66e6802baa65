/*
 * Compares Comparable values in ascending order when built with 0 and in descending order for any
 * other value, with a shared instance for each direction.
 */
package util.order

class ComparableOrder(private val order: Int) : Comparator<Comparable<Any?>> {

    override fun compare(
        a: Comparable<Any?>,
        b: Comparable<Any?>
    ): Int {
        // For example, comparing 1 with 2 gives a negative result under ASCENDING and a positive
        // one under DESCENDING.
        return when(order) {
            0 -> a.compareTo(b)
            else -> b.compareTo(a)
        }
    }

    /**
     * Returns the shared instance for the opposite direction instead of wrapping this comparator.
     */
    override fun reversed(): Comparator<Comparable<Any?>> {
        return when(order) {
            0 -> DESCENDING
            else -> ASCENDING
        }
    }

     companion object {
        val ASCENDING = ComparableOrder(0)
        val DESCENDING = ComparableOrder(1)
    }
}
