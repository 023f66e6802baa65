package app.util

// Predicate that rejects ForwardingQuery instances
object NotInstanceOfPredicate : (Query) -> Boolean {
    /**
     * False only for ForwardingQuery instances; every other query passes.
     */
    override fun invoke(value: Query): Boolean = value !is ForwardingQuery
}
