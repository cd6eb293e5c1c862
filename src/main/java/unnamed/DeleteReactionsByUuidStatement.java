package unnamed;

import androidx.room.SharedSQLiteStatement;

import com.garvavia.database.AppDatabase_Impl;

/**
 * Deletes every reaction row of the message with the given uuid; bind index 1 is that uuid.
 */
public final class DeleteReactionsByUuidStatement extends SharedSQLiteStatement {
    public DeleteReactionsByUuidStatement(AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM reaction WHERE local_id = ?";
    }
}
