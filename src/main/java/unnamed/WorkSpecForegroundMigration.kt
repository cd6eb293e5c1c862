/*
 * Room migration that adds a non-null run_in_foreground integer column to workspec, with existing
 * rows set to 0.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class WorkSpecForegroundMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE workspec " + "ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0"
        )
    }

    companion object {
        /**
         * Runs this change when the database moves from version 8 to 9.
         */
        val MIGRATION_8_9: Migration = WorkSpecForegroundMigration(8, 9)
    }
}
