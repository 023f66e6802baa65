/*
 * Coroutine job that deletes every regular file directly inside the cache directory's
 * media-previews folder, and fails on the first file it cannot delete.
 */
package app.sync;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ClearMediaPreviewsJob extends q3.i_2 implements Function2<Object, Object, Object> {
    public final SyncDependencies storage;

    public ClearMediaPreviewsJob(SyncDependencies syncDependencies, o3.d_2 continuation) {
        super(2, continuation);
        this.storage = syncDependencies;
    }

    @Override
    public final o3.d_2 create(Object value, o3.d_2 continuation) {
        return new ClearMediaPreviewsJob(this.storage, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a new job through create and runs its body once with Unit.
        return ((ClearMediaPreviewsJob) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b1.a_2.L(result);
        File[] previewFiles = new File(this.storage.getContext().getCacheDir(), "media-previews").listFiles();
        // listFiles gives null when the folder is missing or not a directory, or on an I/O error,
        // so the job then ends with null rather than Unit.
        if (previewFiles == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (File file : previewFiles) {
            // Subfolders are skipped and their contents kept.
            if (file.isFile()) {
                arrayList.add(file);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Files deleted before a failure stay deleted. The rest are left in place.
            if (!((File) it.next()).delete()) {
                throw new IllegalStateException("Could not clear a preview file");
            }
        }
        return Unit.INSTANCE;
    }
}
