package app.session

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The last authentication error reported by the server, or null after a successful call.
 */
class AuthTokenStore {
    val authError = MutableStateFlow<String?>(null)
}
