/*
 * Continuation for ChurchLeaderRepository.createChurchLeader. invokeSuspend stores the resumed
 * value, sets the sign bit of resumeState and calls createChurchLeader with seven null arguments
 * and itself as the last one. savedLeader and savedStore are not changed here.
 */
package app.sync;

import sk.telmevex.deliverytracker.data.local.entity.ChurchLeaderEntity;

public final class ChurchLeaderUpsertContinuation extends q3.c_2 {
    public Object result;
    public final ChurchLeaderRepository repository;
    public int resumeState;
    public ChurchLeaderEntity savedLeader;
    public ChurchLeaderRepository savedStore;

    public ChurchLeaderUpsertContinuation(ChurchLeaderRepository churchLeaderRepository, q3.c_2 continuation) {
        super(continuation);
        this.repository = churchLeaderRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.createChurchLeader(null, null, null, null, null, null, null, this);
    }
}
