package app.model

/**
 * Verifies API keys against the server and keeps the onboarding step reached.
 */
interface SessionDataStore {
    suspend fun verifyApiKey(apiKey: String): ProfileResult

    fun savedStep(): Int

    fun saveStep(step: Int)
}
