/*
 * Continuation for ChurchLeaderRepository.fetchChurchLeaders. invokeSuspend keeps the resumed
 * value in result, sets the sign bit of resumeState and re-enters fetchChurchLeaders with itself.
 * savedArg1, savedStore and savedList are not written here.
 */
package app.sync;

import java.util.List;

public final class ChurchLeaderLoadContinuation extends q3.c_2 {
    public Object result;
    public final ChurchLeaderRepository repository;
    public int resumeState;
    public Object savedArg1;
    public ChurchLeaderRepository savedStore;
    public List savedList;

    public ChurchLeaderLoadContinuation(ChurchLeaderRepository churchLeaderRepository, q3.c_2 continuation) {
        super(continuation);
        this.repository = churchLeaderRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.fetchChurchLeaders(this);
    }
}
