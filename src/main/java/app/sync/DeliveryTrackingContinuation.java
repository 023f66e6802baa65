/*
 * Continuation for DeliveryRepository.loadAllDeliveryDetails. It carries an iterator, three
 * collections, two saved arguments, a DeliveryEntity and a saved repository. invokeSuspend stores
 * the resumed value in result, sets the sign bit of resumeState and calls loadAllDeliveryDetails
 * with itself, writing none of those fields.
 */
package app.sync;

import java.util.Collection;
import java.util.Iterator;

import sk.telmevex.deliverytracker.data.local.entity.DeliveryEntity;

public final class DeliveryTrackingContinuation extends q3.c_2 {
    public DeliveryEntity currentDelivery;
    public Object result;
    public final DeliveryRepository repository;
    public int resumeState;
    public Object savedArg1;
    public Object savedArg2;
    public Collection savedCollection;
    public Collection savedDeliveries;
    public Iterator savedIterator;
    public DeliveryRepository savedRepo;
    public Collection pendingCollection;

    public DeliveryTrackingContinuation(DeliveryRepository deliveryRepository, q3.c_2 continuation) {
        super(continuation);
        this.repository = deliveryRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.loadAllDeliveryDetails(this);
    }
}
