/*
 * Width and height pair; ZERO leaves both sides undefined instead of zero pixels.
 */
package app.display

import y3.a_2
import coil.size.Dimension

data class PixelSize(val width: a_2, val height: a_2) {

    override fun toString(): String = "Size(width=$width, height=$height)"

    companion object {
        val ZERO = PixelSize(Dimension.Undefined, Dimension.Undefined)
    }
}
