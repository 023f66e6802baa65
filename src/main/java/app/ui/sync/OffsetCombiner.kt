package app.ui.sync

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.unit.IntSize

// Same animation spec for every pair of initial and target sizes.
class OffsetCombiner(arity: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    /**
     * Both sizes are ignored. Every call builds the spec from B2.G_2.c(1, 1).
     */
    override operator fun invoke(initialSize: Any?, targetSize: Any?): Any? {
        val threshold = B2.G_2.c(1, 1)
        return o.d_2.m(1, IntSize(threshold))
    }

    companion object {
        @JvmField
        val instance = OffsetCombiner(2)
    }
}
