package sk.telmevex.deliverytracker;

import android.content.Context;

import androidx.work.WorkerParameters;

import media.MediaSettings;
import app.session.SessionPreferences;
import app.model.SyncRepository;
import app.sync.work.SyncScheduler;
import sk.telmevex.deliverytracker.sync.workers.AttachmentUploadWorker;
import sk.telmevex.deliverytracker.sync.workers.AudioUploadWorker;
import work.BaseWorker;
import workfactory.AssistedWorkerFactory;

/**
 * One factory class covers several workers. workerId picks which one is built.
 */
public final class ActivityWorkerFactory implements AssistedWorkerFactory {
    public final SingletonProvider component;
    public final int workerId;

    public ActivityWorkerFactory(SingletonProvider component, final int workerId) {
        this.workerId = workerId;
        this.component = component;
    }

    @Override
    public final BaseWorker createWorker(Context context, WorkerParameters workerParameters) {
        switch (workerId) {
            // Id 0 builds the attachment upload worker with four dependencies taken from the
            // singleton component.
            case 0:
                {
                    // Dependencies are fetched from the singleton providers each time a worker is
                    // created.
                    DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonImpl = component.component;
                    return new AttachmentUploadWorker(context, workerParameters,
                            (SyncRepository) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.syncRepositoryProvider(singletonImpl).get(),
                            (SessionPreferences) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.sessionPreferencesProvider(singletonImpl).get(),
                            (MediaSettings) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.mediaSettingsProvider(singletonImpl).get(),
                            (SyncScheduler) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.syncSchedulerProvider(singletonImpl).get());
                }
            // Any other id builds the audio upload worker.
            default:
                return new AudioUploadWorker(context, workerParameters,
                        (SyncRepository) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.syncRepositoryProvider(component.component).get());
        }
    }
}
