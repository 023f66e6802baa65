/*
 * An ApiResult error with a message and an optional exception, both printed by toString.
 */
package app.model

data class ErrorWithCause(
    val message: String,
    val cause: Exception? = null
) : ApiResult() {
    override fun toString(): String = "Error(message=$message, cause=$cause)"
}
