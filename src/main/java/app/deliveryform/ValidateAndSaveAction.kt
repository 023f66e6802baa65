/*
 * Checks the create-church input and either writes one error into the view model's state or starts
 * createChurchAndUpdate in viewModelScope with the trimmed values.
 */
package app.deliveryform

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

internal class ValidateAndSaveAction(private val receiver: DeliveryFormViewModel) {
    operator fun invoke(name: String, country: String, county: String, city: String, membersRaw: String) {
        val trimmedName = name.trim()
        val trimmedCounty = county.trim()
        val trimmedCountry = country.trim()
        val trimmedCity = city.trim()
        // Non-digits are dropped, so "1,200" becomes 1200; empty or Int-overflowing input gives
        // null.
        val digitsOnly = membersRaw.filter { it.isDigit() }
        val membersInt = digitsOnly.toIntOrNull()
        val state = receiver.state
        when {
            // Order decides which single error shows: name, then country, then county; city may be
            // blank.
            trimmedName.isBlank() -> state.value = state.value.copy(createChurchError = "Church Name is required")
            trimmedCountry.isBlank() -> state.value = state.value.copy(createChurchError = "Country is required")
            trimmedCounty.isBlank() -> state.value = state.value.copy(createChurchError = "County is required")
            else -> {
                val vm = receiver
                // invoke returns at once; the save runs in viewModelScope.
                vm.viewModelScope.launch {
                    createChurchAndUpdate(vm, trimmedName, trimmedCountry, trimmedCounty, trimmedCity, membersInt)
                }
            }
        }
    }
}
