package H1

/**
 * The part of Media3's ExtractorInput the EBML readers use (Media3 is not on the class path):
 * c is readFully(target, offset, length, allowEndOfInput), false when the input ended first.
 */
interface k_2 {
    fun c(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean
}
