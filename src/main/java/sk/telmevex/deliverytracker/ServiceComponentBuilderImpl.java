/*
 * Holds one Service and, on build(), creates a service component from it and the singleton
 * component given at construction. service() must come first, or build() fails its requirement
 * check.
 */
package sk.telmevex.deliverytracker;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds service components (the service role of ActivityRetainedComponentBuilderImpl).
 */
public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    /**
     * Stays null until service() is called; a later call replaces it.
     */
    public Service instance;

    public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonImpl;

    public ServiceComponentBuilderImpl(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonImpl) {
        this.singletonImpl = singletonImpl;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
        // A null service fails here, at once, rather than later in build().
        this.instance = (Service) Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public ServiceComponent build() {
        Preconditions.checkBuilderRequirement((Service) this.instance, Service.class);
        // Every call creates a fresh component for the stored service.
        return new DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ServiceCImpl(this.singletonImpl, (Service) this.instance, 0);
    }
}
