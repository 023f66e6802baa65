package db.tasks;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared statements of AttachmentDaoImpl (kinds 20 to 26) and AudioAnswerDaoImpl (27 to 29); kind
 * selects the SQL. Any kind not listed gets the audio_answers transcription update.
 */
public final class AttachmentStatement extends SharedSQLiteStatement {
    public final int kind;

    public AttachmentStatement(final RoomDatabase database, final int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 20:
                return "DELETE FROM attachments WHERE localId = ?";
            case 21:
                return "DELETE FROM attachments WHERE deliveryLocalId = ?";
            case 22:
                return "DELETE FROM attachments WHERE remoteId = ?";
            case 23:
                return "UPDATE attachments SET remoteId = ?, syncState = ? WHERE localId = ?";
            case 24:
                return "UPDATE attachments SET syncState = ? WHERE localId = ?";
            case 25:
                return "UPDATE attachments SET uploadProgress = ? WHERE localId = ?";
            case 26:
                // Claims only an attachment that still waits for upload, so a row another run has
                // already synced updates nothing.
                return "UPDATE attachments SET syncState = 'UPLOADING' WHERE localId = ? AND syncState IN ('PENDING', 'ERROR', 'UPLOADING')";
            case 27:
                return "DELETE FROM audio_answers WHERE localId = ?";
            case 28:
                return "DELETE FROM audio_answers WHERE deliveryLocalId = ?";
            default:
                return "UPDATE audio_answers SET transcription = ?, transcriptionStatus = ? WHERE localId = ?";
        }
    }
}
