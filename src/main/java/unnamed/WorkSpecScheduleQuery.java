/*
 * Reusable Room statement that sets a work spec's next schedule time override by id, with the
 * override bound first and the id second.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WorkSpecScheduleQuery extends SharedSQLiteStatement {
  @Override
  public final String createQuery() {
    return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
  }

  public WorkSpecScheduleQuery(RoomDatabase workDatabase) {
    super(workDatabase);
  }
}
