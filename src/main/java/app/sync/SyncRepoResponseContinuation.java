/*
 * Continuation for EquipmentRepository.syncItems: invokeSuspend records the resumed value, sets
 * the sign bit of resumeState and calls syncItems with itself. savedResponse (a Retrofit
 * Response), savedRepo and savedList are not touched.
 */
package app.sync;

import java.util.List;

import retrofit2.Response;

public final class SyncRepoResponseContinuation extends q3.c_2 {
    public Response savedResponse;
    public Object result;
    public final EquipmentRepository repository;
    public int resumeState;
    public EquipmentRepository savedRepo;
    public List savedList;

    public SyncRepoResponseContinuation(EquipmentRepository equipmentRepository, q3.c_2 continuation) {
        super(continuation);
        this.repository = equipmentRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.syncItems(this);
    }
}
