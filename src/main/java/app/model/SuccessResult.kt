/*
 * A ProfileResult outcome that wraps the fetched ApiUserProfile, which toString labels Success.
 */
package app.model

data class SuccessResult(val profile: ApiUserProfile) : ProfileResult {
    override fun toString(): String = "Success(profile=$profile)"
}
