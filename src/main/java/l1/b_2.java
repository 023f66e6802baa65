/*
 * Lets the app's worker factories serve Hilt by implementing createWorker alone; the default
 * create forwards to it, so a Hilt factory calling create reaches the app's method with the same
 * arguments.
 */
package l1;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * androidx.hilt.work.WorkerAssistedFactory; the app's factories implement its create under the
 * name createWorker.
 */
public interface b_2 extends WorkerAssistedFactory<ListenableWorker> {
    ListenableWorker createWorker(Context context, WorkerParameters workerParameters);

    @Override
    default ListenableWorker create(Context context, WorkerParameters workerParameters) {
        return createWorker(context, workerParameters);
    }
}
