package Z2

/** coil.size.SizeResolver for the Size copy in app.display (app.display.PixelSize); d is size(). */
interface h_2 {
    suspend fun d(): Any
}
