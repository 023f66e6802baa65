package u3

import java.io.File

/** kotlin.io.FilesKt members called under shortened names. */
object h_2 {
    /** deleteRecursively */
    @JvmStatic
    fun q(file: File): Boolean = file.deleteRecursively()
}

/** kotlin.io.FileWalkDirection, as an enum Java can name. */
enum class g_2(@JvmField val direction: FileWalkDirection) {
    TOP_DOWN(FileWalkDirection.TOP_DOWN),
}
