package m1

import android.view.animation.Interpolator
import androidx.interpolator.view.animation.FastOutLinearInInterpolator

/** androidx.interpolator's FastOutLinearInInterpolator; c stands for its lookup table. */
class a_2(table: Interpolator) : Interpolator by table {
    companion object {
        @JvmField
        val c: Interpolator = FastOutLinearInInterpolator()
    }
}
