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

import bindings.BindingsModule;
import capture.CaptureBindsModule;
import capture.CaptureModule;
import capture.DeliveryScreensKt;
import capture.MediaCaptureUtils;
import result.ResultKt;
import scheduling.SchedulerBindsModule;
import scheduling.SchedulerProvidesModule;
import scheduling.SchedulingModule;

@Component(
        modules = {BindingsModule.class, ApplicationContextModule.class, SchedulingModule.class, SchedulerBindsModule.class, CaptureModule.class, SchedulerProvidesModule.class, ChurchLeaderSyncService.class, AppModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class, ResultKt.class, CaptureBindsModule.class, MediaCaptureUtils.class, DeliveryScreensKt.class}
)
@Singleton
public abstract class DeliveryTrackerApp_HiltComponents$SingletonC implements DeliveryTrackerAppInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {

    // Injects DeliveryTrackerApp's fields; it is called from onCreate().
    @Override
    public abstract void injectDeliveryTrackerApp(DeliveryTrackerApp deliveryTrackerApp);
}
