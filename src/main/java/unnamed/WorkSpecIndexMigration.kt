/*
 * Room migration from version 7 to 8 that adds an index on workspec.period_start_time.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class WorkSpecIndexMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS lets the statement run without failing on a database that already has this
        // index.
        db.execSQL(
            """
    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)
    """,
        )
    }

    companion object {
        val MIGRATION_7_8 = WorkSpecIndexMigration(7, 8)
    }
}
