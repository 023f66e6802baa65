package app.delivery2

import com.google.gson.JsonElement
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import sk.telmevex.deliverytracker.ui.deliverydetail.DeliveryDetailViewModel

/**
 * Loads one page of the delivery's server versions (newest first) into the detail state: the
 * versions before [before], or the newest ones when it is null. [append] adds the page after the
 * versions already shown. Revisions count up from 1, so older versions remain while the last one
 * loaded is above 1.
 */
class LoadVersionsCoroutine(
    val viewModel: DeliveryDetailViewModel,
    val serverId: Long,
    val before: Long?,
    val append: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val state = viewModel.mutableUiState
        try {
            val response = viewModel.remoteClient!!.getDeliveryVersions(serverId, before)
            if (!response.isSuccessful) {
                error("Server versions could not be loaded (${response.code()}).")
            }
            val page = response.body()?.asJsonObject?.getAsJsonArray("data").orEmpty().map { element ->
                val version = element.asJsonObject
                ReportVersion(
                    revision = version.get("revision").asLong,
                    changedAt = version.text("changed_at").orEmpty(),
                    userId = version.text("user_id"),
                    deviceId = version.text("device_id"),
                )
            }
            state.value = state.value.copy(
                versions = if (append) state.value.versions + page else page,
                isLoadingVersions = false,
                versionsError = null,
                hasMoreVersions = (page.lastOrNull()?.revision ?: 1L) > 1L,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            state.value = state.value.copy(isLoadingVersions = false, versionsError = e.message ?: "Server versions could not be loaded.")
        }
    }

    private fun com.google.gson.JsonObject.text(name: String): String? =
        get(name)?.takeUnless(JsonElement::isJsonNull)?.asString

    private fun com.google.gson.JsonArray?.orEmpty(): List<JsonElement> = this?.toList() ?: emptyList()
}
