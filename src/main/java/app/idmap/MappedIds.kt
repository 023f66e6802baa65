package app.idmap

import sk.telmevex.deliverytracker.data.local.DeliveryDatabase

/**
 * Server ids of records created on this phone, read from the "<type>-remote-<local id>" metadata
 * entries that sync writes once the server has created a record: server id -> local id.
 */
suspend fun mappedIds(database: DeliveryDatabase, type: String): Map<Long, Long> {
    val prefix = "$type-remote-"
    return database.outboxDao().metadataMatching("$prefix%").mapNotNull { entry ->
        val key = entry.key
        val localId = key.removePrefix(prefix).toLongOrNull() ?: return@mapNotNull null
        val remoteId = entry.value.toLongOrNull() ?: return@mapNotNull null
        remoteId to localId
    }.toMap()
}

/** The server id recorded for a local id, or the id itself when none is recorded. */
suspend fun resolveMappedId(database: DeliveryDatabase, type: String, id: Long): Long {
    val key = "$type-remote-$id"
    return database.outboxDao().metadata(key)?.toLongOrNull() ?: id
}
