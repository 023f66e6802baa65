package l1;

import android.content.Context;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

/**
 * androidx.hilt.work.HiltWorkerFactory built from the worker map, as the singleton component
 * builds it (HiltWorkerFactory itself is final and only Hilt's module may construct it).
 */
public final class a_2 extends WorkerFactory {
    private final HiltWorkerFactory factory;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public a_2(Map<String, Provider<b_2>> workerFactories) {
        factory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory((Map) workerFactories);
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        return factory.createWorker(appContext, workerClassName, workerParameters);
    }
}
