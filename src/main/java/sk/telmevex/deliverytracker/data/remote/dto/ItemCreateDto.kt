/*
 * Wraps an item creation payload as a single field named item.
 */
package sk.telmevex.deliverytracker.data.remote.dto

data class ItemCreateDto(
    val item: ItemCreatePayload
)
