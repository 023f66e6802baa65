package app.sync;

public final class MediaPreviewCacheContinuation extends q3.c_2 {
    public final DeliverySyncManager cache;
    public Object result;
    public int resumeState;
    public Object savedArg1;
    public Object savedArg2;
    public N3.d_2 savedContext;

    public MediaPreviewCacheContinuation(DeliverySyncManager deliverySyncManager, o3.d_2 continuation) {
        super(continuation);
        this.cache = deliverySyncManager;
    }

    /**
     * Stores the resumed value, sets only the sign bit of resumeState, then re-enters runExclusive on
     * the sync manager with this object and null.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.cache.runExclusive(null, this);
    }
}
