/*
 * Room migration between the versions given to the constructor; it adds a required_network_request
 * blob column to WorkSpec, and since the column is NOT NULL, existing rows take its default.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class WorkSpecNetworkRequestMigration extends Migration {
    public WorkSpecNetworkRequestMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `WorkSpec` ADD COLUMN `required_network_request` BLOB NOT NULL DEFAULT x''");
    }
}
