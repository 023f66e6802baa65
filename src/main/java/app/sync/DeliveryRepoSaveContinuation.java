/*
 * Continuation for DeliveryRepository.refreshDeliveriesFromApi. invokeSuspend saves the resumed
 * value, sets the sign bit of resumeState and calls refreshDeliveriesFromApi with itself.
 * savedArg1, savedArg2 and savedRepo are left as they are.
 */
package app.sync;

public final class DeliveryRepoSaveContinuation extends q3.c_2 {
    public Object result;
    public final DeliveryRepository repository;
    public int resumeState;
    public Object savedArg1;
    public Object savedArg2;
    public DeliveryRepository savedRepo;

    public DeliveryRepoSaveContinuation(DeliveryRepository deliveryRepository, q3.c_2 continuation) {
        super(continuation);
        this.repository = deliveryRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.refreshDeliveriesFromApi(this);
    }
}
