/*
 * Coroutine lambda with two behaviours chosen by variant. Variant 0 takes a list and a count and,
 * when the count is not zero, combines the list with an extra SyncEntry about saved audio answers.
 * Variant 1 takes a SyncStatus and a count and returns a copy holding that count. invoke builds a
 * fresh instance carrying both arguments and runs invokeSuspend on it at once.
 */
package app.sync;

import app.model.SyncStatus;

import java.util.List;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class AudioAnswerMigration extends q3.i_2 implements Function3<Object, Object, Object, Object> {
    public int count;
    /**
     * Holds a List in variant 0 and a SyncStatus in variant 1.
     */
    public Object answers;
    public final int variant;

    public AudioAnswerMigration(int arity, o3.d_2 continuation, int variant) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object first, Object second, Object continuation) {
        switch (this.variant) {
            case 0: {
                List list = (List) first;
                int intValue = ((Number) second).intValue();
                // A fresh instance per call keeps stored arguments apart between calls. The
                // variant is carried over.
                AudioAnswerMigration migration = new AudioAnswerMigration(3, (o3.d_2) continuation, 0);
                migration.answers = list;
                migration.count = intValue;
                return migration.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                SyncStatus syncStatus = (SyncStatus) first;
                int intValue = ((Number) second).intValue();
                AudioAnswerMigration migration = new AudioAnswerMigration(3, (o3.d_2) continuation, 1);
                migration.answers = syncStatus;
                migration.count = intValue;
                return migration.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0: {
                b1.a_2.L(result);
                List list = (List) this.answers;
                // A count of 0 returns the input list itself. A count of 3 yields an entry whose
                // text reads 3 saved audio answers.
                int count = this.count;
                // Saved audio answers that cannot be synced are listed as one extra entry.
                return count != 0 ? l3.m_2.s0(list, new SyncEntry("legacy-audio", "legacy_audio", count + " saved audio answers", "Retained on this phone. Export a recovery archive; this server does not support audio-answer sync.", null, 0, 0L, 0L, null, null)) : list;
            }
            default:
                b1.a_2.L(result);
                SyncStatus status = (SyncStatus) this.answers;
                // Every other field is carried over. Only the fourth copy argument takes count.
                return status.copy(status.isSyncing(), status.getPendingDeliveries(), status.getPendingAttachments(), this.count, status.getLastSyncTime(), status.getLastSyncError());
        }
    }
}
