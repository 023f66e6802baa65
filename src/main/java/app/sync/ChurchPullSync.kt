/*
 * Merges the server's church list into the local church table. The body may be a bare array or an
 * object with a "data" or "churches" array. Each element becomes a ChurchEntity, its id is
 * remapped through the stored id map, and churches with pending local updates or linked deliveries
 * are skipped.
 */
package app.sync

import app.idmap.mappedIds
import com.google.gson.JsonElement
import retrofit2.Response
import sk.telmevex.deliverytracker.data.local.entity.ChurchEntity

suspend fun ChurchRepository.ChurchPullSync(response: Response<JsonElement?>) {
    val idMap = mappedIds(database, "church")
    val pending = database.outboxDao().pending()
    // An id is protected if an outbox key like "church-update-42" yields 42, or if a delivery from
    // getRecent(10_000) references it.
    val protectedIds = pending.filter { it.kind == "church_update" }.mapNotNull { it.key.removePrefix("church-update-").toLongOrNull() }.toSet() +
        database.deliveryDao().getRecent(10_000).mapNotNull { it.churchId }
    val body = response.body()
    val churches = when {
        body == null || body.isJsonNull -> null
        body.isJsonArray -> body.asJsonArray
        body.isJsonObject && body.asJsonObject.has("data") && body.asJsonObject["data"].isJsonArray -> body.asJsonObject["data"].asJsonArray
        body.isJsonObject && body.asJsonObject.has("churches") && body.asJsonObject["churches"].isJsonArray -> body.asJsonObject["churches"].asJsonArray
        else -> null
    }?.mapNotNull { element ->
        if (element == null || element.isJsonNull || !element.isJsonObject) return@mapNotNull null
        val obj = element.asJsonObject
        // Ids may be numbers or numeric strings: "7" becomes 7, while "abc" or a non-primitive
        // value yields null and drops the element.
        val id = obj.get("id")?.takeIf { !it.isJsonNull }?.let { value ->
            try {
                when {
                    value.asJsonPrimitive.isNumber -> value.asLong
                    else -> value.asString.toLongOrNull()
                }
            } catch (e: Exception) {
                null
            }
        } ?: return@mapNotNull null
        ChurchRepository.run {
            val name = obj.getStringOrEmpty("name").trim()
            if (name.isBlank()) return@mapNotNull null
            // The member count falls back from "members_number" to "membersNumber".
            ChurchEntity(id, name, obj.getStringOrEmpty("city"), obj.getStringOrEmpty("country"), obj.getStringOrEmpty("district"), obj.getIntOrNull("members_number") ?: obj.getIntOrNull("membersNumber"))
        }
    } ?: emptyList()

    // Remapping happens before filtering, so protectedIds is checked against the mapped ids.
    val protectedChurches = churches.map { church -> church.copy(id = idMap[church.id] ?: church.id) }
        .filter { church -> church.id !in protectedIds }
    if (protectedChurches.isNotEmpty()) churchDao.insertAll(protectedChurches)
}
