/*
 * Carries the fields for creating a church, where only the name is required.
 */
package app.model

data class ChurchCreateRequest(
    val name: String,
    val country: String?,
    val district: String?,
    val city: String?,
    val membersNumber: Int?
)
