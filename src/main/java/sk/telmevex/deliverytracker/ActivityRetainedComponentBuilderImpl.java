/*
 * Builds an activity-retained component from the singleton component given at construction and a
 * SavedStateHandleHolder set through savedStateHandleHolder. build checks that the holder was
 * supplied and passes both into a new ActivityRetainedCImpl, so the setter must be called first.
 */
package sk.telmevex.deliverytracker;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Builds activity-retained components. The service role it also had is
 * ServiceComponentBuilderImpl: one Java class cannot implement both builders, whose build()
 * methods return different types.
 */
public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    /**
     * Stays null until savedStateHandleHolder is called.
     */
    public SavedStateHandleHolder instance;

    public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonImpl;

    public ActivityRetainedComponentBuilderImpl(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonImpl) {
        this.singletonImpl = singletonImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        // A null holder fails here, at the setter, instead of later.
        this.instance = (SavedStateHandleHolder) Preconditions.checkNotNull(savedStateHandleHolder);
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        // Throws if no holder was ever set.
        Preconditions.checkBuilderRequirement((SavedStateHandleHolder) this.instance, SavedStateHandleHolder.class);
        return new DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl(this.singletonImpl, (SavedStateHandleHolder) this.instance, 0);
    }
}
