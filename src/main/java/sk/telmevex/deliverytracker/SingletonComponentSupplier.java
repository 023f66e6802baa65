/*
 * Wraps the application in an ApplicationContextModule and builds the singleton component from it
 * when get is called. Nothing is cached here: each call to get creates a new module and a new
 * component, so a caller that needs one shared component must keep the first result.
 */
package sk.telmevex.deliverytracker;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

/**
 * Supplies the singleton component built from the application context.
 */
public final class SingletonComponentSupplier implements ComponentSupplier {
  public final DeliveryTrackerApp app;

  public SingletonComponentSupplier(DeliveryTrackerApp app) {
    this.app = app;
  }

  @Override
  public Object get() {
    ApplicationContextModule module = Preconditions.checkNotNull(new ApplicationContextModule(app));
    Preconditions.checkBuilderRequirement(module, ApplicationContextModule.class);
    return new DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl(module, 0);
  }
}
