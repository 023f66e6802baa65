/*
 * Formats columns as backtick-quoted names, placeholders and assignments, and numbers as two-digit
 * lowercase hex bytes.
 */
package app.backup

internal val Column.quotedName: String
    get() = "`$name`"

internal val Column.placeholder: String
    get() = "?"

internal val Column.assignmentPlaceholder: String
    get() = "`$name` = ?"

internal val Number.hexByte: String
    get() = "%02x".format(toByte())

internal val Number.hexByteTwo: String
    get() = "%02x".format(toByte())

internal val Number.hexByteThree: String
    get() = "%02x".format(toByte())
