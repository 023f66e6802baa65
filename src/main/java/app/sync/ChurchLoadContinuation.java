/*
 * Continuation for ChurchRepository.getChurches: invokeSuspend saves the value in result, sets the
 * sign bit of resumeState and calls getChurches with itself. repository is fixed at construction.
 */
package app.sync;

public final class ChurchLoadContinuation extends q3.c_2 {
    public Object result;
    public final ChurchRepository repository;
    public int resumeState;
    public ChurchRepository savedStore;

    public ChurchLoadContinuation(ChurchRepository churchRepository, q3.c_2 continuation) {
        super(continuation);
        this.repository = churchRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.getChurches(this);
    }
}
