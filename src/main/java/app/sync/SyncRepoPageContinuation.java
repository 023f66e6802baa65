/*
 * Continuation for EquipmentRepository.loadItems: invokeSuspend saves the value in result, sets
 * the sign bit of resumeState and hands itself back to loadItems. savedRepo and savedList are left
 * as they are.
 */
package app.sync;

import java.util.ArrayList;

public final class SyncRepoPageContinuation extends q3.c_2 {
    public Object result;
    public final EquipmentRepository repository;
    public int resumeState;
    public EquipmentRepository savedRepo;
    public ArrayList savedList;

    public SyncRepoPageContinuation(EquipmentRepository equipmentRepository, q3.c_2 continuation) {
        super(continuation);
        this.repository = equipmentRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.loadItems(this);
    }
}
