/*
 * A ProfileResult outcome with a message for a rejected key, which toString labels InvalidKey.
 */
package app.model

data class InvalidKeyResult(val message: String) : ProfileResult {
    override fun toString(): String = "InvalidKey(message=$message)"
}
