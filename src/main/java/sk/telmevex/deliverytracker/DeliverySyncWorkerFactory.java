/*
 * Worker factory that builds a DeliverySyncWorker from only the given context and parameters,
 * using no injected dependencies.
 */
package sk.telmevex.deliverytracker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import sk.telmevex.deliverytracker.sync.workers.DeliverySyncWorker;

public final class DeliverySyncWorkerFactory implements l1.b_2 {

    @Override
    public final ListenableWorker createWorker(Context context, WorkerParameters workerParameters) {
        return new DeliverySyncWorker(context, workerParameters);
    }
}
