/*
 * Creates one of two upload workers, chosen by the id fixed at construction. Id 0 builds an
 * AttachmentUploadWorker with four dependencies taken from the singleton component's providers.
 * Any other id yields an AudioUploadWorker that gets only the sync repository. The singleton
 * component is fetched from the SingletonProvider on each createWorker call rather than stored.
 */
package sk.telmevex.deliverytracker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import media.MediaSettings;
import app.session.SessionPreferences;
import app.model.SyncRepository;
import app.sync.work.SyncScheduler;
import sk.telmevex.deliverytracker.sync.workers.AttachmentUploadWorker;
import sk.telmevex.deliverytracker.sync.workers.AudioUploadWorker;

public final class ActivityWorkerFactory implements l1.b_2 {
    public final SingletonProvider component;
    /**
     * Selects the worker type: 0 for attachments, every other value for audio.
     */
    public final int workerId;

    public ActivityWorkerFactory(SingletonProvider component, final int workerId) {
        this.workerId = workerId;
        this.component = component;
    }

    @Override
    public final ListenableWorker createWorker(Context context, WorkerParameters workerParameters) {
        switch (workerId) {
            case 0:
                {
                    // Each dependency is taken from its provider at the moment the worker is
                    // created.
                    DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonImpl = component.getComponent();
                    return new AttachmentUploadWorker(context, workerParameters,
                            (SyncRepository) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getSyncRepositoryImplProvider(singletonImpl).get(),
                            (SessionPreferences) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getDevicePreferencesProvider(singletonImpl).get(),
                            (MediaSettings) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getMediaPreferencesProvider(singletonImpl).get(),
                            (SyncScheduler) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getSyncSchedulerProvider(singletonImpl).get());
                }
            // Every id other than 0 lands here, so an unexpected id still produces an audio worker
            // instead of failing.
            default:
                return new AudioUploadWorker(context, workerParameters,
                        (SyncRepository) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getSyncRepositoryImplProvider(component.getComponent()).get());
        }
    }
}
