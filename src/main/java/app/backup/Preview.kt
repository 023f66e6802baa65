/*
 * Summarizes an archive's counts, size, owner, conflicts and legacy status before a restore.
 */
package app.backup

data class Preview(
    val deliveries: Int,
    val attachments: Int,
    val missingFiles: Int,
    val files: Int,
    val bytes: Long,
    val sourceOwner: Long?,
    val conflicts: List<String>,
    val legacy: Boolean,
)
