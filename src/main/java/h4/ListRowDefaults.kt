package h4

import androidx.compose.runtime.Composer

/** The default supporting (a) and trailing (b) content of LabeledFieldRow: both show nothing. */
object c_2 {
    @JvmField
    val a = Q.a_2(-1019427361, { _: Composer, _: Int -> }, false)

    @JvmField
    val b = Q.a_2(-1486245642, { _: Composer, _: Int -> }, false)
}
