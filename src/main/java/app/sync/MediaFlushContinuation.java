/*
 * Continuation for MediaFlusher.flush, held in the field named repository: invokeSuspend stores
 * the value in result, sets the sign bit of resumeState and calls flush with null and itself.
 */
package app.sync;

import app.ui.compose.MediaFlusher;

public final class MediaFlushContinuation extends q3.c_2 {
    public final MediaFlusher repository;
    public Object result;
    public int resumeState;

    public MediaFlushContinuation(MediaFlusher mediaFlusher, o3.d_2 continuation) {
        super(continuation);
        this.repository = mediaFlusher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.flush(null, this);
    }
}
