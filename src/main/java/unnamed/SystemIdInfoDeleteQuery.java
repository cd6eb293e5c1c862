/*
 * A reusable Room statement that deletes SystemIdInfo rows matching a work_spec_id and a
 * generation, bound in that order as parameters 1 and 2.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SystemIdInfoDeleteQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
    }

    public SystemIdInfoDeleteQuery(RoomDatabase workDatabase2) {
        super(workDatabase2);
    }
}
