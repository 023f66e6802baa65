/*
 * Dagger subcomponent for view-model scope that installs Hilt's view-model factory module and
 * exposes the view-model factories entry point, with no members of its own.
 */
package sk.telmevex.deliverytracker;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent(
        modules = {HiltWrapper_HiltViewModelFactory_ViewModelModule.class}
)
public abstract class DeliveryTrackerApp_HiltComponents$ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
