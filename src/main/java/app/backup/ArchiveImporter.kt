package app.backup

import android.content.Context
import android.os.StatFs
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream
import java.security.DigestInputStream
import java.security.MessageDigest
import java.util.UUID
import java.util.zip.ZipInputStream

class ArchiveImporter(private val context: Context) {
    suspend fun unpackArchive(input: InputStream): BackupArchive = withContext(Dispatchers.IO) {
        val scratch = File(context.cacheDir, "recovery-${UUID.randomUUID()}")
        scratch.mkdirs()
        try {
            val temporaryArchive = File(scratch, "archive.zip")
            val digest = MessageDigest.getInstance("SHA-256")
            DigestInputStream(input, digest).use { observed ->
                temporaryArchive.outputStream().use {
                    // Keep 50 MB of free space on the device
                    observed.copyWithLimit(it, StatFs(scratch.path).availableBytes - 50L * 1024 * 1024)
                }
            }
            // Lowercase hex with two digits per byte gives 64 characters for SHA-256.
            val archiveSha256 = digest.digest().joinToString("") { "%02x".format(it) }
            val entries = File(scratch, "entries").apply { mkdirs() };val names = linkedSetOf<String>()
            val freeBytes = StatFs(scratch.path).availableBytes - 50L * 1024 * 1024;var remainingBytes = freeBytes
            ZipInputStream(temporaryArchive.inputStream()).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    // Directories and repeated names are rejected, and the archive is capped at
                    // 50,001 entries in total.
                    require(!entry.isDirectory && names.add(entry.name) && names.size <= 50_001) { "Invalid or repeated archive entry" }
                    require(entry.name == "field-data.json" || entry.name.startsWith("media/")) { "Unexpected archive content" }
                    val output = File(entries, entry.name)
                    // canonicalPath resolves "..", so "media/../../x" fails, and the trailing
                    // separator keeps a sibling such as "entries2" from matching.
                    require(output.canonicalPath.startsWith(entries.canonicalPath + File.separator)) { "Unsafe archive path" }
                    output.parentFile?.mkdirs()
                    // field-data.json is also capped at 32 MB (33,554,432 bytes), since it is
                    // later read whole with readText.
                    val maximum = if (entry.name == "field-data.json") minOf(32L * 1024 * 1024, remainingBytes) else remainingBytes
                    // All entries draw from one budget: free space less 50 MB, reduced by the byte
                    // count each copy returns.
                    output.outputStream().use { remainingBytes -= zip.copyWithLimit(it, maximum) }
                    zip.closeEntry()
                }
            }
            temporaryArchive.delete()
            val data = JsonParser.parseString(File(entries, "field-data.json").readText()).asJsonObject
            // A missing schema_version gives null, which is not in the set, so the archive is
            // rejected.
            require(data.get("schema_version")?.asInt in setOf(11, 12)) { "This recovery archive uses an unsupported database version" }
            val mapping = data.getAsJsonArray("file_map") ?: error("Archive has no file map")
            val declaredFiles = buildSet {
                add("field-data.json")
                val original = mutableSetOf<String>()
                mapping.forEach { item ->
                    val mediaFile = item.asJsonObject
                    require(original.add(mediaFile.get("local_path").asString)) { "Repeated original file path" }
                    val archivePath = mediaFile.get("archive_path").asString
                    require(archivePath.startsWith("media/")) { "Invalid media file path" }
                    require(add(archivePath) && archivePath in names) { "Missing or repeated media file" }
                    val imported = File(entries, archivePath)
                    // byte_size and sha256 are optional, and each is checked only when present.
                    mediaFile.get("byte_size")?.let { require(it.asLong == imported.length()) { "File length does not match archive manifest" } }
                    mediaFile.get("sha256")?.let { require(it.asString == File(entries, archivePath).hashFile()) { "File checksum does not match archive manifest" } }
                }
            }
            // With the per-item archive_path check, every unpacked file is listed exactly once and
            // every listed file exists.
            require(names == declaredFiles) { "Archive contains unlisted files" }
            val sourceUser = data.get("source_user_id")?.takeUnless { it.isJsonNull }?.asLong
            val mappedPaths = mapping.map { it.asJsonObject.get("local_path").asString }.toSet()
            val missingFiles = collectLocalMediaPaths(data).count { it !in mappedPaths }
            val installationTimestamps = data.validateArchiveRows(archiveSha256)
            BackupArchive(
                scratch,
                data,
                archiveSha256,
                Preview(
                    data.getAsJsonArray("deliveries").size(),
                    data.getAsJsonArray("attachments").size(),
                    missingFiles,
                    mapping.size(),
                    mapping.sumOf { File(entries, it.asJsonObject.get("archive_path").asString).length() },
                    sourceUser,
                    installationTimestamps,
                    sourceUser == null,
                ),
            )
        } catch (failure: Exception) {
            // Only failures remove scratch; on success it stays alive inside the returned
            // BackupArchive.
            scratch.deleteRecursively()
            throw failure
        }
    }
}
