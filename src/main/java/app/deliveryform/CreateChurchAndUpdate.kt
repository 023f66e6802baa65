/*
 * Creates a church through the repository and, on success, merges it into the loaded list and
 * selects it in the form state, filling the location fields and member count. The
 * createChurchLoading and createChurchError fields in state follow the request, and a null result
 * leaves the list and selection untouched.
 */
package app.deliveryform

import app.model.ChurchCreateRequest
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

internal suspend fun createChurchAndUpdate(
    viewModel: DeliveryFormViewModel,
    name: String,
    country: String,
    district: String,
    city: String,
    membersNumber: Int?,
) {
    val state = viewModel.state
    // createChurchLoading stays true until one of the branches below clears it.
    state.value = state.value.copy(
        createChurchLoading = true,
        createChurchError = "",
    )
    val created = viewModel.churchRepository.createChurch(
        ChurchCreateRequest(name, country, district, city, membersNumber)
    )

    if (created == null) {
        state.value = state.value.copy(
            createChurchLoading = false,
            createChurchError = "Failed to create church",
        )
        return
    }

    // distinctBy keeps the first entry per id, so an already loaded church with the same id wins
    // over the returned one before sorting by name.
    val mergedChurches = (state.value.churches + created)
        .distinctBy { it.id }
        .sortedBy { it.name }

    state.value = state.value.copy(
        churches = mergedChurches,
        churchName = created.name,
        churchQuery = created.name,
        selectedChurchId = created.id,
        manualCountry = created.country.ifBlank { country },
        manualCounty = created.district.ifBlank { district },
        manualCity = created.city.ifBlank { city },
        churchMembersCount = (created.membersNumber ?: membersNumber)?.toString().orEmpty(),
        filteredChurches = viewModel.searchChurches(mergedChurches, created.name),
        createChurchLoading = false,
        createChurchError = "",
    )
    viewModel.resetPending()
}
