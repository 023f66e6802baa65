package sk.telmevex.deliverytracker;

import android.content.Context;

import androidx.work.WorkerParameters;

import sk.telmevex.deliverytracker.sync.workers.DeliverySyncWorker;
import work.BaseWorker;
import workfactory.AssistedWorkerFactory;

/**
 * Builds sync workers that need only the context and worker parameters.
 */
public final class DeliverySyncWorkerFactory implements AssistedWorkerFactory {

    @Override
    public final BaseWorker createWorker(Context context, WorkerParameters workerParameters) {
        return new DeliverySyncWorker(context, workerParameters);
    }
}
