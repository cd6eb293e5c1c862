package unnamed;

import androidx.room.SharedSQLiteStatement;

import com.garvavia.database.AppDatabase_Impl;

/**
 * Deletes the MESSAGE row with the given MESSAGE_ID; bind index 1 is that id.
 */
public final class DeleteMessageStatement extends SharedSQLiteStatement {
    public DeleteMessageStatement(AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM MESSAGE WHERE MESSAGE_ID = ?";
    }
}
