package app.io

import app.transfer.HexByteFormatter
import java.io.File
import java.security.MessageDigest

/** SHA-256 of the file's bytes as 64 lowercase hex characters, read in 64 KiB blocks. */
fun File.sha256(): String {
    val digest = MessageDigest.getInstance("SHA-256")
    inputStream().use { input ->
        val buffer = ByteArray(64 * 1024)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            digest.update(buffer, 0, read)
        }
    }
    return digest.digest().joinToString("", transform = HexByteFormatter)
}
