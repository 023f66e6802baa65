/*
 * Dagger subcomponent for service scope with no modules or members of its own.
 */
package sk.telmevex.deliverytracker;

import dagger.Subcomponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
public abstract class DeliveryTrackerApp_HiltComponents$ServiceC implements ServiceComponent, GeneratedComponent {
}
