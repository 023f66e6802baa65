package app.sync;

public final class LookupByIdContinuation extends q3.c_2 {
    public String key;
    public Object result;
    public int resumeState;

    public LookupByIdContinuation(o3.d_2 continuation) {
        super(continuation);
    }

    /**
     * Stores the resumed value, sets only the sign bit of resumeState, then calls resolveMappedId with
     * this object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return app.idmap.MappedIdsKt.resolveMappedId(null, null, 0L, this);
    }
}
