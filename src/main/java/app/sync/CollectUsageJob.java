/*
 * Coroutine job that measures the app's storage: the free space on the files directory's volume
 * and the summed file sizes of four folders, returned together as a UsageSnapshot. directorySize
 * does the per-folder walk, and invokeSuspend calls it once per folder.
 */
package app.sync;

import android.os.StatFs;

import java.io.File;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class CollectUsageJob extends q3.i_2 implements Function2<Object, Object, Object> {
    public final SyncDependencies storage;

    public CollectUsageJob(SyncDependencies syncDependencies, o3.d_2 continuation) {
        super(2, continuation);
        this.storage = syncDependencies;
    }

    /** Sums the sizes of all regular files below the given directory. */
    public static final long directorySize(File file) {
        u3.g_2 direction = u3.g_2.TOP_DOWN;
        D3.i_2 walk = new D3.i_2(file, direction);
        ElementMapper isFile = ElementMapper.Companion.isFileMapper();
        D3.g_2 files = new D3.g_2(walk, true, isFile::map);
        D3.f_2 it = new D3.f_2(files);
        long total = 0;
        while (it.hasNext()) {
            total += ((File) it.next()).length();
        }
        return total;
    }

    @Override
    public final o3.d_2 create(Object value, o3.d_2 continuation) {
        return new CollectUsageJob(this.storage, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh job with create and runs its body straight away with Unit.
        return ((CollectUsageJob) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b1.a_2.L(result);
        // StatFs reports the bytes available to the app on the volume holding the files directory,
        // not the size of that directory.
        long availableBytes = new StatFs(this.storage.getContext().getFilesDir().getPath()).getAvailableBytes();
        File filesDir = this.storage.getContext().getFilesDir();
        long mediaSize = directorySize(new File(filesDir, "media"));
        File cacheDir = this.storage.getContext().getCacheDir();
        long previewSize = directorySize(new File(cacheDir, "media-previews"));
        File filesDir2 = this.storage.getContext().getFilesDir();
        long copySize = directorySize(new File(filesDir2, "upload-copies"));
        File filesDir3 = this.storage.getContext().getFilesDir();
        // Arguments follow constructor order: free space, files/media, cache/media-previews,
        // files/upload-copies, then files/downloaded-media as requestedDownloadBytes.
        return new UsageSnapshot(availableBytes, mediaSize, previewSize, copySize, directorySize(new File(filesDir3, "downloaded-media")));
    }
}
