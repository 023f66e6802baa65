/*
 * Turns a number's low byte into two lowercase hex digits.
 */
package app.session

class ByteToHex : (Any?) -> String {
    override fun invoke(byte: Any?): String =
        "%02x".format((byte as Number).toByte())

    companion object {
        val HEX_FORMATTER = ByteToHex()
    }
}
