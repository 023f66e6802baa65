package app.request

/**
 * An immutable tag map keyed by type.
 */
data class Tags(val tags: Map<Class<*>, Any>) {

    companion object {
        /**
         * A shared instance for requests that carry no tags.
         */
        val EMPTY = Tags(emptyMap())
    }
}
