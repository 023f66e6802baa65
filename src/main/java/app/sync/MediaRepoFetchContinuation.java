/*
 * Continuation for EquipmentQuantityRepository.enqueueEquipmentItem: invokeSuspend keeps the
 * resumed value in result, sets the sign bit of resumeState and calls enqueueEquipmentItem with
 * null, 0L, 0, null and itself. savedStore is left alone.
 */
package app.sync;

public final class MediaRepoFetchContinuation extends q3.c_2 {
    public Object result;
    public final EquipmentQuantityRepository repository;
    public int resumeState;
    public EquipmentQuantityRepository savedStore;

    public MediaRepoFetchContinuation(EquipmentQuantityRepository equipmentQuantityRepository, q3.c_2 continuation) {
        super(continuation);
        this.repository = equipmentQuantityRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.enqueueEquipmentItem(null, 0L, 0, null, this);
    }
}
