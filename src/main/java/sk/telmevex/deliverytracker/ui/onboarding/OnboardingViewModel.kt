/*
 * Holds the onboarding screen state in mutableUiState: page navigation, the API key field and its
 * verification, and the session data applied by onStoreChanged. init restores the saved page and
 * starts OnboardingInitCollector with this view model. verifyApiKey asks the session manager to
 * log in with the entered key and records the profile or the error. complete emits
 * OnboardingComplete on stepIndexFlow once checkCanResume passes. Every update replaces the whole
 * state with a copy of the current value.
 */
package sk.telmevex.deliverytracker.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.model.ErrorMessage
import app.model.InvalidKeyResult
import app.model.SuccessResult
import app.onboarding.ui.ApiKeyAction
import app.onboarding.ui.OnboardingInitCollector
import app.onboarding.ui.OnboardingUiState
import app.session.FieldSession
import app.session.SessionPreferences as DevicePreferences
import app.session.SessionManager as SessionRepository
import app.model.SessionDataStore as OnboardingRepository
import java.util.regex.Pattern
import onboarding.OnboardingComplete

class OnboardingViewModel(
    private val onboardingRepository: OnboardingRepository,
    val devicePreferences: DevicePreferences,
    private val sessions: SessionRepository
) : ViewModel() {
    val mutableUiState = MutableStateFlow(
        OnboardingUiState(
            false,
            "",
            "",
            0,
            2,
            ApiKeyAction.HAVE_KEY,
            "",
            false,
            null,
            "",
            "",
            "",
            "",
            false,
            "",
            ""
        )
    )
    val uiState: StateFlow<OnboardingUiState> = mutableUiState.asStateFlow()
    /**
     * Neither shared flow replays, so a value emitted while nothing is collecting is lost.
     */
    private val messagesFlow = MutableSharedFlow<String>()
    val messages: SharedFlow<String> = messagesFlow.asSharedFlow()
    private val completeFlow = MutableSharedFlow<OnboardingComplete>()
    /**
     * Emits [OnboardingComplete] when the user may continue to the deliveries.
     */
    val stepIndexFlow: SharedFlow<OnboardingComplete> = completeFlow.asSharedFlow()

    init {
        viewModelScope.launch {
            val page = onboardingRepository.savedStep()
            // This runs asynchronously, so a page change made before savedStep returns is
            // overwritten by the saved page.
            mutableUiState.value = mutableUiState.value.copy(currentPage = page)
        }
        viewModelScope.launch { OnboardingInitCollector(this@OnboardingViewModel)() }
    }

    /**
     * Applies a stored session: the remembered user, offline access and the blocked reason.
     */
    suspend fun onStoreChanged(state: FieldSession) {
        // Keep an API key already entered, otherwise fall back to the stored one.
        val enteredKey = mutableUiState.value.apiKey
        val apiKey = if (!enteredKey.isBlank()) enteredKey else devicePreferences.authToken.first() ?: ""

        // A resumable or blocked session, or any stored token, jumps to page 2; otherwise the
        // current page stays. For example, canResume false, no blockedReason and a blank stored
        // token keep page 1 at 1.
        val currentPage = if (state.canResume || state.blockedReason != null) {
            2
        } else {
            val storedKey = devicePreferences.authToken.first()
            if (storedKey.isNullOrBlank()) mutableUiState.value.currentPage else 2
        }

        // Read after the stored key is loaded, so a verification that ended meanwhile is kept.
        val current = mutableUiState.value
        mutableUiState.value = current.copy(
            apiKey = apiKey,
            currentPage = currentPage,
            canResumeOffline = state.canResume,
            rememberedName = state.name,
            accessMessage = state.blockedReason.orEmpty(),
        )
    }

    fun onApiKeyChanged(value: String) {
        mutableUiState.value = mutableUiState.value.copy(apiKey = value, errorMessage = "")
    }

    fun selectMode(mode: ApiKeyAction) {
        mutableUiState.value = mutableUiState.value.copy(mode = mode)
    }

    fun goToNextStep() {
        val current = mutableUiState.value
        // The page never goes past the access card that follows the intro pages.
        if (current.currentPage < current.introPages) {
            val page = current.currentPage + 1
            mutableUiState.value = current.copy(currentPage = page)
            onboardingRepository.saveStep(page)
        }
    }

    fun goToPreviousStep() {
        val current = mutableUiState.value
        // Going back is not saved and stops at page 0.
        if (current.currentPage > 0) mutableUiState.value = current.copy(currentPage = current.currentPage - 1)
    }

    /**
     * Verifies the entered key through [SessionRepository.login], which stores the session.
     */
    fun verifyApiKey() {
        val current = mutableUiState.value
        // A second verification is refused while one is running; the key comes from this snapshot,
        // so typing during the call does not change what is sent.
        if (current.isVerifying) return
        mutableUiState.value = current.copy(isVerifying = true, infoMessage = "", errorMessage = "")
        viewModelScope.launch {
            val result = sessions.loginOrRefusal(current.apiKey)
            // State is read again after the call, so edits made in the meantime are kept; every
            // outcome clears isVerifying, and both failure kinds clear verifiedProfile and show
            // the message.
            val state = mutableUiState.value
            mutableUiState.value = when (result) {
                is SuccessResult -> state.copy(isVerifying = false, verifiedProfile = result.profile)
                is InvalidKeyResult -> state.copy(isVerifying = false, verifiedProfile = null, errorMessage = result.message)
                is ErrorMessage -> state.copy(isVerifying = false, verifiedProfile = null, errorMessage = result.message)
            }
        }
    }

    /**
     * Continues to the deliveries, after a verification or offline as the remembered user, once
     * the stored session passes the resume checks (which also schedule sync).
     */
    fun complete() {
        viewModelScope.launch {
            // When checkCanResume returns false, nothing is emitted.
            if (sessions.checkCanResume()) completeFlow.emit(OnboardingComplete)
        }
    }

    companion object {
        private val EMAIL_PATTERN: Pattern = Pattern.compile("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$")
    }
}
