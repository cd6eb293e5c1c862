package unnamed;

import androidx.room.SharedSQLiteStatement;

import com.garvavia.database.AppDatabase_Impl;

/**
 * Replaces the REFERENCES JSON of the message with the given MESSAGE_ID; bind index 1 is the JSON,
 * 2 the id.
 */
public final class UpdateReferencesStatement extends SharedSQLiteStatement {
    public UpdateReferencesStatement(AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final String createQuery() {
        return "UPDATE MESSAGE SET `REFERENCES` = ? WHERE MESSAGE_ID = ?";
    }
}
