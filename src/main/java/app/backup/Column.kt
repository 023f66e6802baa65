/*
 * Describes one table column by name, declared type and primary-key position.
 */
package app.backup

internal data class Column(
    val name: String,
    val type: String,
    val primary: Int,
)
