package app.onboarding.ui

import app.model.ApiUserProfile

/**
 * Stav obrazovky onboardingu.
 */
data class OnboardingUiState(
    val canResumeOffline: Boolean = false,
    val rememberedName: String = "",
    val accessMessage: String = "",
    val currentPage: Int = 0,
    val introPages: Int = 2,
    val mode: ApiKeyAction,
    val apiKey: String = "",
    val isVerifying: Boolean = false,
    val verifiedProfile: ApiUserProfile? = null,
    val requestName: String = "",
    val requestEmail: String = "",
    val requestCity: String = "",
    val requestCountry: String = "",
    val isRequesting: Boolean = false,
    val infoMessage: String = "",
    val errorMessage: String = "",
)
