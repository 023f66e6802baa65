/*
 * Continuation for DeliveryRepository.getDeliveryDetails. invokeSuspend keeps the resumed value,
 * sets the sign bit of resumeState and re-enters getDeliveryDetails with a null first argument and
 * itself. The three savedArg fields, savedRepo and savedList are not written here.
 */
package app.sync;

import java.util.List;

public final class DeliveryRepoLoadContinuation extends q3.c_2 {
    public Object result;
    public final DeliveryRepository repository;
    public int resumeState;
    public Object savedArg1;
    public Object savedArg2;
    public Object savedArg3;
    public DeliveryRepository savedRepo;
    public List savedList;

    public DeliveryRepoLoadContinuation(DeliveryRepository deliveryRepository, q3.c_2 continuation) {
        super(continuation);
        this.repository = deliveryRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.getDeliveryDetails(null, this);
    }
}
