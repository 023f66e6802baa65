package app.data.attachment;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import sk.telmevex.deliverytracker.data.local.entity.AttachmentEntity;

/**
 * Inserts or updates one AttachmentEntity in its own transaction. It returns Unit so it can serve
 * as the body of a suspending DAO call.
 */
public final class AttachmentWriteCallable implements Callable {

    // 0 inserts the entity, any other value updates it.
    public final int kind;
    public final AttachmentDaoImpl owner;
    public final AttachmentEntity entity;

    public AttachmentWriteCallable(AttachmentDaoImpl attachmentDaoImpl, AttachmentEntity entity, int kind) {
        this.kind = kind;
        this.owner = attachmentDaoImpl;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        AttachmentDaoImpl attachmentDaoImpl = this.owner;
        switch (this.kind) {
            case 0:
                RoomDatabase roomDatabase = attachmentDaoImpl.database;
                roomDatabase.beginTransaction();
                try {
                    attachmentDaoImpl.insertAdapter.insert(this.entity);
                    // Marking the transaction successful before endTransaction is what commits it.
                    // If insert throws, this line is skipped and endTransaction rolls the work
                    // back.
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            // Every kind other than 0 takes this update path, not only 1.
            default:
                RoomDatabase roomDatabase2 = attachmentDaoImpl.database;
                roomDatabase2.beginTransaction();
                try {
                    attachmentDaoImpl.updateAdapter.handle(this.entity);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }
}
