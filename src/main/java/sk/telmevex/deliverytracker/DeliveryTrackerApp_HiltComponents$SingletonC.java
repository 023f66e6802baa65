/*
 * Root Dagger component for the application, scoped as a singleton and built with the
 * application-context module and Hilt's fragment context fix module. It exposes builders for
 * activity-retained and service components and the fragment context fix flag, and it declares the
 * method that injects DeliveryTrackerApp.
 */
package sk.telmevex.deliverytracker;

import dagger.Component;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

@Component(
        modules = {ApplicationContextModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class}
)
@Singleton
public abstract class DeliveryTrackerApp_HiltComponents$SingletonC implements DeliveryTrackerAppInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {

    // DeliveryTrackerApp.onCreate calls this once, through the injector interface, to fill its
    // injected members.
    @Override
    public abstract void injectDeliveryTrackerApp(DeliveryTrackerApp deliveryTrackerApp);
}
