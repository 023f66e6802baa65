/*
 * Continuation for AudioAnswerRepository.getPendingTranscriptions: invokeSuspend stores the
 * resumed value in result, sets the sign bit of resumeState and calls that method again with
 * itself, leaving savedRegistry untouched.
 */
package app.sync;

public final class ChurchLeaderFetchContinuation extends q3.c_2 {
    public Object result;
    public final AudioAnswerRepository repository;
    public int resumeState;
    public AudioAnswerRepository savedRegistry;

    public ChurchLeaderFetchContinuation(AudioAnswerRepository audioAnswerRepository, q3.c_2 continuation) {
        super(continuation);
        this.repository = audioAnswerRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.getPendingTranscriptions(this);
    }
}
