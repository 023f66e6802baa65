/*
 * Runs the church repository's refreshChurches once and ignores the given coroutine scope.
 */
package app.deliveryform

import kotlinx.coroutines.CoroutineScope
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel

internal class ContactsRefreshCoroutine(private val viewModel: DeliveryFormViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.churchRepository.refreshChurches()
    }
}
