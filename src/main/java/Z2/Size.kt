package Z2

import coil.size.Dimension

/** coil.size.Dimension.Undefined. */
object b_2 {
    @JvmField
    val i: Dimension = Dimension.Undefined
}

/** coil.size.SizeResolver for the Size copy in app.display (app.display.PixelSize); d is size(). */
interface h_2 {
    suspend fun d(): Any
}
