package sk.telmevex.deliverytracker;

import android.app.Application;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import work.WorkConfigurationProvider;
import workfactory.InjectingWorkerFactory;

@HiltAndroidApp
public final class DeliveryTrackerApp extends Application implements WorkConfigurationProvider, GeneratedComponentManagerHolder {

    /**
     * Filled by the component during the first onCreate().
     */
    public InjectingWorkerFactory workerConfiguration;

    public boolean injected = false;

    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new SingletonComponentSupplier(this));

    @Override
    public final GeneratedComponentManager componentManager() {
        return componentManager;
    }

    /**
     * Returns the singleton component built through the component manager.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The injected flag limits injection to one run, and it happens before super.onCreate() so
        // the fields are ready first.
        if (!injected) {
            injected = true;
            ((DeliveryTrackerAppInjector) componentManager.generatedComponent())
                    .injectDeliveryTrackerApp((DeliveryTrackerApp) UnsafeCasts.unsafeCast(this));
        }
        super.onCreate();
    }

}
