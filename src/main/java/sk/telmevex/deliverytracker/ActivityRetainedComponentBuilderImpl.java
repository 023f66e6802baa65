package sk.telmevex.deliverytracker;

import android.app.Service;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Serves both as activity-retained and service component builder, and the shared instance field
 * holds whichever input applies.
 */
public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder, ServiceComponentBuilder {
    // Holds either the saved state handle holder or the service, depending on the component being built.
    public Object instance;

    public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonImpl;

    public ActivityRetainedComponentBuilderImpl(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonImpl) {
        this.singletonImpl = singletonImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        // Null is rejected here. Building without setting the input fails the builder requirement
        // check.
        this.instance = (SavedStateHandleHolder) Preconditions.checkNotNull(savedStateHandleHolder);
        return this;
    }

    @Override
    public ActivityRetainedComponent buildActivityRetainedComponent() {
        Preconditions.checkBuilderRequirement((SavedStateHandleHolder) this.instance, SavedStateHandleHolder.class);
        return new DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl(this.singletonImpl, (SavedStateHandleHolder) this.instance, 0);
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
        // Overwrites any saved state handle holder stored earlier, since both share one field.
        this.instance = (Service) Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public ServiceComponent build() {
        Preconditions.checkBuilderRequirement((Service) this.instance, Service.class);
        return new DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ServiceCImpl(this.singletonImpl, (Service) this.instance, 0);
    }
}
