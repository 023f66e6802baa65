/*
 * Continuation for DeliveryRepository.getDeliveryByRemoteId: invokeSuspend keeps the resumed value
 * in result, sets the sign bit of resumeState and calls getDeliveryByRemoteId with 0L and itself.
 * None of the saved fields are written here.
 */
package app.sync;

import java.util.List;

public final class DeliveryRepoSyncContinuation extends q3.c_2 {
    public Object result;
    public final DeliveryRepository repository;
    public int resumeState;
    public Object savedArg1;
    public Object savedArg2;
    public Object savedArg3;
    public DeliveryRepository savedRepo;
    public List savedList;

    public DeliveryRepoSyncContinuation(DeliveryRepository deliveryRepository, q3.c_2 continuation) {
        super(continuation);
        this.repository = deliveryRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.getDeliveryByRemoteId(0L, this);
    }
}
