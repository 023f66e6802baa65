package sk.telmevex.deliverytracker.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.onboarding.ui.ApiKeyAction
import app.onboarding.ui.OnboardingUiState
import preferences.DevicePreferences
import preferences.SessionRepository
import repository.OnboardingRepository
import java.util.regex.Pattern

class OnboardingViewModel(
    private val onboardingRepository: OnboardingRepository,
    private val devicePreferences: DevicePreferences,
    private val sessions: SessionRepository
) : ViewModel() {
    /**
     * Starts on page 0 with HAVE_KEY until the saved step loads.
     */
    private val uiStateFlow = MutableStateFlow(
        OnboardingUiState(
            false,
            "",
            "",
            0,
            ApiKeyAction.HAVE_KEY,
            "",
            false,
            null,
            "",
            "",
            "",
            "",
            "",
            ""
        )
    )
    val uiState: StateFlow<OnboardingUiState> = uiStateFlow.asStateFlow()
    private val messagesFlow = MutableSharedFlow<String>()
    val messages: SharedFlow<String> = messagesFlow.asSharedFlow()

    init {
        viewModelScope.launch {
            // If the user moves back before this load finishes, the saved step overwrites that
            // move.
            val page = onboardingRepository.savedStep()
            uiStateFlow.value = uiStateFlow.value.copy(currentPage = page)
        }
    }

    fun goToPreviousStep() {
        val current = uiStateFlow.value
        // The page never goes below 0.
        if (current.currentPage > 0) uiStateFlow.value = current.copy(currentPage = current.currentPage - 1)
    }

    companion object {
        /**
         * Local part may use letters, digits, + _ . -, and the domain letters, digits, dots and
         * hyphens; a domain without a dot still matches.
         */
        private val EMAIL_PATTERN: Pattern = Pattern.compile("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$")
    }
}
