package E3

/** kotlin.text.StringsKt members called under shortened names. */
object m_2 {
    /** isBlank; the callers pass nullable values, and null counts as blank */
    @JvmStatic
    fun a0(text: CharSequence?): Boolean = text.isNullOrBlank()

    /** replace(oldChar, newChar) */
    @JvmStatic
    fun d0(text: String, oldChar: Char, newChar: Char): String = text.replace(oldChar, newChar)

    /** startsWith(prefix, ignoreCase) */
    @JvmStatic
    fun f0(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}

/** kotlin.text.StringsKt members called under shortened names. */
object e_2 {
    /** substringAfter(delimiter, missingDelimiterValue) */
    @JvmStatic
    fun B0(text: String, delimiter: String, missingDelimiterValue: String): String =
        text.substringAfter(delimiter, missingDelimiterValue)

    /** trim */
    @JvmStatic
    fun I0(text: CharSequence?): CharSequence = text!!.trim()

    /** contains(other, ignoreCase) */
    @JvmStatic
    fun i0(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    /** indexOfAny(chars, startIndex, ignoreCase) */
    @JvmStatic
    fun p0(text: CharSequence, chars: CharArray, startIndex: Int, ignoreCase: Boolean): Int =
        text.indexOfAny(chars, startIndex, ignoreCase)

    /** split(delimiters) */
    @JvmStatic
    fun y0(text: CharSequence, delimiters: CharArray): List<String> = text.split(*delimiters)
}
