/*
 * Reusable statement that sets schedule_requested_at on the workspec row with a given id. The time
 * is bound to the first placeholder and the id to the second.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateScheduleRequestQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
    }

    public UpdateScheduleRequestQuery(RoomDatabase database) {
        super(database);
    }
}
