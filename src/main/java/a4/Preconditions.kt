package a4

import com.google.common.base.Preconditions

/** Guava Preconditions and kotlin.ExceptionsKt members called under shortened names. */
object c_2 {
    /** Preconditions.checkElementIndex */
    @JvmStatic
    fun B(index: Int, size: Int): Int = Preconditions.checkElementIndex(index, size)

    /** Preconditions.checkPositionIndexes */
    @JvmStatic
    fun F(start: Int, end: Int, size: Int) = Preconditions.checkPositionIndexes(start, end, size)

    /** addSuppressed */
    @JvmStatic
    fun y(exception: Throwable, suppressed: Throwable) = exception.addSuppressed(suppressed)
}
