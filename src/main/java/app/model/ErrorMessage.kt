/*
 * A ProfileResult outcome that holds error text, which toString prints as Error.
 */
package app.model

data class ErrorMessage(val message: String) : ProfileResult {
    override fun toString(): String = "Error(message=$message)"
}
