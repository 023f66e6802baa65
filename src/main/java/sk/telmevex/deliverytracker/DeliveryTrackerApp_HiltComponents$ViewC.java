/*
 * Dagger subcomponent for view scope with no modules or members of its own.
 */
package sk.telmevex.deliverytracker;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
public abstract class DeliveryTrackerApp_HiltComponents$ViewC implements ViewComponent, GeneratedComponent {
}
