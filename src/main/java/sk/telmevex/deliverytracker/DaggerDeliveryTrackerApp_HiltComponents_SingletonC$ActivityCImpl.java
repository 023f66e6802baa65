/*
 * Builds the activity-level injection scope. It links an activity to the app-wide singleton
 * component and to the retained component above it, and it hands out builders for the fragment,
 * view and view model scopes below. It also fills the fields of MainActivity, taking every value
 * from the singleton's cached providers, so each activity receives the same instances.
 * getHiltInternalFactoryFactory pairs the key set from getViewModelKeys with a view model builder
 * that has the same two parents. Fragments reach that same pair through FragmentCImpl.
 */
package sk.telmevex.deliverytracker;

import android.app.Activity;

import app.net.NetworkMonitor;
import app.model.SyncRepository;
import app.session.SessionManager;
import app.session.SessionPreferences;
import app.sync.core.SyncThrottler;
import app.sync.work.SyncScheduler;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;

import com.google.common.collect.Maps;

import e3.P_2;

import java.util.Map;
import java.util.Set;

final class DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl extends DeliveryTrackerApp_HiltComponents$ActivityC {
  /**
   * Root parent; injectMainActivity2 reads all of its bindings through the singleton's static
   * accessors.
   */
  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  /**
   * Retained parent, passed to every view model, fragment and view builder so that those scopes
   * sit under the same retained component.
   */
  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  /**
   * Self reference, passed as the activity parent to the fragment and view builders.
   */
  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl = this;

  // The trailing argument is unused.
  public DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl(
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      Activity activityParam, int unused) {
    this(singletonCImpl, activityRetainedCImpl, activityParam);
  }

  private DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl(
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      Activity activityParam) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Each call builds a new view model builder, while the key map decides which view model
    // classes this factory treats as injectable.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonCImpl, activityRetainedCImpl));
  }

  @Override
  @SuppressWarnings("unchecked")
  public Map<Class<?>, Boolean> getViewModelKeys() {
    // Eight slots, one per view model class. The same eight names, in the same order, are the keys
    // of ViewModelCImpl.getHiltViewModelMap, so a view model added to one list has to be added to
    // the other as well.
    Object[] keys = new Object[8];
    // checkNotNullFromProvides throws a NullPointerException on null, and a string literal is
    // never null, so these checks never fire.
    keys[0] = Preconditions.checkNotNullFromProvides("sk.telmevex.deliverytracker.ui.deliverydetail.DeliveryDetailViewModel");
    keys[1] = Preconditions.checkNotNullFromProvides("sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel");
    keys[2] = Preconditions.checkNotNullFromProvides("sk.telmevex.deliverytracker.ui.deliverylist.DeliveryListViewModel");
    keys[3] = Preconditions.checkNotNullFromProvides("sk.telmevex.deliverytracker.ui.state.EditorDraftViewModel");
    keys[4] = Preconditions.checkNotNullFromProvides("sk.telmevex.deliverytracker.ui.media.MediaPreviewViewModel");
    keys[5] = Preconditions.checkNotNullFromProvides("sk.telmevex.deliverytracker.ui.onboarding.OnboardingViewModel");
    keys[6] = Preconditions.checkNotNullFromProvides("sk.telmevex.deliverytracker.ui.settings.SettingsViewModel");
    keys[7] = Preconditions.checkNotNullFromProvides("sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel");
    // Hilt looks the keys up by class name, each mapped to true.
    return LazyClassKeyMap.of(Maps.asMap((Set<String>) P_2.o(8, keys), key -> true));
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // No activity parent is passed, so view models built here depend only on the singleton and
    // retained scopes.
    return new ViewModelComponentBuilderImpl(singletonCImpl, activityRetainedCImpl);
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // Fragments get this activity as a parent along with its two ancestors.
    return new FragmentComponentBuilderImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
  }

  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    // Views built here hang directly off this activity, with no fragment between them.
    return new ViewComponentBuilderImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    injectMainActivity2(mainActivity);
  }

  private MainActivity injectMainActivity2(MainActivity instance) {
    // The static accessors return a raw Provider, hence the casts. All six are DoubleCheck
    // providers, so the first get builds the object and every later call, from any activity,
    // returns that same instance.
    instance.foregroundSync = (SyncThrottler) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getForegroundSyncProvider(singletonCImpl).get();
    instance.workScheduler = (SyncScheduler) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getSyncSchedulerProvider(singletonCImpl).get();
    instance.sessionPreferences = (SessionPreferences) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getDevicePreferencesProvider(singletonCImpl).get();
    instance.networkMonitor = (NetworkMonitor) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getNetworkMonitorProvider(singletonCImpl).get();
    instance.sessionManager = (SessionManager) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getFieldSessionManagerProvider(singletonCImpl).get();
    instance.statusStore = (SyncRepository) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getSyncRepositoryImplProvider(singletonCImpl).get();
    return instance;
  }
}
