/*
 * Requests a location with the application context and the argument 5000L, then gives the view
 * model the converted snapshot and the result's message.
 */
package app.deliveryform

import android.content.Context
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

internal class FetchLocation(
    private val context: Context,
    private val viewModel: DeliveryFormViewModel,
) {
    suspend operator fun invoke() {
        val result = MediaCaptureUtils.requestLocation(context.applicationContext, 5000L)
        viewModel.applyLocationSnapshot(
            location = result.toSnapshot(),
            statusText = result.message,
        )
    }
}
