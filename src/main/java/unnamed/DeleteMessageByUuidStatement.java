package unnamed;

import androidx.room.SharedSQLiteStatement;

import com.garvavia.database.AppDatabase_Impl;

/**
 * Deletes the MESSAGE row with the given UUID; bind index 1 is that uuid.
 */
public final class DeleteMessageByUuidStatement extends SharedSQLiteStatement {
    public DeleteMessageByUuidStatement(AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM MESSAGE WHERE UUID = ?";
    }
}
