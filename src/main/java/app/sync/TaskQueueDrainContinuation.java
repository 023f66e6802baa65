/*
 * Continuation for AttachmentRepository.getPendingUploads: invokeSuspend stores the value in
 * result, sets the sign bit of resumeState and calls getPendingUploads with itself. savedQueue is
 * left unchanged.
 */
package app.sync;

public final class TaskQueueDrainContinuation extends q3.c_2 {
    public Object result;
    public final AttachmentRepository repository;
    public int resumeState;
    public AttachmentRepository savedQueue;

    public TaskQueueDrainContinuation(AttachmentRepository attachmentRepository, q3.c_2 continuation) {
        super(continuation);
        this.repository = attachmentRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.getPendingUploads(this);
    }
}
