/*
 * Formats a byte as two lowercase hex digits, so -1 becomes ff.
 */
package app.transfer

object HexByteFormatter : (Byte) -> CharSequence {
    override fun invoke(byte: Byte): CharSequence {
        val value = java.lang.String.format("%02x", byte)
        return value
    }
}
