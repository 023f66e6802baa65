package app.sync;

public final class LookupByKeyContinuation extends q3.c_2 {
    public String key;
    public Object result;
    public int resumeState;

    public LookupByKeyContinuation(o3.d_2 continuation) {
        super(continuation);
    }

    /**
     * Stores the resumed value, sets only the sign bit of resumeState, then calls mappedIds with
     * this object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return app.idmap.MappedIdsKt.mappedIds(null, null, this);
    }
}
