package app.model

/**
 * Result of verifying an API key: [SuccessResult], [InvalidKeyResult] or [ErrorMessage].
 */
sealed interface ProfileResult
