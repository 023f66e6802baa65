/*
 * Continuation for ChurchLeaderRepository.syncChurchLeaders. When invoked, it records the value in
 * result, sets the sign bit of resumeState and passes itself back to syncChurchLeaders. savedList
 * and savedStore are left as they are.
 */
package app.sync;

import java.util.ArrayList;

public final class ChurchLeaderSaveContinuation extends q3.c_2 {
    public Object result;
    public final ChurchLeaderRepository repository;
    public int resumeState;
    public ArrayList savedList;
    public ChurchLeaderRepository savedStore;

    public ChurchLeaderSaveContinuation(ChurchLeaderRepository churchLeaderRepository, q3.c_2 continuation) {
        super(continuation);
        this.repository = churchLeaderRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.syncChurchLeaders(this);
    }
}
