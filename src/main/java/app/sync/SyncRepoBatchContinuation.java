/*
 * Continuation for EquipmentRepository.fetchDeliveryItems: invokeSuspend stores the value in
 * result, sets the sign bit of resumeState and calls fetchDeliveryItems with 0L and itself.
 * savedTimestamp, savedArg1, savedRepo and savedList stay unchanged.
 */
package app.sync;

import java.util.List;

public final class SyncRepoBatchContinuation extends q3.c_2 {
    public long savedTimestamp;
    public Object result;
    public final EquipmentRepository repository;
    public int resumeState;
    public Object savedArg1;
    public EquipmentRepository savedRepo;
    public List savedList;

    public SyncRepoBatchContinuation(EquipmentRepository equipmentRepository, q3.c_2 continuation) {
        super(continuation);
        this.repository = equipmentRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.fetchDeliveryItems(0L, this);
    }
}
