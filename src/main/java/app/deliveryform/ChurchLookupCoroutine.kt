/*
 * Looks up a delivery through the view model, using the leader name as the key, and refreshes
 * deliveries from the API at most once when the first lookup finds nothing.
 */
package app.deliveryform

import kotlinx.coroutines.CoroutineScope
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

internal class ChurchLookupCoroutine(private val viewModel: DeliveryFormViewModel, private val leaderName: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val name: String = leaderName
        val vm: DeliveryFormViewModel = viewModel

        var packageInfo = vm.fetchDeliveryById(name, )
        // Not found locally: refresh and look it up once more
        if (packageInfo == null) {
            vm.deliveryRepository.refreshDeliveriesFromApi()
            packageInfo = vm.fetchDeliveryById(name)
        }
        // When both lookups miss, nothing is applied and the form stays as it was.
        if (packageInfo != null) {
            vm.applyDelivery(packageInfo)
        }
    }
}
