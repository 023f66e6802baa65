/*
 * Application class that injects itself from its generated singleton component once during
 * onCreate. It also gives WorkManager a configuration that uses the injected worker factory. The
 * component manager builds the singleton component through a SingletonComponentSupplier bound to
 * this application. generatedComponent returns that manager's component, and componentManager
 * returns the manager itself. Injection runs before super.onCreate.
 */
package sk.telmevex.deliverytracker;

import android.app.Application;

import androidx.work.Configuration;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@HiltAndroidApp
public final class DeliveryTrackerApp extends Application implements Configuration.Provider, GeneratedComponentManagerHolder {

    /**
     * Null until onCreate injects it; getWorkManagerConfiguration passes it on without checking.
     */
    public l1.a_2 workerFactory;

    public boolean injected = false;

    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new SingletonComponentSupplier(this));

    @Override
    public final GeneratedComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The flag limits injection to a single run even if onCreate is entered again.
        if (!injected) {
            injected = true;
            ((DeliveryTrackerAppInjector) componentManager.generatedComponent())
                    .injectDeliveryTrackerApp((DeliveryTrackerApp) UnsafeCasts.unsafeCast(this));
        }
        super.onCreate();
    }

    /**
     * WorkManager initialises itself on first use from this configuration, so workers are built by
     * the injected factory.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(workerFactory).build();
    }

}
