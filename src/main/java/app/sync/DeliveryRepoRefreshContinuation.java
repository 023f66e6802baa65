/*
 * Continuation for DeliveryRepository.saveDelivery. On invokeSuspend it records the value in
 * result, sets the sign bit of resumeState and calls saveDelivery with null and itself. savedRepo
 * is left unchanged.
 */
package app.sync;

public final class DeliveryRepoRefreshContinuation extends q3.c_2 {
    public Object result;
    public final DeliveryRepository repository;
    public int resumeState;
    public DeliveryRepository savedRepo;

    public DeliveryRepoRefreshContinuation(DeliveryRepository deliveryRepository, q3.c_2 continuation) {
        super(continuation);
        this.repository = deliveryRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.saveDelivery(null, this);
    }
}
