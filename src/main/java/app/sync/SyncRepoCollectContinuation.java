/*
 * Continuation for EquipmentRepository.createItem: invokeSuspend keeps the resumed value in
 * result, sets the sign bit of resumeState and calls createItem with two nulls and itself.
 * savedRequest and savedRepo are not written here.
 */
package app.sync;

import app.delivery.EquipmentItem;

public final class SyncRepoCollectContinuation extends q3.c_2 {
    public EquipmentItem savedRequest;
    public Object result;
    public final EquipmentRepository repository;
    public int resumeState;
    public EquipmentRepository savedRepo;

    public SyncRepoCollectContinuation(EquipmentRepository equipmentRepository, q3.c_2 continuation) {
        super(continuation);
        this.repository = equipmentRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.createItem(null, null, this);
    }
}
