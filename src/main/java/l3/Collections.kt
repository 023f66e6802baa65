package l3

/** kotlin.collections.CollectionsKt members called under shortened names. */
object m_2 {
    /** toMutableList */
    @JvmStatic
    fun <T> A0(elements: Iterable<T>): MutableList<T> = elements.toMutableList()

    /** distinct */
    @JvmStatic
    fun <T> f0(elements: Iterable<T>): List<T> = elements.distinct()

    /** lastOrNull */
    @JvmStatic
    fun <T> p0(list: List<T>): T? = list.lastOrNull()

    /** plus(Collection, Iterable) */
    @JvmStatic
    fun <T> r0(elements: Collection<T>, other: Iterable<T>): List<T> = elements + other

    /** plus(Collection, element) */
    @JvmStatic
    fun <T> s0(elements: Collection<T>, element: T): List<T> = elements + element

    /** sorted, by natural order */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> u0(elements: Iterable<T>): List<T> = (elements as Iterable<Comparable<Any>>).sorted() as List<T>

    /** take */
    @JvmStatic
    fun <T> w0(elements: Iterable<T>, n: Int): List<T> = elements.take(n)
}

/** kotlin.collections.CollectionsKt (listOf, throwCountOverflow). */
object n_2 {
    /** listOf(a, b) */
    @JvmStatic
    fun <T> R(first: T, second: T): List<T> = listOf(first, second)

    /** throwCountOverflow */
    @JvmStatic
    fun U(): Nothing = throw ArithmeticException("Count overflow has happened.")
}

/** kotlin.collections.CollectionsKt (collectionSizeOrDefault with the default 10). */
object o_2 {
    @JvmStatic
    fun W(elements: Iterable<*>): Int = if (elements is Collection<*>) elements.size else 10
}
