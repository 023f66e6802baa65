/*
 * Writes a zip backup of the delivery database. Every row of a fixed table list is dumped into a
 * JSON manifest tagged with schema and format numbers and an optional source user. Local media
 * paths are gathered from two path columns and from media-transfer outbox metadata. Files that
 * exist get an indexed archive name with size and SHA-256 in file_map. The manifest is written
 * first as field-data.json, then each file in the same index order, so the file_map names match
 * the zip entry names.
 */
package app.backup

import android.database.Cursor
import app.io.sha256
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase

internal class BackupExporter(
    private val database: DeliveryDatabase,
    private val output: OutputStream,
    private val sourceUserId: Long?,
) {
    suspend fun export() {
        val root = JsonObject().apply {
            addProperty("schema_version", 12)
            addProperty("archive_format", 2)
            sourceUserId?.let { addProperty("source_user_id", it) }
        }
        // A linked set drops duplicate paths and keeps first-seen order, which fixes each file's
        // index.
        val localFiles = linkedSetOf<String>()
        listOf(
            "deliveries",
            "delivery_items",
            "attachments",
            "audio_answers",
            "churches",
            "church_leaders",
            "equipment_items",
            "delivery_item_quantities_cache",
            "pending_operations",
            "sync_metadata",
        ).forEach { table ->
            val rows = JsonArray()
            database.openHelper.writableDatabase.query("SELECT * FROM $table").use { cursor ->
                while (cursor.moveToNext()) {
                    rows.add(JsonObject().apply {
                        // Blob and string columns both fall to the else branch and are read with
                        // getString.
                        cursor.columnNames.forEachIndexed { index, name ->
                            when (cursor.getType(index)) {
                                Cursor.FIELD_TYPE_NULL -> add(name, JsonNull.INSTANCE)
                                Cursor.FIELD_TYPE_INTEGER -> addProperty(name, cursor.getLong(index))
                                Cursor.FIELD_TYPE_FLOAT -> addProperty(name, cursor.getDouble(index))
                                else -> addProperty(name, cursor.getString(index))
                            }
                            // Remote URLs are not bundled into the archive
                            if (name == "localPath" || name == "notesAudioLocalPath") {
                                // Any value starting with "http", including https, is excluded.
                                // Null values are skipped.
                                cursor.getString(index)?.takeUnless { it.isHttpUrl() }?.let(localFiles::add)
                            }
                        }
                    })
                }
            }
            root.add(table, rows)
        }
        // Only non-null uploadPath values from media-transfer records are collected.
        database.outboxDao().metadataMatching("media-transfer-%").forEach { record ->
            record.value.asJsonObject().get("uploadPath")?.takeIf { !it.isJsonNull }?.asString?.let(localFiles::add)
        }
        // Missing paths are dropped before indices are assigned, so indices stay contiguous. If
        // the second of three paths is missing, the others become media/0-… and media/1-….
        val availableFiles = localFiles.filter { File(it).isFile }
        root.add("file_map", JsonArray().apply {
            availableFiles.forEachIndexed { index, path ->
                add(JsonObject().apply {
                    addProperty("local_path", path)
                    // The index prefix keeps names unique: /a/photo.jpg and /b/photo.jpg become
                    // media/0-photo.jpg and media/1-photo.jpg.
                    addProperty("archive_path", "media/$index-${File(path).name}")
                    addProperty("byte_size", File(path).length())
                    addProperty("sha256", File(path).sha256())
                })
            }
        })
        // Closing the ZipOutputStream through use also closes the supplied output stream.
        ZipOutputStream(output).use { zip ->
            zip.putNextEntry(ZipEntry("field-data.json"))
            zip.write(root.toString().toByteArray(Charsets.UTF_8))
            zip.closeEntry()
            availableFiles.forEachIndexed { index, path ->
                zip.putNextEntry(ZipEntry("media/$index-${File(path).name}"))
                File(path).inputStream().use { input -> input.copyTo(zip) }
                zip.closeEntry()
            }
        }
    }

    /**
     * A null receiver yields false.
     */
    private fun String?.isHttpUrl(): Boolean {
        return this?.startsWith("http") == true
    }

    /**
     * Parsing throws if the text is not a JSON object.
     */
    private fun String.asJsonObject() = JsonParser.parseString(this).asJsonObject
}
