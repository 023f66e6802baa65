/*
 * Continuation for DeliveryRepository.refreshDeliveryMediaFromApi. invokeSuspend stores the value
 * in result, sets the sign bit of resumeState and calls that method with null, 0L and itself.
 * savedId, savedKey and savedRepo stay unchanged.
 */
package app.sync;

public final class DeliveryRepoUpdateContinuation extends q3.c_2 {
    public long savedId;
    public String savedKey;
    public Object result;
    public final DeliveryRepository repository;
    public int resumeState;
    public DeliveryRepository savedRepo;

    public DeliveryRepoUpdateContinuation(DeliveryRepository deliveryRepository, q3.c_2 continuation) {
        super(continuation);
        this.repository = deliveryRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.refreshDeliveryMediaFromApi(null, 0L, this);
    }
}
