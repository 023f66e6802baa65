package app.deliveryform

import app.model.ChurchCreateRequest
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

internal suspend fun createChurchAndUpdate(
    viewModel: DeliveryFormViewModel,
    name: String,
    address: String,
    town: String,
    postalCode: String,
    churchIdValue: Int?,
) {
    val state = viewModel.state
    // isCreatingChurch stays true until one of the branches below clears it.
    state.value = state.value.copy(
        isCreatingChurch = true,
        churchSearchError = "",
    )
    val created = viewModel.churchRepository.create(
        ChurchCreateRequest(name, address, town, postalCode, churchIdValue)
    )

    // The entered fields are left as they were, so the user can retry.
    if (created == null) {
        state.value = state.value.copy(
            isCreatingChurch = false,
            churchSearchError = "Failed to create church",
        )
        return
    }

    // distinctBy keeps the first entry per id, so an existing church with the same id wins over
    // the created one.
    val mergedChurches = (state.value.churches + created)
        .distinctBy { it.id }
        .sortedBy { it.name }

    state.value = state.value.copy(
        churches = mergedChurches,
        church = created.name,
        churchQuery = created.name,
        churchId = created.id,
        churchPostalCode = created.postalCode.ifBlank { postalCode },
        churchTown = created.town.ifBlank { town },
        churchAddress = created.address.ifBlank { address },
        churchNumber = (created.churchNumber ?: churchIdValue)?.toString().orEmpty(),
        suggestedChurches = DeliveryFormViewModel.searchChurches(mergedChurches, created.name),
        isCreatingChurch = false,
        churchSearchError = "",
        churchFormStep = NewChurchFormStep.MANUAL,
        newChurchName = "",
    )
    viewModel.resetPending()
}
