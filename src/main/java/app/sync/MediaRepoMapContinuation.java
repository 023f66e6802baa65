/*
 * Continuation for EquipmentQuantityRepository.loadEquipmentQuantities. invokeSuspend stores the
 * resumed value, sets the sign bit of resumeState and re-enters loadEquipmentQuantities with two
 * nulls and itself. savedStore, savedMap and savedKey are not written here.
 */
package app.sync;

import java.util.LinkedHashMap;

public final class MediaRepoMapContinuation extends q3.c_2 {
    public Object result;
    public final EquipmentQuantityRepository repository;
    public int resumeState;
    public EquipmentQuantityRepository savedStore;
    public LinkedHashMap savedMap;
    public String savedKey;

    public MediaRepoMapContinuation(EquipmentQuantityRepository equipmentQuantityRepository, q3.c_2 continuation) {
        super(continuation);
        this.repository = equipmentQuantityRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.loadEquipmentQuantities(null, null, this);
    }
}
