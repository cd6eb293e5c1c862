/*
 * Room shared statement that adds one to run_attempt_count of the workspec row whose id is bound
 * to the single placeholder; other rows are untouched.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class IncrementRunAttemptQuery extends SharedSQLiteStatement {
    public IncrementRunAttemptQuery(RoomDatabase workDatabase) {
        super(workDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
    }
}
