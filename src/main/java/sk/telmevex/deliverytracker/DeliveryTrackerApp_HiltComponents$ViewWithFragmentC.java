/*
 * Dagger subcomponent for views inside fragments, with no modules or members of its own.
 */
package sk.telmevex.deliverytracker;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
public abstract class DeliveryTrackerApp_HiltComponents$ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
}
