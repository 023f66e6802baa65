/*
 * Continuation for ChurchRepository.createChurch: invokeSuspend keeps the resumed value in result,
 * sets the sign bit of resumeState and calls createChurch with null first and itself second.
 * savedChurch and savedStore are left alone.
 */
package app.sync;

import sk.telmevex.deliverytracker.data.local.entity.ChurchEntity;

public final class ChurchSaveContinuation extends q3.c_2 {
    public Object result;
    public final ChurchRepository repository;
    public int resumeState;
    public ChurchEntity savedChurch;
    public ChurchRepository savedStore;

    public ChurchSaveContinuation(ChurchRepository churchRepository, q3.c_2 continuation) {
        super(continuation);
        this.repository = churchRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.createChurch(null, this);
    }
}
