/*
 * Converts an untyped value through a single map call. Each companion mapper casts its input, so a
 * value of any other type throws ClassCastException.
 */
package app.sync

import com.google.gson.JsonElement
import java.io.File

fun interface ElementMapper {
    fun map(value: Any): Any?

    companion object {
        val ignoredPlaceholder = ElementMapper { (it as JsonElement).asString }
        val isFileMapper = ElementMapper { (it as File).isFile }
        val fileOrStringMapper = ElementMapper { (it as JsonElement).asString }
    }
}
