package app.util

// Joins two transformation descriptions with a comma separator
// Handles the case when the base description is empty
object ChainJoiner : (String, Query) -> String {
    override fun invoke(base: String, transform: Query): String {
        // Example: "" and q give "q"; "a" and q give "a, q".
        return if (base.isEmpty()) transform.toString() else "$base, $transform"
    }
}
