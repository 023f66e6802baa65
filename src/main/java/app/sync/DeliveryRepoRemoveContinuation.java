/*
 * Continuation for DeliveryRepository.deleteDelivery: invokeSuspend stores the value in result,
 * ORs the sign bit into resumeState and passes null and itself to deleteDelivery. savedRepo is not
 * touched.
 */
package app.sync;

public final class DeliveryRepoRemoveContinuation extends q3.c_2 {
    public Object result;
    public final DeliveryRepository repository;
    public int resumeState;
    public DeliveryRepository savedRepo;

    public DeliveryRepoRemoveContinuation(DeliveryRepository deliveryRepository, q3.c_2 continuation) {
        super(continuation);
        this.repository = deliveryRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.deleteDelivery(null, this);
    }
}
