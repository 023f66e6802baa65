/*
 * Immutable list screen state: deliveries, optional error message, loading and refreshing flags.
 */
package app.ui.reports

import app.delivery.Delivery

data class DeliveryListUiState(
    val deliveries: List<Delivery>,
    val error: String?,
    val isLoading: Boolean,
    val isRefreshing: Boolean,
)
