/*
 * Room shared statement that deletes the workspec row whose id matches the single bound parameter;
 * SharedSQLiteStatement reuses the compiled statement across calls.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Query - delete a WorkSpec by its ID.
 */
public final class WorkSpecDeleteQuery extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE FROM workspec WHERE id=?";
    }

    public WorkSpecDeleteQuery(RoomDatabase database) {
        super(database);
    }
}
